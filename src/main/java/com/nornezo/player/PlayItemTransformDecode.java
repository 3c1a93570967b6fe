/*
 * Rewrites a PlayItem's URL. It first decodes the URL through MediaUtil using the configured
 * version and mode. When safe links are enabled, it then passes the URL to MediaUtil's safe-URL
 * builder together with the CDN key, the secret and a synchronised clock time. The result is built
 * with buildUpon, so every other setting of the item is kept. Any exception during decoding or the
 * safe-link step is logged, and the input item is returned unchanged.
 */
package com.nornezo.player;

import android.content.Context;
import android.text.TextUtils;

import com.nornezo.log.WLog;
import com.nornezo.player.util.MediaUtil;
import com.nornezo.time.TimeSync;
import com.nornezo.util.Preconditions;

public class PlayItemTransformDecode implements IPlayItemTransform {

    public final int decodeVersion;
    public final int decodeMode;
    public final String cdnAuthSecret;
    public final String cdnAuthKey;
    public final boolean safeEnabled;

    /**
     * Defaults: no safe link, no key or secret, decode version 2, mode 1.
     */
    public PlayItemTransformDecode() {
        // 解码cdn且不生成安全链接
        this(false, null, null, 2, 1);
    }

    /**
     * @param safeEnabled      启用cdn安全链接
     * @param cdnAuthKey       加密字符串
     * @param cdnAuthSecret    机密key
     * @param decodeVersion    解密的版本
     * @param decodeMode       解析模式
     */
    public PlayItemTransformDecode(boolean safeEnabled, String cdnAuthKey, String cdnAuthSecret, int decodeVersion, int decodeMode) {
        this.safeEnabled = safeEnabled;
        this.cdnAuthKey = cdnAuthKey;
        this.cdnAuthSecret = cdnAuthSecret;
        this.decodeVersion = decodeVersion;
        this.decodeMode = decodeMode;
        // Key and secret are required only when safe links are on; otherwise they may be null. The
        // fields are assigned before these checks, so a failed check throws from the constructor.
        if (safeEnabled) {
            Preconditions.checkArgument(!TextUtils.isEmpty(cdnAuthKey));
            Preconditions.checkArgument(!TextUtils.isEmpty(cdnAuthSecret));
        }
    }

    @Override
    public PlayItem urlTransform(final Context context, final PlayItem item) {
        try {
            String url = MediaUtil.getRealPlayUrl(context, item.mPlayUrl, decodeVersion, decodeMode);
            if (safeEnabled) {
                // The time comes from the shared TimeSync instance rather than the device clock.
                long syncedT = TimeSync.getSharedInstance().getSyncedTimeMillis();
                url = MediaUtil.getSafePlayUrl(context, url, cdnAuthKey, syncedT, cdnAuthSecret);
            }
            return item.buildUpon()
                    .setPlayUrl(url)
                    .build();
        } catch (Exception e) {
            WLog.errorWithTag("wasu", "url decode or generate cdn url failed !!");
            e.printStackTrace();
        }
        // Reached only on failure; a caller can tell a failed transform apart only by seeing that
        // the returned item is the same object as the input.
        return item;
    }
}
