package com.nornezo.cshd;

import android.net.Uri;

import com.nornezo.cbn.base.config.ConfigUtil;
import com.nornezo.cbn.common.utilcode.util.StringUtils;

/**
 * The content API settings that come from the server configuration (ConfigUtil): the key the app's
 * signature is checked against, the search tag, the TV recommend URL and the filter URL.
 */
public class WSConfig {

    /** The key the app signature must equal before content is requested ("" until configured). */
    public static String getConfigSignKey() {
        return ConfigUtil.getConfig().getCxwsdkSignKey();
    }

    /** The media types a search asks for. */
    public static String getSearchTag() {
        return ConfigUtil.getConfig().getTag_name();
    }

    /** The TV channel's recommend feed. */
    public static String getConfigRecommendUrl() {
        return ConfigUtil.getConfig().getWasu_tv_recommend_url();
    }

    /**
     * The filter-label request of a tag: the screen's request URL, or else the configured search
     * condition URL, with the tag's key and name as query parameters.
     */
    public static String getFiltrUrl(String key, String name, String reqUrl) {
        String url = StringUtils.isEmpty(reqUrl) ? ConfigUtil.getConfig().getSearch_condition_url() : reqUrl;
        if (StringUtils.isEmpty(url)) return "";
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (!StringUtils.isEmpty(key)) builder.appendQueryParameter("key", key);
        if (!StringUtils.isEmpty(name)) builder.appendQueryParameter("name", name);
        return builder.build().toString();
    }
}
