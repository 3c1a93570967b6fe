/*
 * Shares to a WeChat chat, the WXSceneSession scene, with the same flow as
 * WeChatMomentsShareService but using the "WeChatShare" key. share publishes the builder for
 * WeChatCallbackActivity. A non-empty pic is delegated to WeChatMomentsShareService.sharePicture
 * with the session scene. Otherwise a web page message is sent with a 45dp thumbnail taken from
 * the builder's bitmap, an image URL or the app icon.
 */
package com.alibaba.gov.android.share.service.wx;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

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
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatShareService implements IShareService {

    @Override
    public void share(Activity activity, ShareBuilder shareBuilder) {
        // WeChatCallbackActivity reads this static later to report the result, so it must be set
        // before sending.
        ShareHelper.sShareBuilder = shareBuilder;
        shareInternal(activity, shareBuilder);
    }

    /**
     * 分享
     */
    private void shareInternal(Context context, ShareBuilder shareBuilder) {
        ShareHelper.shareStarted();
        ShareItem shareItem = ShareItemUtil.getCurrentShareItem("WeChatShare");
        if (shareItem == null) {
            GLog.e("ZWShare", "shareItem is null");
            // The exception reaches the caller of share directly.
            throw new RuntimeException("微信分享key不能为null");
        }

        IWXAPI api = WXAPIFactory.createWXAPI(context, shareItem.getShareKey());
        // Without WeChat installed, only a toast is shown, and the callback is not called.
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast("您还没有安装微信");
            return;
        }

        // 优先按照图片分享
        if (!TextUtils.isEmpty(shareBuilder.getPic())) {
            // The shared static helper sends the pic as a full image to the chat scene, ignoring
            // the action URL and thumbnail fields.
            WeChatMomentsShareService.sharePicture(api, context, shareBuilder, SendMessageToWX.Req.WXSceneSession);
            return;
        }

        // 配置分享参数
        WXWebpageObject webpageObject = new WXWebpageObject();
        if (!TextUtils.isEmpty(shareBuilder.getActionUrl())) {
            webpageObject.webpageUrl = shareBuilder.getActionUrl();
        }
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = shareBuilder.getTitle();
        msg.description = shareBuilder.getDesc();
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        // For example, the title "Title" and desc "Desc" give the transaction "Title_Desc".
        req.transaction = shareBuilder.getTitle() + "_" + shareBuilder.getDesc();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // Stored before any send so that WeChatCallbackActivity can hand it the reply intent.
        ShareHelper.sWXApi = api;
        final int dp45 = ScreenUtil.dp2px(45);

        // 无icon
        if (shareBuilder.getBitmap() == null && TextUtils.isEmpty(shareBuilder.getImageUrl())) {
            msg.setThumbImage(BitmapUtil.compressBitmap(BitmapUtil.drawBackground4Bitmap(Color.WHITE,
                    BitmapUtil.drawableToBitmap(PackageInfoUtil.getAppIcon())), dp45, dp45));
            api.sendReq(req);
            return;
        }

        // 本地图片
        if (shareBuilder.getBitmap() != null) {
            // When both a bitmap and a URL are set, the bitmap wins and the URL is never loaded.
            msg.setThumbImage(BitmapUtil.compressBitmap(shareBuilder.getBitmap(), dp45, dp45));
            api.sendReq(req);
            return;
        }

        // 网络图片
        if (!TextUtils.isEmpty(shareBuilder.getImageUrl())) {
            // The loader uses the application context, and the send waits for its callback; on
            // failure or a non-bitmap drawable, the message is sent without a thumbnail.
            IZWPicLoader service = (IZWPicLoader) ServiceManager.getInstance().getService(IZWPicLoader.class.getName());
            if (service != null) {
                ImageView imageView = new ImageView(context);
                service.load(context.getApplicationContext(), shareBuilder.getImageUrl())
                        .onLoadCallback(new OnPicLoaderCallback() {
                            @Override
                            public void onSuccess(Drawable drawable) {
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

}
