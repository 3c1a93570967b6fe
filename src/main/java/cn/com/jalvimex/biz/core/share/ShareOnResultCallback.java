/*
 * Forwards activity results to the Umeng share SDK. get() hands out one instance held through a
 * SoftReference and builds a new one when none exists or the old one was reclaimed, so the
 * instance can change under memory pressure. onActivityResulted unregisters the callback from the
 * activity on the first result it sees, so it must be registered again before each share that
 * expects a result.
 */
package cn.com.jalvimex.biz.core.share;

import android.content.Intent;

import com.umeng.socialize.UMShareAPI;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.utils.DisplayUtils;

import java.lang.ref.SoftReference;

/**
 * 分享activity回调管理
 */
public class ShareOnResultCallback extends LifecycleActivity.ActivityCallbacks {

    /**
     * {@link ShareOnResultCallback}软引用.
     */
    private static SoftReference<ShareOnResultCallback> sCallbackSoft;

    private ShareOnResultCallback() {
        //no op
    }

    /**
     * 获取单例.
     *
     * @return 返回{@link ShareOnResultCallback}
     */
    public static ShareOnResultCallback get() {
        // Reuses the instance only while the soft reference still holds it; otherwise a new one
        // replaces the reference.
        if (sCallbackSoft != null) {
            ShareOnResultCallback callback = sCallbackSoft.get();
            if (callback != null) {
                return callback;
            }
        }
        ShareOnResultCallback callback = new ShareOnResultCallback();
        sCallbackSoft = new SoftReference<>(callback);
        return callback;
    }

    @Override
    public void onActivityResulted(LifecycleActivity pActivity, int pRequestCode, int pResultCode,
                                   Intent pData) {
        super.onActivityResulted(pActivity, pRequestCode, pResultCode, pData);
        // Unregistering before forwarding means only the first result after registration reaches
        // the share SDK.
        pActivity.unregisterActivityCallbacks(this);
        // Passes request code, result code and data unchanged, using the context from DisplayUtils
        // rather than pActivity.
        UMShareAPI.get(DisplayUtils.getContext()).onActivityResult(pRequestCode, pResultCode, pData);

    }
}
