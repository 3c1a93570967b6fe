/*
 * Shares to WeChat Moments, the WXSceneTimeline scene, through the WeChat open SDK. share
 * publishes the builder in ShareHelper.sShareBuilder so that WeChatCallbackActivity can report the
 * result, then creates an IWXAPI with the "WeChatMomentsShare" key. A non-empty pic is sent as a
 * full image through sharePicture. Otherwise a web page message is sent, with a 45dp thumbnail
 * taken from the builder's bitmap, from a URL loaded through IZWPicLoader, or from the app icon.
 * The static sharePicture and shareBitmap are also used by WeChatShareService with the session
 * scene.
 */
package com.alibaba.gov.android.share.service.wx;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.gov.android.api.picLoader.IZWPicLoader;
import com.alibaba.gov.android.api.picLoader.OnPicLoaderCallback;
import com.alibaba.gov.android.api.share.IShareService;
import com.alibaba.gov.android.api.share.ShareBuilder;
import com.alibaba.gov.android.foundation.utils.BitmapUtil;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.PackageInfoUtil;
import com.alibaba.gov.android.foundation.utils.ScreenUtil;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.share.common.data.ShareItem;
import com.alibaba.gov.android.share.common.helper.ShareHelper;
import com.alibaba.gov.android.share.common.helper.ShareItemUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatMomentsShareService implements IShareService {

    @Override
    public void share(Activity activity, ShareBuilder shareBuilder) {
        // This must be set before any send, because WeChatCallbackActivity reads the static when
        // the reply arrives.
        ShareHelper.sShareBuilder = shareBuilder;
        shareInternal(activity, shareBuilder);
    }

    /**
     * 分享
     */
    private void shareInternal(Context context, ShareBuilder shareBuilder) {
        ShareHelper.shareStarted();
        ShareItem shareItem = ShareItemUtil.getCurrentShareItem("WeChatMomentsShare");
        if (shareItem == null) {
            GLog.e("ZWShare", "shareItem is null");
            // The exception is thrown straight to whoever called share.
            throw new RuntimeException("微信分享key不能为null");
        }

        IWXAPI api = WXAPIFactory.createWXAPI(context, shareItem.getShareKey());
        // Without WeChat installed, only a toast is shown; the share callback is not called.
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast("您还没有安装微信");
            return;
        }

        // 优先按照图片分享
        if (!TextUtils.isEmpty(shareBuilder.getPic())) {
            // pic takes precedence over the action URL, bitmap and image URL.
            sharePicture(api, context, shareBuilder, SendMessageToWX.Req.WXSceneTimeline);
            return;
        }

        WXWebpageObject webpageObject = new WXWebpageObject();
        // An empty action URL leaves webpageUrl unset.
        if (!TextUtils.isEmpty(shareBuilder.getActionUrl())) {
            webpageObject.webpageUrl = shareBuilder.getActionUrl();
        }

        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = shareBuilder.getTitle();
        msg.description = shareBuilder.getDesc();
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The title and desc are joined with "_". For example, "Title" and "Desc" give
        // "Title_Desc", and a null part becomes "null" through string concatenation.
        req.transaction = shareBuilder.getTitle() + "_" + shareBuilder.getDesc();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        // Stored before sending so that WeChatCallbackActivity can hand the reply intent to this
        // API.
        ShareHelper.sWXApi = api;
        // Converted once, then used as both the width and the height of every thumbnail below.
        final int dp45 = ScreenUtil.dp2px(45);

        // 无icon
        if (shareBuilder.getBitmap() == null && TextUtils.isEmpty(shareBuilder.getImageUrl())) {
            // With neither a bitmap nor a URL, the thumbnail is the app icon drawn on white and
            // scaled to a 45dp square.
            msg.setThumbImage(BitmapUtil.compressBitmap(BitmapUtil.drawBackground4Bitmap(Color.WHITE,
                    BitmapUtil.drawableToBitmap(PackageInfoUtil.getAppIcon())), dp45, dp45));
            api.sendReq(req);
            return;
        }

        if (shareBuilder.getBitmap() != null) {
            msg.setThumbImage(BitmapUtil.compressBitmap(shareBuilder.getBitmap(), dp45, dp45));
            api.sendReq(req);
            return;
        }

        // 加载url的icon
        if (!TextUtils.isEmpty(shareBuilder.getImageUrl())) {
            // The send is deferred to the loader callback, and a failed load still sends without a
            // thumbnail.
            IZWPicLoader service = (IZWPicLoader) ServiceManager.getInstance().getService(IZWPicLoader.class.getName());
            if (service != null) {
                ImageView imageView = new ImageView(context);
                service.load(context.getApplicationContext(), shareBuilder.getImageUrl())
                        .onLoadCallback(new OnPicLoaderCallback() {
                            @Override
                            public void onSuccess(Drawable drawable) {
                                // A drawable that is not a BitmapDrawable leaves the message
                                // without a thumbnail.
                                if (drawable != null && drawable instanceof BitmapDrawable) {
                                    msg.setThumbImage(BitmapUtil.compressBitmap(((BitmapDrawable) drawable).getBitmap(),
                                            dp45, dp45));
                                }
                                api.sendReq(req);
                            }

                            @Override
                            public void onFail(Exception e) {
                                api.sendReq(req);
                            }
                        }).into(imageView);
            }
        }
    }

    /**
     * 图片分享,微信好友分享也用到
     */
    public static void sharePicture(final IWXAPI api, final Context context,
                                    final ShareBuilder shareBuilder, final int shareType) {
        // 网络图片
        if (shareBuilder.getPic().startsWith("http")) {
            // A pic starting with "http" is fetched by Glide, and the send happens in
            // onResourceReady.
            Glide.with(context).asBitmap().load(shareBuilder.getPic()).into(
                    new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource,
                                                    @Nullable Transition<? super Bitmap> transition) {
                            shareBitmap(api, resource, shareBuilder, shareType);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // Unlike the web page path, a failed image load sends nothing; it
                            // reports the error to the callback and shows a toast.
                            if (shareBuilder.getShareCallback() != null) {
                                shareBuilder.getShareCallback().onError("图片加载失败");
                            }
                            ToastUtil.showToast("图片加载失败");
                        }
                    });
        } else {
            // 本地base64图片
            Bitmap bitmap = ShareItemUtil.base64ToBitmap(shareBuilder.getPic());
            // Any other pic is decoded from base64 synchronously and sent at once.
            shareBitmap(api, bitmap, shareBuilder, shareType);
            bitmap.recycle();
        }
    }

    private static void shareBitmap(final IWXAPI api, final Bitmap bitmap,
                                    final ShareBuilder shareBuilder,
                                    final int shareType) {
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        // The message carries only the image, with no title or description.
        msg.mediaObject = imgObj;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = shareBuilder.getTitle() + "_" + shareBuilder.getDesc();
        req.message = msg;
        // shareType selects the scene: timeline when called from this class, session from
        // WeChatShareService.
        req.scene = shareType;
        // Stored so that WeChatCallbackActivity can process the reply to this request.
        ShareHelper.sWXApi = api;
        api.sendReq(req);
    }

}
