package zjol.com.cn.fashion.utils;

import android.text.TextUtils;

import cn.com.jalvimex.biz.core.model.ShortVideoBean;

import com.selrovel.core.db.SPHelper;
import com.selrovel.core.utils.JsonUtils;

/**
 * The last page of the community's selected (recommend) list, kept as JSON in the preferences so
 * the page can show it at once on the next start, before its request returns.
 */
public final class RecommendCache {

    private static final String KEY = "fashion_select_recommend_cache";

    private static ShortVideoBean cache;
    private static boolean loaded;

    private RecommendCache() {
    }

    public static synchronized ShortVideoBean get() {
        if (!loaded) {
            loaded = true;
            String json = SPHelper.getInstance().getString(KEY, null);
            if (!TextUtils.isEmpty(json)) {
                cache = JsonUtils.parseObject(json, ShortVideoBean.class);
            }
        }
        return cache;
    }

    public static synchronized void save(ShortVideoBean bean) {
        cache = bean;
        loaded = true;
        if (bean == null) {
            SPHelper.getInstance().remove(KEY);
        } else {
            SPHelper.getInstance().put(KEY, JsonUtils.toJson(bean));
        }
    }
}
