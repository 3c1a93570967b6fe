/*
 * Encrypts text with an RSA public key given as Base64 of an X.509 encoded key, using PKCS#1 v1.5
 * padding, and returns unwrapped Base64 ciphertext, or null after printing any failure.
 */
package com.alibaba.gov.android.foundation.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtil {

    public static String rsaEncode(String publicKeyValue, String plainText) {
        try {
            byte[] publicKeyBytes = Base64.decode(publicKeyValue.getBytes(), Base64.NO_WRAP);
            X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(publicKeyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keyFactory.generatePublic(publicKeySpec));
            // With PKCS#1 padding the input may be at most the key length in bytes minus 11, e.g.
            // 245 bytes for a 2048-bit key; longer text throws and ends in null.
            byte[] result = cipher.doFinal(plainText.getBytes());
            return Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }
}
