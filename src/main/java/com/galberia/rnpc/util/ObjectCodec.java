/*
 * Turns a string of letter-encoded bytes back into bytes and reads one serialized Java object from
 * them. deserializeHex returns null for null or empty input and for any error in decoding or
 * deserialization.
 */
package com.galberia.rnpc.util;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

public class ObjectCodec {
    public static Object deserializeHex(String hex) {
        if(hex == null || hex.length() == 0) return null;
        try {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(hexToBytes(hex));
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            return objectInputStream.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    // Each byte is written as two characters from 'a' to 'p', high nibble first.
    public static byte[] hexToBytes(String hex) {
        // Two characters make one byte, so the length is halved. Input of odd length throws
        // StringIndexOutOfBoundsException on the last pair, and deserializeHex turns that into
        // null.
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < hex.length(); i += 2) {
            // The high nibble is stored first and the += then adds the low nibble, e.g. "bc" gives
            // (1 << 4) + 2 = 0x12.
            result[i/2] = (byte) ((hex.charAt(i) - 'a') << 4);
            result[i/2] += hex.charAt(i + 1) - 'a';
        }
        return result;
    }
}
