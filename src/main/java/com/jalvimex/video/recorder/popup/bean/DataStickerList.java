/*
 * Serializable model for a sticker list: an outer holder wrapping a list of sticker entries, each
 * with an id, name, preview image URL, two resource URLs and a sort number. The accessors are
 * plain, except that the resource URL getter falls back to the Android-specific URL when the
 * general one is empty.
 */
package com.jalvimex.video.recorder.popup.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class DataStickerList implements Serializable {
    private List<StickerBean> ugc_sticker_list;

    public List<StickerBean> getUgc_sticker_list() {
        return ugc_sticker_list;
    }

    public void setUgc_sticker_list(List<StickerBean> ugc_sticker_list) {
        this.ugc_sticker_list = ugc_sticker_list;
    }

    public static class StickerBean implements Serializable {
        private int id;
        private String name;
        private String pic_url;
        private String resource_url;
        private String android_resource_url;
        private long sort_number;

        public String getAndroid_resource_url() {
            return android_resource_url;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic_url() {
            return pic_url;
        }

        /**
         * TextUtils.isEmpty counts both null and "" as empty, so a null or "" resource_url yields
         * android_resource_url instead, which may itself be null.
         */
        public String getResource_url() {
            return TextUtils.isEmpty(resource_url) ? android_resource_url : resource_url;
        }

        public long getSort_number() {
            return sort_number;
        }

        public void setAndroid_resource_url(String android_resource_url) {
            this.android_resource_url = android_resource_url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public void setResource_url(String resource_url) {
            this.resource_url = resource_url;
        }

        public void setSort_number(long sort_number) {
            this.sort_number = sort_number;
        }

        public StickerBean() {
        }

        /**
         * Leaves id and sort_number at 0 and android_resource_url null, so getResource_url returns
         * the given resource_url unless it is empty.
         */
        public StickerBean(String name, String resource_url, String pic_url) {
            this.name = name;
            this.resource_url = resource_url;
            this.pic_url = pic_url;
        }
    }
}
