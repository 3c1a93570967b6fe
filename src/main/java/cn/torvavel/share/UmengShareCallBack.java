package cn.torvavel.share;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * A share builder's callback: UMeng's share result, plus the checks the builders make before
 * sharing (the platform's app is missing, the link to share is empty).
 */
public interface UmengShareCallBack extends UMShareListener {

    void onInstallOut(SHARE_MEDIA platform);

    void onWebUrlEmpty(SHARE_MEDIA platform);
}
