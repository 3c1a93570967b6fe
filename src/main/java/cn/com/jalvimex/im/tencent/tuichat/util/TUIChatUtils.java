package cn.com.jalvimex.im.tencent.tuichat.util;

import android.text.TextUtils;

import cn.com.jalvimex.im.tencent.tuichat.bean.message.ImageMessageBean;

import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.util.ImageUtil;

import java.io.File;

/** Helpers of the chat kit's messages. */
public class TUIChatUtils {

    /**
     * The full-size image of an image message on this device: the sender's own file, else the
     * original size downloaded before; null when neither is there.
     */
    public static String getLocalImagePath(ImageMessageBean messageBean) {
        if (messageBean == null) {
            return null;
        }
        V2TIMMessage v2TIMMessage = messageBean.getV2TIMMessage();
        V2TIMImageElem elem = v2TIMMessage == null ? null : v2TIMMessage.getImageElem();
        if (elem == null) {
            return null;
        }
        if ((messageBean.isSelf() || v2TIMMessage.getSender() == null) && isFile(elem.getPath())) {
            return elem.getPath();
        }
        for (ImageMessageBean.ImageBean image : messageBean.getImageBeanList()) {
            if (image.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN) {
                String path = ImageUtil.generateImagePath(image.getUUID(), V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN);
                if (isFile(path)) {
                    return path;
                }
            }
        }
        return null;
    }

    private static boolean isFile(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }
}
