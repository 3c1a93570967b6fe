/*
 * Signs text as the SHA-256 digest of its UTF-8 bytes, giving 64 lower-case hex characters; hash
 * just calls digest.
 */
package com.selrovel.core.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signatures of request and bridge data: the SHA-256 of the UTF-8 text as lower-case hex.
 */
public final class Hashing {

    private Hashing() {
    }

    public static String hash(String text) {
        return digest(text);
    }

    public static String digest(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            // A null text hashes as the word "null", through String.valueOf.
            byte[] bytes = md.digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Each byte becomes two hex digits, high nibble first; the masks drop the sign, so
                // byte -1 gives "ff".
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
