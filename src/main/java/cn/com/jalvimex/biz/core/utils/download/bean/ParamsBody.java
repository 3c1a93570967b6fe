/*
 * Holds the settings for one download request: source address, file name, public or private target
 * directory, a callback and an opaque tag. Values are collected through chained setters on the
 * nested Builder, and build() hands the builder to the private constructor, which copies each
 * value out through the Builder's static getters. The resulting fields are public and mutable. Any
 * value never set stays null, except saveToPublicStorage, which starts as true.
 */
package cn.com.jalvimex.biz.core.utils.download.bean;

import cn.com.jalvimex.biz.core.utils.download.callback.OnDownloadCallback;

/**
 * @Describe 下载请求实体类
 */
public class ParamsBody {
    public String url;
    public String fileName;
    public String publicDirectoryName;//公开存储目录名称
    public String privateDirectoryPath;//私有存储目录路径
    public boolean saveToPublicStorage;
    public OnDownloadCallback callback;
    public Object tag;


    /**
     * Private, so instances come only from Builder.build(); it copies the builder's values at that
     * moment, so reassigning a builder field afterwards does not change this object, though tag
     * and callback still point to the same objects.
     */
    private ParamsBody(Builder builder) {
        tag = Builder.getTag(builder);
        publicDirectoryName = Builder.getPublicDirectoryName(builder);
        privateDirectoryPath = Builder.getPrivateDirectoryPath(builder);
        url = Builder.getUrl(builder);
        fileName = Builder.getFileName(builder);
        saveToPublicStorage = Builder.getSaveToPublicStorage(builder);
        callback = Builder.getCallback(builder);
    }

    public static class Builder {
        private String url;
        private String fileName;
        private String publicDirectoryName;
        private String privateDirectoryPath;
        /**
         * Defaults to true, so a builder that never calls setSaveToPublicStorage yields a request
         * aimed at public storage.
         */
        private boolean saveToPublicStorage = true;
        private OnDownloadCallback callback;
        private Object tag;

        public Builder() {
        }

        /**
         * These static accessors take the builder as an argument so the outer constructor can read
         * its private fields; any caller holding a Builder can read them the same way.
         */
        public static Object getTag(Builder builder) {
            return builder.tag;
        }

        public static String getPublicDirectoryName(Builder builder) {
            return builder.publicDirectoryName;
        }

        public static String getPrivateDirectoryPath(Builder builder) {
            return builder.privateDirectoryPath;
        }

        public static String getUrl(Builder builder) {
            return builder.url;
        }

        public static String getFileName(Builder builder) {
            return builder.fileName;
        }

        public static boolean getSaveToPublicStorage(Builder builder) {
            return builder.saveToPublicStorage;
        }

        public static OnDownloadCallback getCallback(Builder builder) {
            return builder.callback;
        }

        public Builder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        /**
         * url 代表下载的资源地址。
         */
        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * 设置公开存储目录名称。
         */
        public Builder setPublicDirectoryName(String publicDirectoryName) {
            this.publicDirectoryName = publicDirectoryName;
            return this;
        }

        /**
         * 设置私有存储目录路径。
         */
        public Builder setPrivateDirectoryPath(String privateDirectoryPath) {
            this.privateDirectoryPath = privateDirectoryPath;
            return this;
        }

        /**
         * 设置下载的文件名称。
         */
        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        /**
         * 下载的文件是否存储在公开目录中，默认为 true
         */
        public Builder setSaveToPublicStorage(boolean saveToPublicStorage) {
            this.saveToPublicStorage = saveToPublicStorage;
            return this;
        }

        /**
         * 下载回调
         */
        public Builder callback(OnDownloadCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Each call makes a new ParamsBody from the current values without any checks, so url,
         * fileName and the directory fields may come through as null.
         */
        public ParamsBody build() {
            return new ParamsBody(this);
        }
    }
}
