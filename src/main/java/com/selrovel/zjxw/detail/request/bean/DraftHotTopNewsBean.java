package com.selrovel.zjxw.detail.request.bean;

import java.io.Serializable;

/**
 * The hot news of the detail's empty state (EmptyStateFragment); its callers read only an entry's url.
 */
public class DraftHotTopNewsBean implements Serializable {

    public static class HotNewsBean implements Serializable {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
