/*
 * Turns a UmengShareBean into Umeng media objects. createImage picks the share image in this
 * order: an in-memory bitmap as PNG, an http URL, an existing local file path, and finally the app
 * logo. setShareUMWeb builds the link card. It appends a per-platform source parameter to the
 * target URL, or to a default router address when there is none. It fills title and description
 * with default strings when the bean has none, and uses createImage for the thumbnail.
 */
package cn.com.jalvimex.biz.core.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.selrovel.core.utils.FileUtils;

import java.io.File;

public class ShareHelper {

    /**
     * 获取图片
     */
    public static UMImage createImage(Context context, UmengShareBean shareBean) {
        // The method never returns null: a missing bitmap, an empty URL or a local path that does
        // not exist all fall through to the app logo resource.
        UMImage image = null;
        if (shareBean.getBitmap() != null) {
            image = new UMImage(context, shareBean.getBitmap());
            image.compressFormat = Bitmap.CompressFormat.PNG;

        } else if (!TextUtils.isEmpty(shareBean.getImageUrl())) {
            String imageUrl = shareBean.getImageUrl();
            // Anything FileUtils does not treat as an http URL is taken as a local file path.
            if (FileUtils.isHttpUrl(imageUrl)) {
                image = new UMImage(context, imageUrl);
            } else {
                File imageFile = new File(imageUrl);
                if (imageFile.exists()) {
                    image = new UMImage(context, imageFile);
                }
            }
        }
        if (image == null) {
            image = new UMImage(context, R.mipmap.module_core_ic_no_round_app_logo);
        }
        // SCALE compression is set on every image, including the bitmap and logo cases.
        image.compressStyle = UMImage.CompressStyle.SCALE;

        return image;
    }

    /**
     * 不同平台的webview界面分享
     */
    public static UMWeb setShareUMWeb(Context context, @NonNull UmengShareBean shareBean) {
        // 不同平台，分享链接动态加参数
        String paramsDynamic = null;
        // Platforms outside these six, such as GENERIC, get no source parameter.
        if (shareBean.getPlatform() == SHARE_MEDIA.WEIXIN) {
            paramsDynamic = "weixin";
        } else if (shareBean.getPlatform() == SHARE_MEDIA.WEIXIN_CIRCLE) {
            paramsDynamic = "wxpyq";
        } else if (shareBean.getPlatform() == SHARE_MEDIA.SINA) {
            paramsDynamic = "weibo";
        } else if (shareBean.getPlatform() == SHARE_MEDIA.DINGTALK) {
            paramsDynamic = "dingding";
        } else if (shareBean.getPlatform() == SHARE_MEDIA.QQ) {
            paramsDynamic = "qq";
        } else if (shareBean.getPlatform() == SHARE_MEDIA.QZONE) {
            paramsDynamic = "qqzone";
        }

        String shareUrl;
        if (!TextUtils.isEmpty(shareBean.getTargetUrl())) {
            // A target URL ending in ?id=1, for example, ends in ?id=1&source=weixin when shared
            // to WEIXIN.
            Uri.Builder builder = Uri.parse(shareBean.getTargetUrl()).buildUpon();
            if (paramsDynamic != null) {
                builder.appendQueryParameter("source", paramsDynamic);
            }
            shareUrl = builder.build().toString();

        } else {
            // With no target URL, the link is only the APIManager scheme and router host, plus the
            // source query when one was chosen.
            Uri.Builder builder = new Uri.Builder().scheme(APIManager.scheme(context))
                    .authority(APIManager.routerHost(context));
            if (paramsDynamic != null) {
                builder.appendQueryParameter("source", paramsDynamic);
            }

            shareUrl = builder.build().toString();
        }

        UMWeb web = new UMWeb(shareUrl);

        if (!TextUtils.isEmpty(shareBean.getTitle())) {
            web.setTitle(shareBean.getTitle());
        } else {
            // The default title and description both insert the app name into a format string
            // resource.
            web.setTitle(String.format(
                    context.getString(R.string.module_biz_share_default_title), context.getString(R.string.app_name)));
        }

        web.setThumb(createImage(context, shareBean));

        if (!TextUtils.isEmpty(shareBean.getContent())) {
            web.setDescription(shareBean.getContent());
        } else {
            web.setDescription(String.format(
                    context.getString(R.string.module_biz_share_default_description), context.getString(R.string.app_name)));
        }

        return web;
    }

}
