/*
 * Turns a type string into a new IFaceRecognitionService instance. It finds the configured item
 * with that type and instantiates the item's class by reflection. When the item names no class, it
 * uses a hard-coded class name for two known types. An unconfigured type or a failed instantiation
 * shows a toast and returns null; an empty type returns null with no toast.
 */
package com.alibaba.gov.android.face.common.util;

import android.text.TextUtils;

import com.alibaba.gov.android.api.face.recognition.IFaceRecognitionService;
import com.alibaba.gov.android.face.common.data.FaceRecognitionItem;
import com.alibaba.gov.android.foundation.utils.ToastUtil;

import io.reactivex.annotations.Nullable;

import java.util.List;

public class FaceRecognitionFactoryHelper {

    private FaceRecognitionItem getCurrentRecognitionItem(String type) {
        List<FaceRecognitionItem> items = FaceRecognitionUtil.getFaceRecognitionItems();
        for (FaceRecognitionItem item : items) {
            // The first item with a matching type wins if the config lists duplicates; type is
            // non-empty here because the caller checks it.
            if (type.equals(item.getType())) {
                return item;
            }
        }
        return null;
    }

    private String getDefaultImplClass(String type) {
        if ("ZimRecognition".equals(type)) {
            return "com.alibaba.gov.android.face.service.zim.ZimRecognitionService";
        } else if ("CtidRecognition".equals(type)) {
            return "com.alibaba.gov.android.face.service.ctid.CtidRecognitionService";
        }
        // Any other type with no implClass gets an empty name, so Class.forName throws, the
        // exception is caught, and the toast is shown.
        return "";
    }

    @Nullable
    public IFaceRecognitionService getFaceRecognitionService(String type) {
        if (!TextUtils.isEmpty(type)) {
            try {
                FaceRecognitionItem item = getCurrentRecognitionItem(type);
                if (item != null) {
                    String implClass = item.getImplClass();
                    // newInstance needs an accessible no-argument constructor, and the class must
                    // implement IFaceRecognitionService or the cast throws.
                    return (IFaceRecognitionService) Class.forName(TextUtils.isEmpty(implClass) ? getDefaultImplClass(type) : implClass).newInstance();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ToastUtil.showToast("抱歉，暂不支持该认证方式");
        }
        return null;
    }
}
