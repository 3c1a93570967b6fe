/*
 * Creates a face recognition service by reflection from a type string. The class name comes from
 * the matching configured item's implClass. It falls back to a built-in name for the type when no
 * item matches or implClass is empty. The class needs an accessible no-argument constructor. Any
 * failure shows a toast and returns null, and an empty type returns null without a toast.
 */
package com.alibaba.gov.android.facerecognition.util;

import android.text.TextUtils;

import com.alibaba.gov.android.api.facerecognation.service.base.IEPFaceRecognitionService;
import com.alibaba.gov.android.facerecognition.data.EPFaceRecognitionItem;
import com.alibaba.gov.android.foundation.utils.ToastUtil;

import java.util.List;

import io.reactivex.annotations.Nullable;

/**
 * 通过反射获取实例
 */
public class EPFaceRecognitionFactoryHelper {

    /**
     * Linear search that returns the first item whose type equals the argument, or null if none
     * matches. type must be non-null, which the caller ensures.
     */
    private static EPFaceRecognitionItem getCurrentRecognitionItem(String type) {
        List<EPFaceRecognitionItem> mRecognitionItems = EPFaceRecognitionUtil.getFaceRecognitionItems();
        for (EPFaceRecognitionItem item : mRecognitionItems) {
            if (type.equals(item.getType())) {
                return item;
            }
        }
        return null;
    }

    /**
     * 默认实现类
     */
    private static String getDefaultImplClass(String type) {
        if ("ZimRecognition".equals(type)) {
            return "com.alibaba.gov.android.facerecognition.service.zim.ZimFaceRecognitionService";
        } else if ("CtidRecognition".equals(type)) {
            return "com.alibaba.gov.android.facerecognition.service.ctid.CtidFaceRecognitionService";
        } else if ("alipay".equals(type)) {
            return "com.alibaba.gov.android.facerecognition.service.verify.AlipayFaceRecognitionService";
        } else if ("kexin".equals(type)) {
            return "com.alibaba.gov.android.facerecognition.service.verify.KexinFaceRecognitionService";
        } else if ("netId".equals(type)) {
            return "com.alibaba.gov.android.facerecognition.service.netId.NetIdVerifyService";
        }
        // An unknown type yields an empty name, which Class.forName rejects, so the caller ends in
        // its catch block.
        return "";
    }

    @Nullable
    public static IEPFaceRecognitionService getFaceRecognitionService(String type) {
        if(!TextUtils.isEmpty(type)){
        try {
            // 如果在配置文件中获取不到该type的配置，则使用默认的配置
            EPFaceRecognitionItem currentRecognitionItem = getCurrentRecognitionItem(type);
            if (currentRecognitionItem != null) {
                String className = currentRecognitionItem.getImplClass();
                if (TextUtils.isEmpty(className)) {
                    className = getDefaultImplClass(type);
                }
                // A class that does not implement IEPFaceRecognitionService throws
                // ClassCastException here, which is caught below.
                return (IEPFaceRecognitionService) Class.forName(className).newInstance();
            }
            return (IEPFaceRecognitionService) Class.forName(getDefaultImplClass(type)).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            // Shown for every caught failure: an unknown class, a failed instantiation, a bad
            // cast, or an error while parsing the config list.
            ToastUtil.showToast("抱歉，暂不支持该认证方式");
        }
        }
        return null;
    }

}
