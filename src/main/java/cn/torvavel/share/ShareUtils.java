package cn.torvavel.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;
import cn.com.jalvimex.biz.core.umeng.UmengHelper;
import com.selrovel.core.utils.AppUtils;

/**
 * Helpers that build one UMeng media object and share it in a single ShareAction. A null activity
 * returns without sharing or calling the listener.
 */
public class ShareUtils {

    /**
     * 判断第三方是否安装
     *
     * @param context  A {@link Context}
     * @param platform A {@link SHARE_MEDIA}
     * @return is install
     */
    public static boolean isInstalled(Context context, @NonNull SHARE_MEDIA platform) {
        // Sina always counts as installed, so a Sina share always goes ahead past the install
        // check.
        if (platform != SHARE_MEDIA.SINA) {
            // 其他，判断是否有安装包
            return AppUtils.isPackageInstalled(context, UmengHelper.getSharePlatformPackageName(platform));
        }
        // 新浪无需判断是否安装，直接显示
        return true;
    }

    /**
     * 分享音频
     *
     * @param activity 运行Activity
     * @param url      音频外链地址
     * @param play_url 播放链接，一般是网站或手机网站
     * @param title    标题
     * @param desc     内容描述
     * @param platform 分享平台
     * @param listener 分享回调
     */
    public static void shareMusic(Activity activity, String url, String play_url, String title, String desc, SHARE_MEDIA platform, UMShareListener listener) {
        if (activity == null) {
            return;
        }

        // play_url becomes the link opened from the share card, while url is the audio itself.
        UMusic uMusic = new UMusic(url);
        uMusic.setTitle(title);
        uMusic.setDescription(desc);
        uMusic.setmTargetUrl(play_url);

        new ShareAction(activity)
                .withMedia(uMusic)
                .setPlatform(platform)
                .setCallback(listener)
                .share();
    }


    /**
     * 分享视频
     *
     * @param activity 运行Activity
     * @param url      视频外链地址
     * @param title    标题
     * @param desc     内容描述
     * @param platform 分享平台
     * @param listener 分享回调
     */
    public static void shareVideo(Activity activity, String url, String title, String desc, SHARE_MEDIA platform, UMShareListener listener) {
        if (activity == null) {
            return;
        }

        // Video shares carry no separate target link, unlike shareMusic.
        UMVideo uMVideo = new UMVideo(url);
        uMVideo.setTitle(title);
        uMVideo.setDescription(desc);

        new ShareAction(activity)
                .withMedia(uMVideo)
                .setPlatform(platform)
                .setCallback(listener)
                .share();
    }


    /**
     * @param activity 运行Activity
     * @param image    分享图片
     * @param thumb    分享略缩图
     * @param platform 分享平台
     * @param listener 分享回调
     */
    public static void shareImage(Activity activity, UMImage image, UMImage thumb, SHARE_MEDIA platform, UMShareListener listener) {
        // A null image is dropped silently; thumb is optional and only attached when given.
        if (activity == null || image == null) {
            return;
        }

        if (thumb != null) {
            image.setThumb(thumb);
        }

        new ShareAction(activity)
                .withMedia(image)
                .setPlatform(platform)
                .setCallback(listener)
                .share();
    }


    /**
     * 分享图片
     *
     * @param activity 运行Activity
     * @param url      图片地址
     * @param thumb    分享略缩图
     * @param platform 分享平台
     * @param listener 分享回调
     */
    public static void shareImageUrl(Activity activity, String url, UMImage thumb, SHARE_MEDIA platform, UMShareListener listener) {
        if (activity == null) {
            return;
        }

        // Goes through shareImage, so the null image check and thumb handling there apply too.
        UMImage umImage = new UMImage(activity, url);
        shareImage(activity, umImage, thumb, platform, listener);
    }

    /**
     * 分享图片
     *
     * @param activity  运行Activity
     * @param resId     分享图片 资源ID
     * @param thumbFile 分享略缩图
     * @param platform  分享平台
     * @param listener  分享回调
     */
    public static void shareImageRes(Activity activity, int resId, UMImage thumbFile, SHARE_MEDIA platform, UMShareListener listener) {
        if (activity == null) {
            return;
        }

        // resId is not checked; the image is built from whatever id is passed.
        UMImage image = new UMImage(activity, resId);
        shareImage(activity, image, thumbFile, platform, listener);
    }


    /**
     * 分享文本
     *
     * @param activity 运行Activity
     * @param text     分享文本
     * @param platform 分享平台
     * @param listener 分享回调
     */
    public static void shareText(Activity activity, String text, SHARE_MEDIA platform, UMShareListener listener) {
        if (activity == null) {
            return;
        }

        new ShareAction(activity)
                .withText(text)
                .setPlatform(platform)
                .setCallback(listener)
                .share();
    }

    /**
     * 分享文本和图片
     *
     * @param activity 分享Activity
     * @param text     分享文本
     * @param resId    分享图片 资源id
     * @param thumb    分享略缩图
     * @param platform 分享平台
     * @param listener 分享回调
     */
    public static void shareTextWithImageRes(Activity activity, String text, int resId, UMImage thumb, SHARE_MEDIA platform, UMShareListener listener) {
        if (activity == null) {
            return;
        }
        // Text and image go into the same ShareAction, so the platform receives both together.
        UMImage image = new UMImage(activity, resId);
        if (thumb != null) {
            image.setThumb(thumb);
        }

        new ShareAction(activity)
                .withText(text)
                .withMedia(image)
                .setPlatform(platform)
                .setCallback(listener)
                .share();
    }


    /**
     * 分享网页
     *
     * @param activity 分享Activity
     * @param web      分享资源
     * @param platform 分享平台
     * @param listener 分享回调
     */
    public static void shareWeb(Activity activity, UMWeb web, SHARE_MEDIA platform, UMShareListener listener) {
        if (activity == null) {
            return;
        }

        // web is passed as is; its title, description and thumb must already be set.
        new ShareAction(activity)
                .withMedia(web)
                .setPlatform(platform)
                .setCallback(listener)
                .share();
    }


    /**
     * 分享网页
     *
     * @param activity  运行Activity
     * @param url       分享网页 链接
     * @param title     标题
     * @param desc      描述
     * @param thumbFile 分享略缩图
     * @param platform  分享平台
     * @param listener  分享回调
     */
    public static void shareWebLink(Activity activity, String url, String title, String desc, UMImage thumbFile, SHARE_MEDIA platform, UMShareListener listener) {
        if (activity == null) {
            return;
        }

        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(title);
        umWeb.setDescription(desc);
        // An absent thumbFile leaves the link without a thumbnail instead of failing.
        if (thumbFile != null) {
            umWeb.setThumb(thumbFile);
        }

        new ShareAction(activity)
                .withMedia(umWeb)
                .setPlatform(platform)
                .setCallback(listener)
                .share();
    }

    /**
     * 分享图片
     *
     * @param activity 运行Activity
     * @param bitmap   分享图片
     * @param thumb    分享略缩图
     * @param platform 分享平台
     * @param listener 分享回调
     */
    public void shareBitmap(Activity activity, Bitmap bitmap, UMImage thumb, SHARE_MEDIA platform, UMShareListener listener) {
        // A null activity or bitmap returns without sharing. Unlike the static helpers, this one
        // needs a ShareUtils instance.
        if (activity == null || bitmap == null) {
            return;
        }
        UMImage image = new UMImage(activity, bitmap);
        shareImage(activity, image, thumb, platform, listener);
    }
}
