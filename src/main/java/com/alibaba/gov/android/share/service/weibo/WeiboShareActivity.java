/*
 * Runs one Weibo share from the ShareBuilder held in ShareHelper.sShareBuilder and reports the
 * result to that builder's callback. onCreate calls init, which registers the app with the Weibo
 * SDK using the key of the "WeiboShare" share item. It then calls shareInternal, which picks one
 * message shape in this order: pic string, then action URL as a web page, then bitmap or image
 * URL, else plain text. Image branches may wait for an asynchronous load and send from its
 * callback, so sending can happen after onCreate returns. The SDK result comes back through
 * onActivityResult, which feeds it to doResultIntent so that onComplete, onError or onCancel fire,
 * and then the activity closes.
 */
package com.alibaba.gov.android.share.service.weibo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.gov.android.api.picLoader.IPictureLoaderService;
import com.alibaba.gov.android.api.picLoader.OnPictureLoaderCallback;
import com.alibaba.gov.android.api.share.ShareBuilder;
import com.alibaba.gov.android.foundation.utils.BitmapUtil;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ScreenUtil;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.share.common.data.ShareItem;
import com.alibaba.gov.android.share.common.helper.ShareHelper;
import com.alibaba.gov.android.share.common.helper.ShareItemUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

/**
 * desc   : 微博分享页面
 */
