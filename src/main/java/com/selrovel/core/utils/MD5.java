/*
 * Turns a string or byte array into its MD5 digest written as lowercase hexadecimal, with an
 * optional separator between bytes. md5 and md5WithSeparator filter out empty input and then pass
 * the string's bytes to toHexDigest, which does the hashing and the formatting.
 */
package com.selrovel.core.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.security.MessageDigest;

public final class MD5 {

    @Nullable
    public static String md5(@Nullable String label) {
        // A null or empty label gives null rather than the digest of zero bytes.
        if (TextUtils.isEmpty(label)) {
            return null;
        }
        // An empty separator makes the output the plain 32-character hex form.
        return md5WithSeparator(label, "");
    }

    @Nullable
    public static String md5WithSeparator(@Nullable String label, String seperator) {
        if (TextUtils.isEmpty(label))
            return null;
        // String.getBytes() uses the platform default charset, so text outside ASCII hashes
        // according to that charset.
        return toHexDigest(label.getBytes(), seperator);
    }

    /**
     * 计算MD5 摘要
     *
     * @param buffer 输入字节缓冲
     * @return MD5 摘要
     */
    public static String toHexDigest(byte[] buffer, String seperator) {
        byte[] digest;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(buffer);
            digest = md.digest();
        } catch (Exception e) {
            // If the digest cannot be computed, the result is the empty string rather than null.
            return "";
        }
        StringBuilder sb = new StringBuilder(digest.length * 2);
        int i, j;
        for (byte item : digest) {
            // A separator goes only between bytes: no separator comes before the first byte or
            // after the last, and a null separator means none at all.
            if (seperator != null && sb.length() > 0) {
                sb.append(seperator);
            }
            i = item;
            j = i & 0xFF;
            // Zero-pads single-digit values so every byte takes two characters, e.g. 0x0A becomes
            // "0a".
            if (j < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(j));
        }
        return sb.toString();
    }

}
