/*
 * Serializable set of analytics values for a share action: page type, object and self-object ids,
 * short name, url, class id and short name, column id and name, account id, nickname, topic id and
 * name, object type and an extra string. Instances come from Builder. create(pageType) fixes the
 * page type, chained setters fill the rest, and build copies every builder field into a new
 * ShareAnalytic. Fields never set stay null. ShareAnalyticUtil reads these public fields to fill
 * analytics events.
 */
package cn.com.jalvimex.biz.core.share;

import java.io.Serializable;

public class ShareAnalytic implements Serializable {

    /**
     * Starts a builder. The page type is the only value without its own setter.
     */
    public static Builder create(String pageType) {
        return new Builder(pageType);
    }

    /**
     * The fields are public and mutable. The shown code fills them only in Builder.build, but any
     * caller can overwrite them afterwards.
     */
    public String accountId;

    public String classID;

    public String classShortName;
    public String column_id;

    public String column_name;

    public String ext;

    public String ilurl;

    public String nickName;

    public String objectID;

    public String objectShortName;

    public String objectType;

    public String pageType;

    public String selfObjectID;
    /**
     * 话题 objectID
     */
    public String topicID;

    /**
     * 话题 objectShortName
     */
    public String topicName;

    /**
     * Each setter stores one value and returns the same builder, so calls chain. A second call for
     * the same field replaces the first value.
     */
    public static final class Builder {

        private String accountId;

        private String classID;

        private String classShortName;
        private String column_id;
        private String column_name;

        private String ext;

        private String ilurl;

        private String nickName;

        private String objectID;

        private String objectShortName;

        private String objectType;

        private String pageType;

        private String selfObjectID;
        private String topicID;
        private String topicName;

        /**
         * Same as create(pageType).
         */
        public Builder(String pageType) {
            this.pageType = pageType;
        }

        public Builder accountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        /**
         * Copies all fifteen values into a fresh instance. Later changes to the builder do not
         * affect instances it has already built, so one builder can produce several.
         */
        public ShareAnalytic build() {
            ShareAnalytic share = new ShareAnalytic();
            share.objectID = objectID;
            share.objectShortName = objectShortName;
            share.pageType = pageType;
            share.classShortName = classShortName;
            share.ilurl = ilurl;
            share.selfObjectID = selfObjectID;
            share.classID = classID;
            share.objectType = objectType;
            share.accountId = accountId;
            share.nickName = nickName;
            share.topicID = topicID;
            share.topicName = topicName;
            share.column_id = column_id;
            share.column_name = column_name;
            share.ext = ext;
            return share;
        }

        public Builder classID(String classID) {
            this.classID = classID;
            return this;
        }

        public Builder classShortName(String classShortName) {
            this.classShortName = classShortName;
            return this;
        }

        /**
         * The columnId and columnName setters fill the snake_case fields column_id and
         * column_name.
         */
        public Builder columnId(String column_id) {
            this.column_id = column_id;
            return this;
        }

        public Builder columnName(String column_name) {
            this.column_name = column_name;
            return this;
        }

        public Builder ext(String ext) {
            this.ext = ext;
            return this;
        }

        public Builder ilurl(String ilurl) {
            this.ilurl = ilurl;
            return this;
        }

        public Builder nickName(String nickName) {
            this.nickName = nickName;
            return this;
        }

        public Builder objectID(String objectID) {
            this.objectID = objectID;
            return this;
        }

        public Builder objectShortName(String objectShortName) {
            this.objectShortName = objectShortName;
            return this;
        }

        public Builder objectType(String objectType) {
            this.objectType = objectType;
            return this;
        }

        public Builder selfObjectID(String selfObjectID) {
            this.selfObjectID = selfObjectID;
            return this;
        }

        public Builder topicID(String topicID) {
            this.topicID = topicID;
            return this;
        }

        public Builder topicName(String topicName) {
            this.topicName = topicName;
            return this;
        }
    }

}
