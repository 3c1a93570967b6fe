/*
 * Models a notice pushed to a live group: an int type plus a single DataBean payload with fields
 * such as content, url, image URLs, a time window and a like count. The class declares eight TYPE_
 * constants, 1 through 8, as names for the notice kinds. Nothing in it checks the type field
 * against them, so any int can be stored, and code that switches on type should handle unknown
 * values.
 */
package cn.com.jalvimex.im.bean;

import cn.com.jalvimex.biz.core.model.BaseData;

public class LiveGroupNoticeBean extends BaseData {

    /**
     * Codes run consecutively from 1 to 8 with no 0, so an unset type field, which reads 0,
     * matches none of them.
     */
    public static final int TYPE_LUCKY_BAG=1;//福袋
    public static final int TYPE_AD=2;//广告信息
    public static final int TYPE_NOTICE=3;//公告
    public static final int TYPE_SHARE=4;//增加分享人数
    public static final int TYPE_QUESTION=5;//接收答题
    public static final int TYPE_SHARE_RED_PACKET=6;//分享红包
    public static final int TYPE_LIKE_COUNT=7;//点赞数
    public static final int TYPE_LIVE_END=8;//直播结束

    /**
     * data : {"article_id":0,"content":"","end_time":0,"id":0,"join_type":0,"name":"","qy_activity_id":"","start_time":0,"status":0,"type":0,"url":""}
     * type :
     */

    private DataBean data;
    /**
     * The outer type is separate from DataBean.type; the two can differ and neither setter changes
     * the other.
     */
    private int type;

    public DataBean getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * One payload class serves every notice kind, so fields a given notice does not fill keep
     * their defaults: null for Strings, 0 for numbers.
     */
    public static class DataBean {
        /**
         * article_id :
         * content :
         * end_time :
         * id :
         * join_type :
         * name :
         * qy_activity_id :
         * start_time :
         * status :
         * type :
         * url :
         */

        private int article_id;
        private String content;
        /**
         * start_time and end_time are longs and read 0 when unset.
         */
        private long end_time;
        /**
         * expand_img_url, img_url, like_count and shrink_img_url are not in the sample comment
         * above but are declared and accessible like the listed keys.
         */
        private String expand_img_url;
        private int id;
        private String img_url;
        private int join_type;
        /**
         * like_count is held as a String, not a number, so adding to or comparing counts needs a
         * parse that copes with null or non-numeric text.
         */
        private String like_count;
        private String name;
        private String qy_activity_id;
        private String shrink_img_url;
        private long start_time;
        private int status;
        private int type;
        private String url;

        public int getArticle_id() {
            return article_id;
        }

        public String getContent() {
            return content;
        }

        public long getEnd_time() {
            return end_time;
        }

        public String getExpand_img_url() {
            return expand_img_url;
        }

        public int getId() {
            return id;
        }

        public String getImg_url() {
            return img_url;
        }

        public int getJoin_type() {
            return join_type;
        }

        public String getLike_count() {
            return like_count;
        }

        public String getName() {
            return name;
        }

        public String getQy_activity_id() {
            return qy_activity_id;
        }

        public String getShrink_img_url() {
            return shrink_img_url;
        }

        public long getStart_time() {
            return start_time;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setArticle_id(int article_id) {
            this.article_id = article_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public void setExpand_img_url(String expand_img_url) {
            this.expand_img_url = expand_img_url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setJoin_type(int join_type) {
            this.join_type = join_type;
        }

        public void setLike_count(String like_count) {
            this.like_count = like_count;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQy_activity_id(String qy_activity_id) {
            this.qy_activity_id = qy_activity_id;
        }

        public void setShrink_img_url(String shrink_img_url) {
            this.shrink_img_url = shrink_img_url;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
