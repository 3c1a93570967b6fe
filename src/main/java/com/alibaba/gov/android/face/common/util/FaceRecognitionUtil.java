/*
 * Parses the face-recognition item list from app config once and caches it in a static list. The
 * picker dialog and the service helper both reuse that list.
 */
package com.alibaba.gov.android.face.common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.face.common.data.FaceRecognitionItem;

import java.util.ArrayList;
import java.util.List;

public class FaceRecognitionUtil {

    private static List<FaceRecognitionItem> sFaceRecognitionList;

    public static List<FaceRecognitionItem> getFaceRecognitionItems(){
        // The list is built only on the first call; later calls return the same list, so config
        // changes after the first read are not seen.
        if (sFaceRecognitionList== null){
            sFaceRecognitionList = new ArrayList<>();
            JSONObject faceRecognitionConfig = JSON.parseObject(AppConfig.getString("faceRecognition", "module_config"));
            JSONArray faceRecognitionItemsJsonArray = faceRecognitionConfig.getJSONArray("faceRecognitionItems");
            for (int i = 0; i < faceRecognitionItemsJsonArray.size(); i++) {
                // Each array element must be a JSON object; a missing desc, type or implClass
                // field leaves that property null.
                JSONObject faceRecognitionItemJsonObject = (JSONObject) faceRecognitionItemsJsonArray.get(i);
                FaceRecognitionItem item = new FaceRecognitionItem();
                item.setDesc(faceRecognitionItemJsonObject.getString("desc"));
                item.setType(faceRecognitionItemJsonObject.getString("type"));
                item.setImplClass(faceRecognitionItemJsonObject.getString("implClass"));
                sFaceRecognitionList.add(item);
            }
        }
        return sFaceRecognitionList;
    }
}
