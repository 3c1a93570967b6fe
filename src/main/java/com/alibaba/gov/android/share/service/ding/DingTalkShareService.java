/*
 * Shares through the DingTalk SDK. It reads the DingTalk entry from the share configuration for
 * its key, creates an SDK API object, checks that DingTalk is installed and supports the API,
 * builds one request message and sends it. A picture in the builder gives an image message.
 * Otherwise a text message is built when there is no action URL, and a web-page message with a
 * thumbnail when there is one. Before sending, the API object and builder are stored in
 * ShareHelper's static fields, so DDShareCallbackActivity can route DingTalk's reply to the
 * builder's callback.
 */
package com.alibaba.gov.android.share.service.ding;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.alibaba.gov.android.api.share.IShareService;
import com.alibaba.gov.android.api.share.ShareBuilder;
import com.alibaba.gov.android.foundation.utils.BitmapUtil;
import com.alibaba.gov.android.foundation.utils.PackageInfoUtil;
import com.alibaba.gov.android.foundation.utils.ScreenUtil;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.share.common.data.ShareItem;
import com.alibaba.gov.android.share.common.helper.ShareHelper;
import com.alibaba.gov.android.share.common.helper.ShareItemUtil;
import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.DDImageMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDTextMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDWebpageMessage;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;

public class DingTalkShareService implements IShareService {
    /**
     * Created anew on each share in shareInternal; isDDShareSupport relies on it already being
     * set.
     */
    private IDDShareApi mIDDShareApi;

    /**
     * Checks installation before API support. On failure it reports the message to the stored
     * builder's callback and as a toast, then returns false.
     */
    private boolean isDDShareSupport() {
        String errorMsg = "";
        boolean isSupport = false;
        if (!mIDDShareApi.isDDAppInstalled()) {
            errorMsg = "请安装钉钉客户端~";
        } else if (!mIDDShareApi.isDDSupportAPI()) {
            errorMsg = "暂不支持分享到好友";
        } else {
            errorMsg = "暂不支持钉钉分享";
            isSupport = true;
        }
        if (!isSupport) {
            if (ShareHelper.sShareBuilder != null && ShareHelper.sShareBuilder.getShareCallback() != null) {
                ShareHelper.sShareBuilder.getShareCallback().onError(errorMsg);
            }
            ToastUtil.showToast(errorMsg);
        }
        return isSupport;
    }

    /**
     * 分享图片
     */
    private void sendImageMessage(SendMessageToDD.Req req, ShareBuilder build) {
        // Any picture string starting with "http", https included, is sent as a remote URL;
        // anything else is treated as Base64 image data.
        if (build.getPic().startsWith("http")) { // 图片是网络图片
            DDImageMessage image = new DDImageMessage();
            image.mImageUrl = build.getPic();    //远程路径
            DDMediaMessage mediaMessage = new DDMediaMessage();
            mediaMessage.mMediaObject = image;
            req.mMediaMessage = mediaMessage;
        } else {
            DDImageMessage image = new DDImageMessage();
            // base64ToByte strips a data-URI prefix before decoding; this branch only runs for a
            // non-empty picture.
            image.mImageData = ShareItemUtil.base64ToByte(build.getPic());//二进制文件
            DDMediaMessage mediaMessage = new DDMediaMessage();
            mediaMessage.mMediaObject = image;
            req.mMediaMessage = mediaMessage;
        }
    }

    /**
     * 分享文本，仅在没有链接时构造文本消息
     */
    private void sendTextMessage(SendMessageToDD.Req req, ShareBuilder build) {
        // The text builder and sendWebPageMessage test opposite conditions on the action URL, so
        // exactly one of them sets req.mMediaMessage.
        if (TextUtils.isEmpty(build.getActionUrl())) {
            DDTextMessage text = new DDTextMessage();
            text.mText = build.getTitle(); // 分享文本内容
            DDMediaMessage mediaMessage = new DDMediaMessage();
            mediaMessage.mMediaObject = text;
            req.mMediaMessage = mediaMessage;
        }
    }

    /**
     * 构造网页类型的消息
     */
    private void sendWebPageMessage(SendMessageToDD.Req req, ShareBuilder build) {
        if (!TextUtils.isEmpty(build.getActionUrl())) {
            DDWebpageMessage webPage = new DDWebpageMessage();
            webPage.mUrl = build.getActionUrl(); // 网页地址
            DDMediaMessage mediaMessage = new DDMediaMessage();  // 钉钉SDK的Message
            mediaMessage.mMediaObject = webPage;
            mediaMessage.mTitle = build.getTitle();
            mediaMessage.mContent = build.getDesc();
            // The thumbnail is scaled to a 45dp square, converted to pixels for the screen
            // density.
            int tragetWidth = ScreenUtil.dp2px(45.0F);
            int targetHeight = tragetWidth;
            // mThumbUrl is never set on this fresh message, so the choice rests on the builder's
            // bitmap alone. Without one, the app icon drawn on a white background becomes the
            // thumbnail.
            if (TextUtils.isEmpty(mediaMessage.mThumbUrl) && build.getBitmap() == null) {
                Bitmap srcBitmap = BitmapUtil.drawableToBitmap(PackageInfoUtil.getAppIcon());
                srcBitmap = BitmapUtil.drawBackground4Bitmap(Color.WHITE, srcBitmap);
                Bitmap bitmap = BitmapUtil.compressBitmap(srcBitmap, tragetWidth, targetHeight);
                mediaMessage.setThumbImage(bitmap);
            } else {
                mediaMessage.mThumbUrl = build.getImageUrl();
                Bitmap bitmap = BitmapUtil.compressBitmap(build.getBitmap(), tragetWidth, targetHeight);
                mediaMessage.setThumbImage(bitmap);
            }
            req.mMediaMessage = mediaMessage;
        }
    }

    private void shareInternal(Activity activity, ShareBuilder build) {
        ShareHelper.shareStarted();
        // Reads the cached configuration. If no DingTalk entry exists, this throws to the caller
        // of share.
        ShareItem shareItem = ShareItemUtil.getCurrentShareItem("DingTalkShare");
        if (shareItem == null) {
            throw new RuntimeException("钉钉分享key不能为null");
        }

        SendMessageToDD.Req req = new SendMessageToDD.Req();
        mIDDShareApi = DDShareApiFactory.createDDShareApi(activity, shareItem.getShareKey(), true);
        if (!isDDShareSupport()) {
            return;
        }

        if (!TextUtils.isEmpty(build.getPic())) {
            sendImageMessage(req, build);
        } else {
            sendTextMessage(req, build);
            sendWebPageMessage(req, build);
        }
        // Stored only after the support check passes and just before sending, so the callback
        // activity handles the reply with the same API object that sent this request.
        ShareHelper.sDDShareApi = mIDDShareApi;
        ShareHelper.sShareBuilder = build;
        mIDDShareApi.sendReq(req);
    }

    @Override
    public void share(Activity activity, ShareBuilder build) {
        // Storing the builder before shareInternal lets isDDShareSupport report a failure to its
        // callback. shareInternal stores it again before sending.
        ShareHelper.sShareBuilder = build;
        shareInternal(activity, build);
    }
}
