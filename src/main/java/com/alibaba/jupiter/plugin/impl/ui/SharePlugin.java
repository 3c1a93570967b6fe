/*
 * Lets the user pick a share channel from the share factory's picker, then shares title, content,
 * image, pic and url through that channel's service. Parameters are read up front as finals so the
 * anonymous listeners can use them, and the factory comes from ServiceManager. Once a channel is
 * chosen, its service is fetched, the url is wrapped behind a fixed download-page prefix, and the
 * share result is mapped onto the script callback.
 */
package com.alibaba.jupiter.plugin.impl.ui;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.share.IOnShareTypeSelectListener;
import com.alibaba.gov.android.api.share.IShareFactoryService;
import com.alibaba.gov.android.api.share.IShareService;
import com.alibaba.gov.android.api.share.ShareBuilder;
import com.alibaba.gov.android.api.share.ShareCallback;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SharePlugin extends EGApiPlugin {

    /**
     * Same prefix format as DirectSharePlugin: the encoded url is appended as the value of the
     * final query parameter.
     */
    private static final String URL_PRE = "http://portal.example/download/?_aaid=4&preferredContainer=zlb&goto=zwfw%3A%2F%2Fwebview%3Fh5Url%3D";
    @Override
    public void execute(final JSONObject context,final IJSCallback callback) {
        final String title = context.getString("title");
        final String content = context.getString("content");
        final String image = context.getString("image");
        final String url = context.getString("url");
        final String pic = context.getString("pic");
        // Code 5 is returned when no share factory is available, before any picker shows.
        final IShareFactoryService factoryService = (IShareFactoryService) ServiceManager.getInstance().getService(IShareFactoryService.class.getName());
        if (null == factoryService) {
            GLog.e("JupiterPlugin", "factoryService is null");
            callback.onFailure(5, "factoryService is null");
            return;
        }
        // execute returns once the picker is showing, and nothing reaches the callback until a
        // channel is chosen; the cast requires mContext to be an Activity.
        factoryService.show((Activity) mContext, new IOnShareTypeSelectListener() {
            @Override
            public void onItemSelected(String action) {
                // The selected action is used directly as the service key, with no short-name
                // mapping as in DirectSharePlugin.
                IShareService shareService = factoryService.getShareService(action);
                if (null == shareService) {
                    GLog.e("JupiterPlugin", "shareService is null");
                    callback.onFailure(1001, action + " is not registered");
                    return;
                }

                GLog.i("JupiterPlugin", "begin share title = " + title + ", content = " + content + ",image = " + image + ",url = " + url);
                String realUrl;
                try{
                    // A null url stays null; otherwise it is URL-encoded, so a space becomes + and
                    // a slash becomes %2F.
                    realUrl = url == null ? null : URL_PRE+URLEncoder.encode(url,"UTF-8");
                }catch (UnsupportedEncodingException e){
                    e.printStackTrace();
                    // Every Java platform must support UTF-8, so this unencoded fallback is not
                    // expected to run.
                    realUrl = URL_PRE+url;
                }
                // Unlike the direct variant, this one passes pic as well.
                shareService.share((Activity) mContext, new ShareBuilder().title(title).description(content).setImageUrl(image).actionUrl(realUrl).setPic(pic).shareCallback(new ShareCallback() {
                    @Override
                    public void onSuccess() {
                        GLog.i("JupiterPlugin", "share onSuccess");
                        callback.onSuccess();
                    }

                    @Override
                    public void onCancel() {
                        GLog.e("JupiterPlugin", "share onCancel");
                        // A cancel is reported as -1 with a user-cancelled message.
                        callback.onFailure(-1, "用户取消操作");
                    }

                    @Override
                    public void onStart() {
                        GLog.i("JupiterPlugin", "share onStart");
                    }

                    @Override
                    public void onError(String message) {
                        GLog.e("JupiterPlugin", "share onError(" + message);
                        // Share errors report 1002 here, while a missing service for the chosen
                        // action reports 1001.
                        callback.onFailure(1002, message);
                    }
                }));
            }
        });

    }
}
