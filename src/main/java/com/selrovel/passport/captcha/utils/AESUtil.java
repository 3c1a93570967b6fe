/*
 * Encrypts text with AES and returns the ciphertext as one-line Base64: encryptToBase64 checks its
 * input, calls encryptBytes, then strips line breaks.
 */
package com.selrovel.passport.captcha.utils;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密
 */

public class AESUtil {

    /**
     * 算法/模式/填充
     */
    public static final String TRANSFORMATION = "AES/ECB/PKCS7Padding";

    /**
     * 算法名称
     */
    public static final String ALGORITHM = "AES";

    /**
     * 加密报文
     */
    public static String encryptToBase64(String content, String key) {
        // Empty content or an empty key returns the content unchanged.
        if (TextUtils.isEmpty(content)) {
            return content;
        }

        if (key == null || key.isEmpty()) {
            return content;
        }

        try {
            String encryptContent = Base64.encodeToString(encryptBytes(key, content), Base64.DEFAULT);
            // Base64.DEFAULT wraps lines every 76 characters and ends with a newline, so every
            // newline is removed.
            if (encryptContent.contains("\n")) {
                encryptContent = encryptContent.replace("\n", "");
            }
            return encryptContent;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    public static byte[] encryptBytes(String key, String content) throws Exception {
        // Key bytes come from the default charset and must number 16, 24 or 32; otherwise init
        // throws and encryptToBase64 returns an empty string.
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), ALGORITHM);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        return cipher.doFinal(content.getBytes("UTF-8"));
    }
}
