/*
 * Describes the activity state of a live session in four optional sections: a floating window, a
 * live broadcast notice, a lucky bag and a quiz, each a static nested class. The outer class
 * extends BaseData while the nested classes do not. Every getter returns its field as stored, so a
 * section that was never set comes back null and numeric fields read as 0. Field names keep the
 * snake_case keys listed in the sample comments.
 */
package cn.com.jalvimex.im.bean;

import cn.com.jalvimex.biz.core.model.BaseData;

public class LiveActivityBean extends BaseData {
    /**
     * floating_window : {"article_id":0,"content":"","expand_img_url":"","id":0,"shrink_img_url":"","status":0,"url":""}
     * live_broadcast : {"content":"","status":0}
     * lucky_bag : {"article_id":0,"content":"","end_time":0,"id":0,"join_type":0,"name":"","qy_activity_id":"","start_time":0}
     * quiz : {"article_id":0,"end_time":0,"id":0,"img_url":"","name":"","qy_activity_id":"","show_status":0,"start_time":0,"status":0,"type":0}
     */


    private FloatingWindowBean floating_window;
    private LiveBroadcastBean live_broadcast;
    private LuckyBagBean lucky_bag;
    private QuizBean quiz;

    public FloatingWindowBean getFloating_window() {
        return floating_window;
    }

    public LiveBroadcastBean getLive_broadcast() {
        return live_broadcast;
    }

    public LuckyBagBean getLucky_bag() {
        return lucky_bag;
    }

    public QuizBean getQuiz() {
        return quiz;
    }

    public void setFloating_window(FloatingWindowBean floating_window) {
        this.floating_window = floating_window;
    }

    public void setLive_broadcast(LiveBroadcastBean live_broadcast) {
        this.live_broadcast = live_broadcast;
    }

    public void setLucky_bag(LuckyBagBean lucky_bag) {
        this.lucky_bag = lucky_bag;
    }

    public void setQuiz(QuizBean quiz) {
        this.quiz = quiz;
    }

    /**
     * Floating window data: two image URLs named expand and shrink, a target url, content text, an
     * article id, its own id and a status.
     */
    public static class FloatingWindowBean {
        /**
         * article_id : 0
         * content :
         * expand_img_url :
         * id : 0
         * shrink_img_url :
         * status : 0
         * url :
         */

        private int article_id;
        private String content;
        private String expand_img_url;
        private int id;
        private String shrink_img_url;
        /**
         * status is an int whose values are not defined in this class; the sample shows 0.
         */
        private int status;
        /**
         * url is a plain String with no format check.
         */
        private String url;

        public int getArticle_id() {
            return article_id;
        }

        public String getContent() {
            return content;
        }

        public String getExpand_img_url() {
            return expand_img_url;
        }

        public int getId() {
            return id;
        }

        public String getShrink_img_url() {
            return shrink_img_url;
        }

        public int getStatus() {
            return status;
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

        public void setExpand_img_url(String expand_img_url) {
            this.expand_img_url = expand_img_url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setShrink_img_url(String shrink_img_url) {
            this.shrink_img_url = shrink_img_url;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Smallest section: only a content string and an int status.
     */
    public static class LiveBroadcastBean {
        /**
         * content :
         * status : 0
         */

        private String content;
        /**
         * status defaults to 0; this class gives no meaning to its values.
         */
        private int status;

        public String getContent() {
            return content;
        }

        public int getStatus() {
            return status;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Lucky bag data with a time window, a join type, and both a numeric id and a String
     * qy_activity_id.
     */
    public static class LuckyBagBean {
        /**
         * article_id : 0
         * content :
         * end_time : 0
         * id : 0
         * join_type : 0
         * name :
         * qy_activity_id :
         * start_time : 0
         */

        private int article_id;
        private String content;
        /**
         * end_time and start_time are longs, so a missing value reads as 0; nothing here checks
         * that start precedes end, so a caller comparing them must handle the 0 case.
         */
        private long end_time;
        private int id;
        /**
         * join_type is an int with no codes defined here; the sample shows 0.
         */
        private int join_type;
        private String name;
        private String qy_activity_id;
        private long start_time;
        /**
         * status and type are not listed in the sample comment above, which names only eight keys;
         * they default to 0 when never set.
         */
        private int status;
        private int type;


        public int getArticle_id() {
            return article_id;
        }

        public String getContent() {
            return content;
        }

        public long getEnd_time() {
            return end_time;
        }

        public int getId() {
            return id;
        }

        public int getJoin_type() {
            return join_type;
        }

        public String getName() {
            return name;
        }

        public String getQy_activity_id() {
            return qy_activity_id;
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

        public void setArticle_id(int article_id) {
            this.article_id = article_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setJoin_type(int join_type) {
            this.join_type = join_type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQy_activity_id(String qy_activity_id) {
            this.qy_activity_id = qy_activity_id;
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
    }

    /**
     * Quiz data with a display flag show_status, an image URL and a time window, plus the status
     * and type codes described in the notes above.
     */
    public static class QuizBean {
        /**
         * article_id :
         * end_time :
         * id :
         * img_url :
         * name :
         * qy_activity_id :
         * show_status :
         * start_time : 非立即答题时为开始时间，立即答题时此字段空
         * status : 全局答题活动状态，-1：未开始，0：进行中，1：已结束
         * type : 题目类型，1立即答题，2非立即答题
         */

        private int article_id;
        private long end_time;
        private int id;
        private String img_url;
        private String name;
        private String qy_activity_id;
        /**
         * show_status is separate from status and has no codes defined here; it reads 0 until set.
         */
        private int show_status;
        /**
         * The notes say start_time is empty for an immediate quiz, but a primitive long cannot be
         * null, so that case appears as 0 and code must test type before trusting start_time.
         */
        private long start_time;
        /**
         * Since an unset int is 0, a QuizBean built without setStatus reads as in progress under
         * the codes noted above, not as not started.
         */
        private int status;
        private int type;

        public int getArticle_id() {
            return article_id;
        }

        public long getEnd_time() {
            return end_time;
        }

        public int getId() {
            return id;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getName() {
            return name;
        }

        public String getQy_activity_id() {
            return qy_activity_id;
        }

        public int getShow_status() {
            return show_status;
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

        public void setArticle_id(int article_id) {
            this.article_id = article_id;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQy_activity_id(String qy_activity_id) {
            this.qy_activity_id = qy_activity_id;
        }

        public void setShow_status(int show_status) {
            this.show_status = show_status;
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
    }
}
