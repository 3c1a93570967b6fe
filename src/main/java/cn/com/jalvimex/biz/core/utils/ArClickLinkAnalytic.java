/*
 * Decides whether a URL points at the native AR scan page and, when it does, reports an AR click
 * event before returning true.
 */
package cn.com.jalvimex.biz.core.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.com.jalvimex.biz.core.R;
import cn.torvavel.news.analytics.Analytics;

public class ArClickLinkAnalytic {
    public static boolean isARLink(Context context, String url,String pageName) {
        // Reports without a channel id or channel name.
        return isARLink(context,url,pageName,null,null);
    }

    public static boolean isARLink(Context context, String url , String pageName , String channelId, String channelTitle) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return false;
        }
        String path = uri.getPath();
        // Only the URL path is compared with the router_path_native_ar_scan string resource;
        // scheme, host and query do not affect the match.
        if (!TextUtils.equals(path, context.getString(R.string.router_path_native_ar_scan))) {
            return false;
        }
        String arId = uri.getQueryParameter("");
        // The AR id is null when the query parameter is absent and is reported as it is.
        Analytics.createBuilderWithPageAndTrack("",pageName,false)
                .eventName("")
                .recommendContentId(arId)
                .eventLinkUrl(url)
                .eventChannelClassId(channelId)
                .eventChannelClassName(channelTitle)
                .build().report();
        return true;
    }
}
