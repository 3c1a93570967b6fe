package cn.com.jalvimex.im.tencent.tuichat.bean.message;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.com.jalvimex.im.R;

import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuicore.util.ImageUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An image message: the sizes of the image that the IM cloud keeps (original, thumbnail, large),
 * the file shown (the sender's own file, else a thumbnail downloaded before) and the image's size.
 */
public class ImageMessageBean extends TUIMessageBean {

    private String dataPath;
    private int imgWidth;
    private int imgHeight;
    private final List<ImageBean> imageBeanList = new ArrayList<>();

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        imageBeanList.clear();
        V2TIMImageElem elem = v2TIMMessage.getImageElem();
        if (elem != null) {
            for (V2TIMImageElem.V2TIMImage image : elem.getImageList()) {
                imageBeanList.add(new ImageBean(image));
            }
            String localPath = elem.getPath();
            // The sender's own file (a message not sent yet has no sender: it is ours too).
            if ((isSelf() || v2TIMMessage.getSender() == null) && !TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
                dataPath = localPath;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(localPath, options);
                imgWidth = Math.max(options.outWidth, 0);
                imgHeight = Math.max(options.outHeight, 0);
            } else {
                for (ImageBean image : imageBeanList) {
                    if (image.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB) {
                        imgWidth = image.getWidth();
                        imgHeight = image.getHeight();
                        String path = ImageUtil.generateImagePath(image.getUUID(), V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB);
                        if (new File(path).exists()) {
                            dataPath = path;
                        }
                    }
                }
            }
        }
        Context context = TUIConfig.getAppContext();
        setExtra(context == null ? null : context.getString(R.string.picture_extra));
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    /** The file shown: the sender's own image, or a downloaded size of it; null until one is there. */
    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public List<ImageBean> getImageBeanList() {
        return imageBeanList;
    }

    /** One size of the image in the IM cloud. */
    public static class ImageBean implements Serializable {

        /** What a download of the image tells. */
        public interface ImageDownloadCallback {
            void onProgress(long currentSize, long totalSize);

            void onError(int code, @Nullable String desc);

            void onSuccess();
        }

        private final V2TIMImageElem.V2TIMImage image;

        public ImageBean(V2TIMImageElem.V2TIMImage image) {
            this.image = image;
        }

        /** V2TIMImageElem.V2TIM_IMAGE_TYPE_*: 0 original, 1 thumbnail, 2 large. */
        public int getType() {
            return image.getType();
        }

        public String getUUID() {
            return image.getUUID();
        }

        public String getUrl() {
            return image.getUrl();
        }

        public int getWidth() {
            return image.getWidth();
        }

        public int getHeight() {
            return image.getHeight();
        }

        public int getSize() {
            return image.getSize();
        }

        /** Saves this size of the image to path. */
        public void downloadImage(String path, ImageDownloadCallback callback) {
            image.downloadImage(path, new V2TIMDownloadCallback() {
                @Override
                public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
                    callback.onProgress(progressInfo.getCurrentSize(), progressInfo.getTotalSize());
                }

                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String desc) {
                    callback.onError(code, desc);
                }
            });
        }
    }
}
