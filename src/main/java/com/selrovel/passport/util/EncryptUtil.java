package com.selrovel.passport.util;

import android.text.TextUtils;
import android.util.Base64;

import com.selrovel.passport.ZbPassport;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts passwords before they leave the device: AES/ECB/PKCS5Padding under the signature key
 * that the passport server handed out at /web/init, Base64 without line breaks. The SDK holds no key
 * of its own: before init has answered (or with a key AES does not take) there is nothing to encrypt
 * with, and the value is left out (null), so the server refuses the request.
 */
public class EncryptUtil {

    public static String encrypt(String text) {
        if (text == null) return null;
        String key = ZbPassport.getConfig() != null ? ZbPassport.getConfig().getSignatureKey() : null;
        if (TextUtils.isEmpty(key)) {
            Logger.error("no passport key yet: init has not answered");
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] bytes = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            Logger.error("encrypt failed: " + e);
            return null;
        }
    }
}
