/*
 * Turns a share type into a working IShareService. It finds the type's entry among the configured
 * share items, takes the entry's implementation class name or falls back to a built-in name for
 * known types, and instantiates that class by reflection. A type with no configured entry counts
 * as unsupported even if a built-in class exists, and every failure ends in a toast and null.
 */
package com.alibaba.gov.android.share.common.helper;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.gov.android.api.share.IShareService;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.share.common.data.ShareItem;

import java.util.List;

public class ShareFactoryHelper {

    /**
     * Unknown types get an empty name, so Class.forName throws and getShareService falls through
     * to the unsupported toast.
     */
    @NonNull
    private String getDefaultImplClass(String type) {
        if ("WeChatShare".equals(type)) {
            return "com.alibaba.gov.android.share.service.wx.WeChatShareService";
        }
        if ("WeChatMomentsShare".equals(type)) {
            return "com.alibaba.gov.android.share.service.wx.WeChatMomentsShareService";
        } else if ("DingTalkShare".equals(type)) {
            return "com.alibaba.gov.android.share.service.ding.DingTalkShareService";
        } else if ("WeiboShare".equals(type)) {
            return "com.alibaba.gov.android.share.service.weibo.WeiboShareService";
        } else if ("CopyLinkShare".equals(type)) {
            return "com.alibaba.gov.android.share.service.copy.CopyLinkShareService";
        }
        return "";
    }

    /**
     * Linear scan of the cached list; when types repeat, the first match wins. type must be
     * non-null because it is dereferenced.
     */
    public static ShareItem getCurrentShareItem(String type){
        List<ShareItem>  shareItems = ShareItemUtil.getShareItems();
        for (ShareItem item : shareItems) {
            if(type.equals(item.getType())){
                return item;
            }
        }
        return null;
    }

    @Nullable
    public IShareService getShareService(String type) {
        if (TextUtils.isEmpty(type)) {
            return null;
        }

        try {
            ShareItem  shareItem = getCurrentShareItem(type);
            if(shareItem != null){
                String implClass = shareItem.getImplClass();
                if (TextUtils.isEmpty(implClass)) {
                    implClass = getDefaultImplClass(type);
                }
                // The class needs an accessible no-argument constructor. A missing class, a failed
                // constructor or a failed cast is logged and then reported by the toast below.
                return (IShareService) Class.forName(implClass).newInstance();
            }
        } catch (Exception e) {
            GLog.e("ZWShare", Log.getStackTraceString(e));
            e.printStackTrace();
        }
        ToastUtil.showToast("抱歉，暂不支持该分享方式");
        return null;
    }
}
