/*
 * Serializable record of a news item with an id, title, url and date. It can be built by the
 * four-argument constructor, by the no-argument constructor followed by chained setters, or by a
 * Builder that can also set mlfId and tag. The Builder route is the only one that fills mlfId and
 * tag, and it is the only one that gives date a default.
 */
package com.selrovel.daily.db.bean;

import java.io.Serializable;

public class ReadNewsBean implements Serializable {

    private static final long serialVersionUID = -928229660728461573L;

    /**
     * Used only by Builder.build(). The four public fields are copied through their setters, while
     * mlfId and tag are assigned directly because they have no accessors.
     */
    private ReadNewsBean(Builder b) {
        setId(b.id);
        setTitle(b.title);
        setUrl(b.url);
        setDate(b.date);
        mlfId = b.mlfId;
        tag = b.tag;
    }

    private String id;
    private String title;
    private String url;
    private long   date;
    /** Set through the Builder only; the table keeps id, title, url and date. */
    private String mlfId;
    private String tag;

    /**
     * mlfId and tag stay null here, and date is stored exactly as given, with no current-time
     * default.
     */
    public ReadNewsBean(String id, String title, String url, long date) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.date = date;
    }

    public ReadNewsBean() {
    }

    public long getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Each setter returns this so calls can chain, as in new
     * ReadNewsBean().setId("a").setDate(0L).
     */
    public ReadNewsBean setDate(long date) {
        this.date = date;
        return this;
    }

    public ReadNewsBean setId(String id) {
        this.id = id;
        return this;
    }

    public ReadNewsBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public ReadNewsBean setUrl(String url) {
        this.url = url;
        return this;
    }


    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String id;
        private String title;
        private String url;
        /**
         * The default is the clock in milliseconds when newBuilder() creates the builder, not when
         * build() runs; calling date(val) overrides it.
         */
        private long   date = System.currentTimeMillis();
        private String mlfId;
        private String tag;

        /**
         * The constructor is private, so newBuilder() is the only way to get a builder.
         */
        private Builder() {
        }

        public Builder date(long val) {
            date = val;
            return this;
        }

        public Builder id(String val) {
            id = val;
            return this;
        }

        public Builder mlfId(String val) {
            mlfId = val;
            return this;
        }

        public Builder tag(String val) {
            tag = val;
            return this;
        }

        public Builder title(String val) {
            title = val;
            return this;
        }

        public Builder url(String val) {
            url = val;
            return this;
        }

        /**
         * Each call makes a new bean from the builder's current values. A reused builder gives
         * every bean the same default date unless date() is called again.
         */
        public ReadNewsBean build() {
            return new ReadNewsBean(this);
        }
    }
}
