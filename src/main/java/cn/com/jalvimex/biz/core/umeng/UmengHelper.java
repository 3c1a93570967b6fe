/*
 * Maps a SHARE_MEDIA to the package of its app, checks whether that package is installed, and can
 * show an install-prompt toast when it is not.
 */
package cn.com.jalvimex.biz.core.umeng;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.R;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.ZBToast;

public class UmengHelper {

    /**
     * 是否安装了对应的分享平台
     */
    public static boolean checkInstall(Context cxt, SHARE_MEDIA share_media) {
        // Silent variant that never shows a toast.
        return checkInstall(cxt, share_media, false);
    }

    /**
     * 是否安装了对应的分享平台
     */
    public static boolean checkInstall(Context cxt, SHARE_MEDIA share_media, boolean needAlert) {
        // Media without a mapped package returns false before any package check and never shows a
        // toast. This covers every value other than QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, SINA and
        // DINGTALK.
        String pkg = getSharePlatformPackageName(share_media);
        if (TextUtils.isEmpty(pkg)) return false;
        boolean installed = AppUtils.isPackageInstalled(cxt, pkg);
        if (!installed && needAlert) {
            alert(cxt, share_media);
        }
        return installed;
    }

    private static void alert(Context cxt, SHARE_MEDIA platform) {
        // Pairs each supported media with its install-prompt string. QZONE shares the QQ prompt,
        // WEIXIN_CIRCLE shares the WEIXIN prompt, and any other media shows nothing.
        switch (platform) {
            case QZONE:
            case QQ:
                ZBToast.showShortTextToast(cxt, cxt.getString(R.string.module_biz_please_install_qq));
                break;
            case WEIXIN:
            case WEIXIN_CIRCLE:
                ZBToast.showShortTextToast(cxt, cxt.getString(R.string.module_biz_please_install_wechat));
                break;
            case SINA:
                ZBToast.showShortTextToast(cxt, cxt.getString(R.string.module_biz_please_install_weibo));
                break;
            case DINGTALK:
                ZBToast.showShortTextToast(cxt, cxt.getString(R.string.module_biz_please_install_dingding));
                break;
        }
    }

    /**
     * 根据平台来获取平台包名
     *
     * @param platform 需要判断平台
     * @return 相应平台包名
     */
    @Nullable
    public static String getSharePlatformPackageName(SHARE_MEDIA platform) {
        // Stays null for any media not listed, and checkInstall treats that null as not installed.
        String packageName = null;
        switch (platform) {
            case QZONE:
            case QQ:
                packageName = "com.tencent.mobileqq";
                break;
            case WEIXIN:
            case WEIXIN_CIRCLE:
                packageName = "com.tencent.mm";
                break;
            case SINA:
                packageName = "com.sina.weibo";
                break;
            case DINGTALK:
                packageName = "com.alibaba.android.rimet";
                break;
        }
        return packageName;
    }

}
