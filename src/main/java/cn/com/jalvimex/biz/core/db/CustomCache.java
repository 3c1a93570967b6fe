/*
 * Keeps three cached response strings (recommend list, recommend top, sail list) in the private
 * custom_net_cache SharedPreferences file. getInstance lazily builds one shared instance, and each
 * get/save pair reads or writes one key.
 */
package cn.com.jalvimex.biz.core.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrovel.core.utils.DisplayUtils;

public class CustomCache {
    private static final String FILE_NAME = "custom_net_cache";
    //最新
    public static final String CACHE_RECOMMEND_LIST = "cache_recommend_list";
    //视频头部数据
    public static final String CACHE_RECOMMEND_TOP = "cache_recommend_top";
    //视频列表
    public static final String CACHE_SAIL = "cache_sail";

    private static CustomCache instance;
    /**
     * Static, so the constructor sets it and every method reaches it through the singleton.
     */
    private static SharedPreferences mSharedPreferences;


    private CustomCache(Context context) {
        mSharedPreferences = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
    }

    public static CustomCache getInstance(Context context) {
        // A null context falls back to DisplayUtils.getContext(); the context is only used by the
        // first call, which creates the instance.
        if (context == null) {
            context = DisplayUtils.getContext();
        }
        if (instance == null) {
            instance = new CustomCache(context);
        }
        return instance;
    }

    //获取的数据
    public String getRecommendListData() {
        // Returns an empty string when nothing has been saved under this key.
        return mSharedPreferences.getString(CACHE_RECOMMEND_LIST, "");
    }

    public String getRecommendTopData() {
        return mSharedPreferences.getString(CACHE_RECOMMEND_TOP, "");
    }

    public String getSailListData() {
        return mSharedPreferences.getString(CACHE_SAIL, "");
    }

    //缓存数据
    public void saveRecommendListData(String data) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(CACHE_RECOMMEND_LIST, data);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after sees the new data.
        editor.apply();
    }

    public void saveRecommendToptData(String data) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(CACHE_RECOMMEND_TOP, data);
        editor.apply();
    }

    public void saveSailListData(String data) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(CACHE_SAIL , data);
        editor.apply();
    }
}
