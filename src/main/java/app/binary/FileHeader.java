/*
 * Checks a byte array against a fixed eight-byte signature and reads 16-bit little-endian values
 * from a DataInput.
 */
package app.binary;

import java.io.DataInput;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FileHeader {
    public static final byte[] MAGIC = { 'l', 't', 'l', 'o', 'v', 'e', 'z', 'h' };

    /**
     * Reads exactly two bytes, so the bytes 0x34 0x12 give 0x1234; readFully throws EOFException
     * if fewer than two remain.
     */
    public static short readLittleEndianShort(DataInput in) throws IOException {
        byte[] buf = new byte[2];
        in.readFully(buf);
        return ByteBuffer.wrap(buf)
                .order(ByteOrder.LITTLE_ENDIAN)
                .getShort(0);
    }

    public static boolean matchesMagic(byte[] data) {
        if (data.length != MAGIC.length) return false;
        for (int i = 0; i < MAGIC.length; i++) {
            if (data[i] != MAGIC[i]) return false;
        }
        return true;
    }
}
