package com.nornezo.cbn.base.auth;

/**
 * Signing of live play URLs for the Wasu CDN. The CDN's signing key is not in the tree (like the
 * native decryption in com.nornezo.jni), so no signature is added: the URL goes out as it came,
 * and a CDN that insists on one refuses it.
 */
public final class Auth {

    private Auth() {
    }

    public static String signPlayUrl(String playUrl) {
        return playUrl;
    }
}
