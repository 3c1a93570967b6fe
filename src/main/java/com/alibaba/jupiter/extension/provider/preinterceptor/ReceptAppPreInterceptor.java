/*
 * Blocks opening a receipt-type URL when the server's check comes back false. intercept parses the
 * url and sends a synchronous check using the channel read from global config at construction.
 * When the response's data flag is false, it posts a toast to the main thread and returns true.
 * Every other case returns false and lets the start go on.
 */
package com.alibaba.jupiter.extension.provider.preinterceptor;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ali.zw.mvp.jupiter.api.provider.IJupiterStartUrlInterceptor;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.extension.tool.ReceptAppUtil;

public class ReceptAppPreInterceptor implements IJupiterStartUrlInterceptor {
    private String channelId;

    public ReceptAppPreInterceptor() {
        try {
            // If the config read fails, channelId stays null and intercept returns false for every
            // URL.
            this.channelId = AppConfig.getString("appId", "global_config");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean intercept(Bundle bundle) {
        String url = bundle.getString("url");
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        ReceptAppUtil.UrlBean urlBean = ReceptAppUtil.getUrlBeanFromUrl(url);
        if (urlBean.urlType != ReceptAppUtil.UrlType.Recept || TextUtils.isEmpty(urlBean.id)) {
            return false;
        }

        if (TextUtils.isEmpty(channelId)) {
            return false;
        }

        // Only Recept URLs get this far, so type is always matterCategory here.
        String type = urlBean.urlType == ReceptAppUtil.UrlType.Recept ? "matterCategory" : "app";
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (httpService == null) {
            return false;
        }

        ZWResponse rsp = httpService.executeSync(new ReceiptAppPreInterceptorApi(channelId, type, urlBean.id));
        if (rsp != null) {
            try {
                JSONObject jsonObject = JSON.parseObject(String.valueOf(rsp.getResult()));
                // A missing data field throws on unboxing and is caught, so the start is allowed.
                boolean needDownload = (jsonObject != null) && !jsonObject.getBoolean("data");
                if (needDownload) {
                    // The toast is posted to the main looper so it shows on the UI thread
                    // whichever thread runs intercept.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast("请下载浙里办APP进行办理");
                        }
                    });
                }
                return needDownload;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }
}
