/*
 * Encrypts text for publishing. The password's UTF-8 bytes are hashed with MD5 into a 16-byte AES
 * key, and the UTF-8 plaintext is encrypted with AES in ECB mode with PKCS5 padding. The result is
 * returned as single-line Base64. Any crypto failure surfaces as an unchecked RuntimeException.
 */
package cn.com.jalvimex.biz.core.utils;

import android.util.Base64;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class PublishEncryptHelper {
    private static final String CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";
    private static final String KEY_ALGORITHM = "AES";
    public static final String PUBLISH_SALT = "<PUBLISH_SALT>";

    private static byte[] encrypt(byte[] plainText, Key key) {
        try {
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(plainText);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Ciphertext is a whole number of 16-byte blocks with at least one padding byte: a 5-byte
     * input gives 16 bytes, which encode to 24 Base64 characters.
     */
    public static String encryptString(@NonNull String plainText, @NonNull String password) {
        Key key = passwordToKey(password);
        byte[] cipherText = encrypt(plainText.getBytes(StandardCharsets.UTF_8), key);
        return Base64.encodeToString(cipherText, Base64.NO_WRAP);
    }

    private static Key passwordToKey(@NonNull String password) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(password.getBytes(StandardCharsets.UTF_8));
            byte[] keyBytes = messageDigest.digest();
            return new SecretKeySpec(keyBytes, KEY_ALGORITHM);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
