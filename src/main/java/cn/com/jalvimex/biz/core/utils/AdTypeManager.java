/*
 * Maps ad type strings to numeric style codes and turns a list of ad slot codes into a fastjson
 * structure; it also exposes two static maps shared as per-channel ad position caches.
 */
package cn.com.jalvimex.biz.core.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ad.Slot;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdTypeManager {

    /**
     * 根据广告标识获取广告样式
     */
    public static int getAdStyle(@Nullable String adType) {
        int adStyle = 0;
        if (TextUtils.isEmpty(adType)) {
            return adStyle;
        }
        //目前有以下规则
        if (adType.contains("jiaodian")) {
            adStyle = 2;
        } else if (adType.contains("newssum")) {
            adStyle = 3;
        } else if (adType.contains("videorec")) {
            adStyle = 4;
        } else if (adType.contains("banner")) {
            adStyle = 1;
        }
        return adStyle;
    }

    /**
     * 广告位缓存
     */
    @Nullable
    public static HashMap<String, List<String>> channelAdCodeListMap = new HashMap<>();

    @Nullable
    public static HashMap<String, HashMap<Integer,Integer>> channelHZAdCodeListMap = new HashMap<>();

    /**
     * Each code becomes a Slot and the list is converted with JSON.toJSON; a null or empty list,
     * or a conversion failure, gives null.
     */
    public static @Nullable Object getAdParam(@Nullable List<String> codes) {
        if (codes == null || codes.isEmpty()) {
            return null;
        }
        List<Slot> slots = new ArrayList<>();
        for (String code : codes) {
            slots.add(new Slot(code));
        }
        try {
            return JSON.toJSON(slots);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
