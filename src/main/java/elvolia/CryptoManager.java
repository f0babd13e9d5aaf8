/*
 * Holds an RSA public key parsed from keyFile, the bytes the native a(16) returns, and those bytes
 * encrypted with the key. Any exception while building them surfaces as IllegalArgumentException,
 * so no half-built instance escapes.
 */
package elvolia;

import java.security.interfaces.RSAPublicKey;

import jni.NativeLoader;

public class CryptoManager {
    static {
        // Runs once at class initialization, before any constructor or native method call.
        NativeLoader.load();
    }
    public boolean enabled = true;

    public CryptoManager(String keyFile, boolean enabled) {
        try {
            publicKey = RsaCrypto.parsePublicKey(keyFile);

            randomKey = a(16);

            // the random key is sent RSA-encrypted with the public key
            encryptedKey = RsaCrypto.encrypt(publicKey, randomKey);

            this.enabled = enabled;
        } catch (Exception e) {
            throw new IllegalArgumentException(
                    "fail to init crypto manager"
            );
        }
    }
    public native byte[] a(byte[] msg);

    public final native byte[] a(int len);

    public RSAPublicKey publicKey;
    public byte[] randomKey;
    public byte[] encryptedKey;
}
