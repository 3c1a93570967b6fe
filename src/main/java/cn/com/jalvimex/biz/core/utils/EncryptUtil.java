package cn.com.jalvimex.biz.core.utils;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding of account fields (phone number, real name, ID number, address) under the key
 * the caller passes (its UTF-8 bytes: 16, 24 or 32 of them), Base64 without line breaks.
 * <p>
 * The tree holds no key: callers pass placeholders. A key AES does not take encrypts to null (the
 * field is left out) and decrypts to the text as given (the value stays as the server sent it).
 */
public class EncryptUtil {
    private static final String TAG = "EncryptUtil";
    private static final String CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";
    private static final String KEY_ALGORITHM = "AES";

    public static String encrypt(String key, String data) {
        if (data == null) return null;
        try {
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
            byte[] bytes = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e(TAG, "encrypt failed: " + e);
            return null;
        }
    }

    /** For callers that pass no key (the listen time upload): with none in the tree, the value is left out (null). */
    public static String encrypt(String data) {
        return encrypt(null, data);
    }

    public static String decrypt(String key, String data) {
        if (TextUtils.isEmpty(data)) return data;
        try {
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
            byte[] bytes = cipher.doFinal(Base64.decode(data, Base64.NO_WRAP));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.w(TAG, "decrypt failed, value kept as given: " + e);
            return data;
        }
    }

    private static SecretKeySpec keySpec(String key) {
        return new SecretKeySpec((key == null ? "" : key).getBytes(StandardCharsets.UTF_8), KEY_ALGORITHM);
    }
}
