// Stand-in for the Volcengine TTVideoEngine SDK's DirectUrlSource (not served by any Maven registry).
package com.ss.ttvideoengine.source;

import com.ss.ttvideoengine.strategy.source.StrategySource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DirectUrlSource implements StrategySource {
    private final String vid;
    private final List<UrlItem> items;

    DirectUrlSource(String vid, List<UrlItem> items) {
        this.vid = vid;
        this.items = Collections.unmodifiableList(items);
    }

    @Override
    public String vid() {
        return vid;
    }

    @Override
    public String url() {
        return items.isEmpty() ? null : items.get(0).getUrl();
    }

    public List<UrlItem> getItems() {
        return items;
    }

    public static class Builder {
        private String vid;
        private final List<UrlItem> items = new ArrayList<>();

        public Builder setVid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder addItem(UrlItem item) {
            items.add(item);
            return this;
        }

        public DirectUrlSource build() {
            return new DirectUrlSource(vid, new ArrayList<>(items));
        }
    }

    public static class UrlItem {
        private final String url;
        private final String encodeType;
        private final String cacheKey;

        UrlItem(String url, String encodeType, String cacheKey) {
            this.url = url;
            this.encodeType = encodeType;
            this.cacheKey = cacheKey;
        }

        public String getUrl() {
            return url;
        }

        public String getEncodeType() {
            return encodeType;
        }

        public String getCacheKey() {
            return cacheKey;
        }

        public static class Builder {
            private String url;
            private String encodeType;
            private String cacheKey;

            public Builder setUrl(String url) {
                this.url = url;
                return this;
            }

            public Builder setEncodeType(String encodeType) {
                this.encodeType = encodeType;
                return this;
            }

            public Builder setCacheKey(String cacheKey) {
                this.cacheKey = cacheKey;
                return this;
            }

            public UrlItem build() {
                return new UrlItem(url, encodeType, cacheKey);
            }
        }
    }
}
