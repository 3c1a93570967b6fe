// Stand-in for the FinClip SDK core (com.syvonix.finclip.sdkcore, the native library
// libFinClipSDKCore.so and its Java binding), which no registry serves. Without the native code no
// SDK key decodes (null), nothing is encrypted, decrypted or decompressed, and the core's secret key
// is absent, so every check that needs them refuses. The SHA/SM3-style digests are plain Java
// SHA-256 here.
package com.syvonix.finclip.sdkcore.manager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FinClipSDKCoreManager {

    private static final FinClipSDKCoreManager SERVICE = new FinClipSDKCoreManager();

    /** The core's service (crypto, digests, archives). */
    public static FinClipSDKCoreManager getService() {
        return SERVICE;
    }

    /** The core's SM2 key for nonce checks; null without the native library. */
    public String getSDKCoreSecretKey() {
        return null;
    }

    /** Unpacks an .ftpkg archive into a folder; non-zero means failure (always, here). */
    public int makeDecompress(String archivePath, String destPath) {
        return -1;
    }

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

    /** Encrypts content with the core's SM4 key; null without the native library. */
    public String encodeContentBySM(String content) {
        return null;
    }

    /** Decrypts content encrypted with the core's SM4 key; null without the native library. */
    public String decodeContentBySM(String content) {
        return null;
    }

    /** SHA-256 of the text as lower-case hex. */
    public String messageDigestBySHA(String content) {
        return sha256(content);
    }

    /** The core's SM3 digest; SHA-256 here (the native SM3 is absent). */
    public String messageDigestBySM(String content) {
        return sha256(content);
    }

    private static String sha256(String content) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
