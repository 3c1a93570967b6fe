// Stand-in for the FinClip SDK core (the native library libFinClipSDKCore.so and its Java binding),
// which no registry serves. Without the native code nothing can be decoded or decompressed: the
// secret key is absent and every call that needs the library reports failure.
package com.syvonix.lib.applet.modules.sdkcore;

public class FinClipSDKCoreManager {

    /** The core's SM2 key for nonce checks; null without the native library. */
    public String getSDKCoreSecretKey() {
        return null;
    }

    /** Unpacks an .ftpkg archive into a folder; non-zero means failure (always, here). */
    public int makeDecompress(String archivePath, String destPath) {
        return -1;
    }
}
