// Stand-in for the crypto part of the FinClip SDK core (native library libFinClipSDKCore.so), which
// no registry serves. SDK keys are decoded only by the native code, so here no key decodes (null)
// and every key check that needs a decoded key refuses. The SHA digest is plain Java.
package com.syvonix.lib.applet.modules.sdkcore;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CryptoManager {

    /** Decodes an SDK key with the national (SM) algorithm; null without the native library. */
    public String decodeKeyBySM(String key) {
        return null;
    }

    /** Decodes an SDK key with the international algorithm; null without the native library. */
    public String decodeKey(String key) {
        return null;
    }

    /** Encrypts with SM2 under the given public key; null without the native library. */
    public String encodeBySM2(String content, String key) {
        return null;
    }

    /** Encrypts content with SM4 under the core's key; null without the native library. */
    public String encodeContentBySM(String content) {
        return null;
    }

    /** SHA-256 of the text as lower-case hex. */
    public String messageDigestBySHA(String content) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(content.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            return null;
        }
    }
}
