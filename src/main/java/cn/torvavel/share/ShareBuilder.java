/*
 * Fluent builder that collects share text, a target platform and a callback for a Umeng share from
 * an Activity, then runs it. The setters return the builder so calls can be chained. share() uses
 * whatever platform is set when it is called, and it first checks that the platform's app is
 * installed.
 */
package cn.torvavel.share;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareBuilder {

    protected Context context;
    protected SHARE_MEDIA platform;
    protected UmengShareCallBack callback;
    protected ShareAction shareAction;
    /**
     * 内容
     */
    public String shareText;

    /**
     * Any context that is not an Activity is rejected because ShareAction is built from an
     * Activity. Every share() call on this builder reuses that one ShareAction.
     */
    public ShareBuilder(@NonNull Context context) {
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("Context must be an Activity");
        }

        this.context = context;
        this.shareAction = new ShareAction((Activity) context);
    }

    public ShareBuilder setShareText(String shareText) {
        this.shareText = shareText;
        return this;
    }

    public ShareBuilder setCallback(@NonNull UmengShareCallBack callback) {
        this.callback = callback;
        return this;
    }

    public ShareBuilder setPlatform(@NonNull SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public void share() {
        // When the platform's app is missing, nothing is shared and onInstallOut is the only
        // callback made.
        if (!ShareUtils.isInstalled(context, platform)) {
            if (callback != null) {
                callback.onInstallOut(platform);
            }
            return;
        }

        // The callback is wrapped in UMengWrapShareListener even when it is null, so the share
        // result always goes through that wrapper.
        shareAction.setPlatform(platform).withText(shareText).setCallback(new UMengWrapShareListener(callback)).share();
    }
}
