/*
 * Loads the list of share channels once from the app config's "share" entry and caches it in a
 * static field. It also offers lookup by type, plus helpers that decode Base64 image data,
 * optionally prefixed as a data URI, into bytes or a Bitmap. The list is built lazily by
 * getShareItems, while getCurrentShareItem here reads the cache directly, so it depends on
 * getShareItems having run first.
 */
package com.alibaba.gov.android.share.common.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.share.common.data.ShareItem;

import java.util.ArrayList;
import java.util.List;

public class ShareItemUtil {
    /**
     * Null until the first getShareItems call; after that it is non-null, though possibly empty.
     */
    private static List<ShareItem> sShareItemList;

    public static Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = base64ToByte(base64Data);
        if (bytes == null) {
            return null;
        }
        // BitmapFactory returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static byte[] base64ToByte(String base64String) {
        if (TextUtils.isEmpty(base64String)) {
            return null;
        }
        // For a data URI of the form "data:image/png;base64,<payload>", only the part after the
        // first comma is decoded.
        if (base64String.startsWith("data:image")) {
            base64String = base64String.split(",")[1];
        }
        return Base64.decode(base64String, Base64.DEFAULT);
    }

    public static ShareItem getCurrentShareItem(String type){
        if (TextUtils.isEmpty(type)) {
            return null;
        }

        List<ShareItem>  shareItems = sShareItemList;
        for (ShareItem item : shareItems) {
            if(type.equals(item.getType())){
                return item;
            }
        }
        return null;
    }

    public static List<ShareItem> getShareItems() {
        GLog.i("ZWShare", "ShareItemUtil.getShareItems, sShareItemList = " + sShareItemList);
        // Parsing runs only on the first call. The empty list is assigned before parsing, so a
        // failure still leaves a non-null cached list.
        if (sShareItemList == null) {
            sShareItemList = new ArrayList<>();
            try {
                String shareItemsStr = AppConfig.getString("share");
                GLog.i("ZWShare", "shareItemsStr = " + shareItemsStr);
                JSONObject jsonObj = JSON.parseObject(shareItemsStr);
                // Reading shareItems as a string and then reparsing it accepts both a JSON array
                // and a string that holds one. Each element must be an object with desc, type,
                // shareKey, shareSecret and optional implClass.
                String shareItemListStr = jsonObj.getString("shareItems");
                JSONArray jsonArr = JSON.parseArray(shareItemListStr);
                for (int i = 0; i < jsonArr.size(); i++) {
                    JSONObject itemObj = (JSONObject) jsonArr.get(i);
                    ShareItem item = new ShareItem();
                    item.setDesc(itemObj.getString("desc"));
                    item.setType(itemObj.getString("type"));
                    item.setShareKey(itemObj.getString("shareKey"));
                    item.setShareSecret(itemObj.getString("shareSecret"));
                    item.setImplClass(itemObj.getString("implClass"));
                    sShareItemList.add(item);
                }
            } catch (Exception e) {
                GLog.e("ZWShare", Log.getStackTraceString(e));
                e.printStackTrace();
                // Any parse error, such as a missing "share" entry or an element that is not an
                // object, discards items added so far. The cache is therefore all or nothing, and
                // it is not reloaded on later calls.
                sShareItemList.clear();
            }
        }

        return sShareItemList;
    }
}