public class WeiboShareActivity extends Activity implements WbShareCallback {
    /**
     * Created in init; every later method uses it without a null check, so init must run before
     * shareInternal or onActivityResult.
     */
    private IWBAPI mWBAPI;
    /**
     * Taken from the static in ShareHelper during init; the SDK callback methods null-check it and
     * its callback before forwarding.
     */
    private ShareBuilder mShareBuilder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters: shareInternal reads mWBAPI and mShareBuilder, which init sets.
        init();
        shareInternal();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SDK parses the returned intent and calls this activity's onComplete, onError or
        // onCancel; the activity finishes afterwards in every case.
        mWBAPI.doResultIntent(data, this);
        finish();
    }


    private void init() {
        // 标记分享开始
        ShareHelper.shareStarted();

        // shareBuilder
        mShareBuilder = ShareHelper.sShareBuilder;

        // shareKey
        ShareItem shareItem = ShareItemUtil.getCurrentShareItem("WeiboShare");
        // Without a configured share item there is no app key for AuthInfo, so the exception
        // propagates out of onCreate.
        if (shareItem == null) {
            GLog.e("ZWShare", "shareItem is null");
            throw new RuntimeException("微博分享key不能为空");
        }
        // 授权信息
        AuthInfo authInfo = new AuthInfo(this, shareItem.getShareKey(), mShareBuilder.getRedirectUrl(),
                mShareBuilder.getScope());

        mWBAPI = WBAPIFactory.createWBAPI(this);
        // Registration must come before the isWBAppInstalled and shareMessage calls that
        // shareInternal makes.
        mWBAPI.registerApp(this, authInfo);
        // 打开Log开关
        mWBAPI.setLoggerEnable(true);
    }


    /**
     * 微博分享
     */
    private void shareInternal() {
        // 判断是否安装微博
        if (!mWBAPI.isWBAppInstalled()) {
            // When the client is missing, the activity closes without sending anything and without
            // calling the share callback.
            ToastUtil.showToast("请安装微博客户端");
            finish();
            return;
        }

        // 传递的消息模型
        WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();

        // 传递的图片不为空，优先使用
        if (!TextUtils.isEmpty(mShareBuilder.getPic())) {
            generateImageObject(weiboMultiMessage, mShareBuilder);
            return;
        }

        // 分享链接
        if (!TextUtils.isEmpty(mShareBuilder.getActionUrl())) {
            // In the link branch, a bitmap or image URL serves only as the web page's image and
            // thumbnail.
            generateMediaObject(weiboMultiMessage, mShareBuilder);
            return;
        }

        // Reached only when pic and actionUrl are both empty, so generateImageObject skips its pic
        // branch and uses the bitmap first, then the URL.
        if (mShareBuilder.getBitmap() != null || !TextUtils.isEmpty(mShareBuilder.getImageUrl())) {
            generateImageObject(weiboMultiMessage, mShareBuilder);
            return;
        }

        // The text-only fallback sends the title alone; desc is not used here.
        generateTextObject(weiboMultiMessage, mShareBuilder);
    }


    /**
     * 文本分享
     */
    private void generateTextObject(WeiboMultiMessage weiboMessage, ShareBuilder shareBuilder) {
        TextObject textObject = new TextObject();
        textObject.text = shareBuilder.getTitle();
        weiboMessage.textObject = textObject;
        mWBAPI.shareMessage(this, weiboMessage, false);
    }

    /**
     * 图文分享
     */
    private void generateImageObject(WeiboMultiMessage weiboMessage, ShareBuilder shareBuilder) {

        // Text is attached only when desc or title is non-empty, and desc takes precedence. For
        // example, an empty desc and the title "Notice" give the text "Notice".
        if (!TextUtils.isEmpty(shareBuilder.getDesc()) || !TextUtils.isEmpty(shareBuilder.getTitle())) {
            //设置文本
            TextObject textObject = new TextObject();
            textObject.text =
                    !TextUtils.isEmpty(shareBuilder.getDesc()) ? shareBuilder.getDesc()
                            : shareBuilder.getTitle();
            weiboMessage.textObject = textObject;
        }

        //图片对象
        final ImageObject imageObject = new ImageObject();
        // The image object is attached before its data is set, so the asynchronous callbacks below
        // only need to fill in the bitmap.
        weiboMessage.imageObject = imageObject;

        if (!TextUtils.isEmpty(shareBuilder.getPic())) {
            // Any pic starting with "http", https included, is fetched by Glide; anything else is
            // decoded as base64 image data.
            if (shareBuilder.getPic().startsWith("http")) {
                Glide.with(this).asBitmap().load(shareBuilder.getPic()).into(
                        new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // 设置Bitmap
                                imageObject.setImageData(resource);
                                mWBAPI.shareMessage(WeiboShareActivity.this, weiboMessage, false);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // A failed load still sends the message, with any text and an
                                // ImageObject whose data was never set.
                                mWBAPI.shareMessage(WeiboShareActivity.this, weiboMessage, false);
                            }
                        });
            } else {
                Bitmap bitmap = ShareItemUtil.base64ToBitmap(shareBuilder.getPic());
                imageObject.setImageData(bitmap);
                bitmap.recycle();
                mWBAPI.shareMessage(this, weiboMessage, false);
            }
            return;
        }

        if (shareBuilder.getBitmap() != null) {
            // 设置Bitmap
            imageObject.setImageData(shareBuilder.getBitmap());
            mWBAPI.shareMessage(this, weiboMessage, false);
            return;
        }

        // 加载url图片
        if (!TextUtils.isEmpty(shareBuilder.getImageUrl())) {
            // Loading goes through the service bus; the ImageView exists only as a load target,
            // and the bitmap is read from the callback's drawable.
            IPictureLoaderService service = (IPictureLoaderService) ServiceManager.getInstance().getService(IPictureLoaderService.class.getName());
            if (service != null) {
                ImageView imageView = new ImageView(this);
                service.load(this, shareBuilder.getImageUrl())
                        .onLoadCallback(new OnPictureLoaderCallback() {
                            @Override
                            public void onSuccess(Drawable drawable) {
                                // Only a BitmapDrawable can supply a bitmap; any other result is
                                // sent without image data.
                                if (drawable != null && drawable instanceof BitmapDrawable) {
                                    // 设置Bitmap
                                    imageObject.setImageData(((BitmapDrawable) drawable).getBitmap());
                                }
                                mWBAPI.shareMessage(WeiboShareActivity.this, weiboMessage, false);
                            }

                            @Override
                            public void onFail(Exception e) {
                                mWBAPI.shareMessage(WeiboShareActivity.this, weiboMessage, false);
                            }
                        }).into(imageView);
            }
        }
    }

    /**
     * 链接分享
     */
    private void generateMediaObject(WeiboMultiMessage weiboMessage, ShareBuilder shareBuilder) {
        WebpageObject mediaObject = new WebpageObject();
        // A fresh random identifier is generated for each share.
        mediaObject.identify = UUID.randomUUID().toString();
        mediaObject.title = shareBuilder.getTitle();
        mediaObject.description = shareBuilder.getDesc();
        mediaObject.actionUrl = shareBuilder.getActionUrl();
        // desc fills both description and defaultText.
        mediaObject.defaultText = shareBuilder.getDesc();
        weiboMessage.mediaObject = mediaObject;

        if (shareBuilder.getBitmap() != null) {
            // A supplied bitmap becomes both the full image and the scaled thumbnail, and the
            // message is sent right away.
            setBitmapForWebShare(weiboMessage, shareBuilder.getBitmap());
            mWBAPI.shareMessage(this, weiboMessage, false);
            return;
        }

        if (!TextUtils.isEmpty(shareBuilder.getImageUrl())) {
            // The image URL is loaded asynchronously, and the message is sent from either
            // callback, with or without the picture.
            IPictureLoaderService service = (IPictureLoaderService) ServiceManager.getInstance().getService(IPictureLoaderService.class.getName());
            if (service != null) {
                ImageView imageView = new ImageView(this);
                service.load(this, shareBuilder.getImageUrl())
                        .onLoadCallback(new OnPictureLoaderCallback() {
                            @Override
                            public void onSuccess(Drawable drawable) {
                                if (drawable != null && drawable instanceof BitmapDrawable) {
                                    setBitmapForWebShare(weiboMessage, ((BitmapDrawable) drawable).getBitmap());
                                }
                                mWBAPI.shareMessage(WeiboShareActivity.this, weiboMessage, false);
                            }

                            @Override
                            public void onFail(Exception e) {
                                mWBAPI.shareMessage(WeiboShareActivity.this, weiboMessage, false);
                            }
                        }).into(imageView);
            }
        } else {
            // 构造一定尺寸的浅灰色位图作为缩略图
            Bitmap bitmap = Bitmap.createBitmap(ScreenUtil.dp2px(45), ScreenUtil.dp2px(45), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.parseColor("#F5F5F5"));
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // The placeholder is encoded as WEBP at quality 50, and its bytes become the web page
            // thumbnail.
            bitmap.compress(Bitmap.CompressFormat.WEBP, 50, os);

            // In this branch the title takes precedence over desc, the reverse of
            // generateImageObject. For example, title "A" and desc "B" give the text "A".
            if (!TextUtils.isEmpty(shareBuilder.getDesc()) || !TextUtils.isEmpty(shareBuilder.getTitle())) {
                //设置文本
                TextObject textObject = new TextObject();
                textObject.text =
                        !TextUtils.isEmpty(shareBuilder.getTitle()) ? shareBuilder.getTitle() : shareBuilder.getDesc();
                weiboMessage.textObject = textObject;
            }

            // mediaObject was assigned at the top of this method, so it is non-null here.
            weiboMessage.mediaObject.thumbData = os.toByteArray();
            mWBAPI.shareMessage(this, weiboMessage, false);
        }
    }

    /**
     * 如果用户使用的是web分享，填充Bitmap
     *
     * @param weiboMessage 分享消息
     * @param bitmap       分享的bitmap
     */
    private void setBitmapForWebShare(WeiboMultiMessage weiboMessage, Bitmap bitmap) {
        // A null bitmap leaves the message unchanged, and the caller still sends it.
        if (bitmap != null) {
            ImageObject imageObject = new ImageObject();
            imageObject.setImageData(bitmap);
            weiboMessage.imageObject = imageObject;

            ByteArrayOutputStream os = new ByteArrayOutputStream();
            int dp45 = ScreenUtil.dp2px(45);
            // The thumbnail is the bitmap scaled to a 45dp square and encoded as WEBP at quality
            // 50, while imageObject keeps the full-size bitmap.
            BitmapUtil.compressBitmap(bitmap, dp45, dp45).compress(Bitmap.CompressFormat.WEBP, 50, os);
            // This relies on generateMediaObject having set mediaObject before it calls here.
            weiboMessage.mediaObject.thumbData = os.toByteArray();
        }
    }


    @Override
    public void onComplete() {
        if (mShareBuilder != null && mShareBuilder.getShareCallback() != null) {
            mShareBuilder.getShareCallback().onSuccess();
        }
    }

    @Override
    public void onError(UiError uiError) {
        if (mShareBuilder != null && mShareBuilder.getShareCallback() != null) {
            // Only the SDK's error message string is forwarded to the share callback.
            mShareBuilder.getShareCallback().onError(uiError.errorMessage);
        }
    }

    @Override
    public void onCancel() {
        if (mShareBuilder != null && mShareBuilder.getShareCallback() != null) {
            mShareBuilder.getShareCallback().onCancel();
        }
    }
}
