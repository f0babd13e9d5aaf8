/*
 * Runs AES/CBC/PKCS5 over a byte array with a fixed IV, returning lowercase hex when encrypting
 * and a default-charset String when decrypting; any exception yields null.
 */
package app.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
    public static final byte[] IV = "0000000000000000".getBytes();

    public static String aesTransform(boolean cryptOrDecrypt, byte[] encryptData, String key) {
        String resultDta;
        // Key bytes use the default charset, and AES accepts only 16, 24 or 32 byte keys, so any
        // other length makes init throw and the method return null.
        byte[] keyByte = key.getBytes();

        try {
            SecretKeySpec skeySpec = new SecretKeySpec(keyByte, "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");//算法、模式、填充方式

            IvParameterSpec ivSpec = new IvParameterSpec(IV);

            //加密方式(加密或者解密)
            if (cryptOrDecrypt) {
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);
            } else {
                cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
            }


            byte[] doFinal = cipher.doFinal(encryptData);

            //加密结果
            if (cryptOrDecrypt) {
                resultDta = toHex(doFinal);
            } else {
                //解密结果
                resultDta = new String(doFinal);
            }

        } catch (Exception e) {
            return null;
        }

        return resultDta;
    }

    public static String toHex(byte[] bytes) {
        StringBuilder ret = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking maps a signed byte to 0..255 (for example, -1 becomes ff), and the leading
            // zero keeps two chars per byte (for example, 10 becomes 0a).
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                ret.append('0');
            }
            ret.append(hex);
        }
        return ret.toString();
    }
}
