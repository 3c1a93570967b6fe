/*
 * Turns relative request paths into absolute URLs. It uses the scheme from APIManager and the API
 * host from SettingManager, both read on every call, so a changed host setting applies from the
 * next request on.
 */
package cn.com.jalvimex.biz.core.network;

import android.content.Context;
import android.net.Uri;

import cn.com.jalvimex.biz.core.db.SettingManager;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.option.UrlTransform;

public class DailyUrlTransform implements UrlTransform {

    private Context mContext;

    public DailyUrlTransform(Context context) {
        mContext = context;
    }

    private String getBaseUrl() {
        String scheme = APIManager.scheme(mContext);
        // encodedAuthority keeps the host string as stored, including any port.
        Uri uri = new Uri.Builder()
                .encodedAuthority(SettingManager.getInstance().getApiHost(mContext))
                .scheme(scheme).build();
        return uri.toString();
    }

    @Override
    public String onUrlTransform(String url) {
        if (url != null && url.startsWith("/")) {
            url = getBaseUrl() + url;
        }
        return url;
    }
}
