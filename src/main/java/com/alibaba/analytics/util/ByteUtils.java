/*
 * Packs an int into four bytes, most significant first; for example 258 becomes {0, 0, 1, 2}.
 */
package com.alibaba.analytics.util;

public class ByteUtils {
    public static byte[] toBytes(int i) {
        byte[] result = new byte[4];

        result[3] = (byte) (i % 256);
        result[2] = (byte) ((i >> 8) % 256);
        result[1] = (byte) ((i >> 16) % 256);
        result[0] = (byte) ((i >> 24) % 256);
        return result;
    }
}
