package com.alibaba.jupiter.extension.tool;

import com.alibaba.gov.android.foundation.utils.RSAUtil;

/**
 * RSA encryption of login fields with the public key that the login request names.
 */
public class Encrypt {

    public static String rsaEncrypt(String publicKey, String plainText) throws Exception {
        String result = RSAUtil.rsaEncode(publicKey, plainText);
        if (result == null) {
            throw new Exception("rsa encrypt failed");
        }
        return result;
    }
}
