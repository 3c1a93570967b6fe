/*
 * Shares title, content, image and url straight to one named channel, with no picker. It checks
 * the channel, fetches the share factory from ServiceManager, maps short channel names to service
 * keys and then fetches that channel's share service. It wraps the url behind a fixed
 * download-page prefix and hands everything to the share service. The outcome arrives later
 * through ShareCallback, which maps success, cancel and error onto the script callback.
 */
package com.alibaba.jupiter.plugin.impl.ui;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.share.IShareFactoryService;
import com.alibaba.gov.android.api.share.IShareService;
import com.alibaba.gov.android.api.share.ShareBuilder;
import com.alibaba.gov.android.api.share.ShareCallback;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DirectSharePlugin extends EGApiPlugin {

    /**
     * Fixed prefix; the shared url is URL-encoded and appended as the value of its final query
     * parameter.
     */
    private static final String URL_PRE = "http://portal.example/download/?_aaid=4&preferredContainer=zlb&goto=zwfw%3A%2F%2Fwebview%3Fh5Url%3D";
    @Override
    public void execute(JSONObject context, IJSCallback callback) {
        String channel = context.getString("channel");
        String title = context.getString("title");
        String content = context.getString("content");
        String image = context.getString("image");
        String url = context.getString("url");

        // A missing channel fails with code 2 before any service lookup.
        if (TextUtils.isEmpty(channel)) {
            GLog.e("JupiterPlugin", "channel is empty");
            callback.onFailure(2, "channel is empty");
            return;
        }

        // Code 5 means the share factory is not available.
        IShareFactoryService factoryService = (IShareFactoryService) ServiceManager.getInstance().getService(IShareFactoryService.class.getName());
        if (null == factoryService) {
            GLog.e("JupiterPlugin", "factoryService is null");
            callback.onFailure(5, "factoryService is null");
            return;
        }
        // Known short names become service keys; for example wechat becomes WeChatShare. Any other
        // value is passed through unchanged, so a caller may also send the key itself.
        if(TextUtils.equals(channel,"weibo")){
            channel = "WeiboShare";
        }else if(TextUtils.equals(channel,"wechat_moments")){
            channel = "WeChatMomentsShare";
        }else if(TextUtils.equals(channel,"wechat")){
            channel = "WeChatShare";
        }else if(TextUtils.equals(channel,"dingtalk")){
            channel = "DingTalkShare";
        }

        // Code 1001 is returned when no service is registered under the resolved channel key.
        IShareService shareService = factoryService.getShareService(channel);
        if (null == shareService) {
            GLog.e("JupiterPlugin", "shareService is null. channel = " + channel);
            callback.onFailure(1001, channel + " is not registered");
            return;
        }

        GLog.i("JupiterPlugin", "begin share title = " + title + ", content = " + content + ",image = " + image + ",url = " + url);

        // A null url stays null, so the share carries no action url.
        if (url != null) {
            try{
                url = URL_PRE+ URLEncoder.encode(url,"UTF-8");
            }catch (UnsupportedEncodingException e){
                e.printStackTrace();
                // Every Java platform must support UTF-8, so this fallback, which appends the url
                // unencoded, is not expected to run.
                url = URL_PRE+ url;
            }
        }

        // mContext is cast to Activity, so the plugin must be hosted by an Activity or this cast
        // throws.
        shareService.share((Activity) mContext, new ShareBuilder().title(title).description(content).setImageUrl(image).actionUrl(url).shareCallback(new ShareCallback() {
            @Override
            public void onSuccess() {
                GLog.i("JupiterPlugin", "share onSuccess");
                callback.onSuccess();
            }

            // A cancel is reported as -1 with a user-cancelled message.
            @Override
            public void onCancel() {
                GLog.e("JupiterPlugin", "share onCancel");
                callback.onFailure(-1, "用户取消操作");
            }

            @Override
            public void onStart() {
                GLog.i("JupiterPlugin", "share onStart");
            }

            @Override
            public void onError(String message) {
                GLog.e("JupiterPlugin", "share onError(" + message);
                callback.onFailure(1001, message);
            }
        }));
    }
}
