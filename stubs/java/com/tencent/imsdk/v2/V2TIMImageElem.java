// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served by any Maven registry):
// the image element of a message: the local file it was made from (on the sender's device) and,
// once sent, the list of its sizes (original, thumbnail, large) that the IM cloud keeps, each
// downloadable to a file.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMImageElem extends V2TIMElem {
    public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0;
    public static final int V2TIM_IMAGE_TYPE_THUMB = 1;
    public static final int V2TIM_IMAGE_TYPE_LARGE = 2;

    String path;
    private final List<V2TIMImage> imageList = new ArrayList<>();

    /** The local file the message was made from; null on the receiving side. */
    public String getPath() {
        return path;
    }

    public List<V2TIMImage> getImageList() {
        return imageList;
    }

    public static class V2TIMImage implements java.io.Serializable {
        private String uuid;
        private String url;
        private int type = V2TIM_IMAGE_TYPE_ORIGIN;
        private int size;
        private int width;
        private int height;

        public V2TIMImage(String uuid, String url, int width, int height) {
            this.uuid = uuid;
            this.url = url;
            this.width = width;
            this.height = height;
        }

        V2TIMImage(String uuid, int type, int size, int width, int height) {
            this(uuid, null, width, height);
            this.type = type;
            this.size = size;
        }

        public String getUUID() {
            return uuid;
        }

        /** The image's address; the cloud of this stand-in serves its files only through downloadImage. */
        public String getUrl() {
            return url;
        }

        public int getType() {
            return type;
        }

        /** In bytes. */
        public int getSize() {
            return size;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        /** Saves this size of the image from the IM cloud to path. */
        public void downloadImage(String path, V2TIMDownloadCallback callback) {
            LocalIMServer.get().download(uuid, path, callback);
        }
    }
}
