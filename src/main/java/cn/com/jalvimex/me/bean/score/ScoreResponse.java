/*
 * Carries score page data: a mall switch flag, a score summary and a list of score items. Each
 * item has points, a total, progress text, a name, a description, an image, a schema and prompt
 * text. The summary adds obtained, expiring and held score details.
 */
package cn.com.jalvimex.me.bean.score;

import java.io.Serializable;
import java.util.List;

public class ScoreResponse implements Serializable {
    private static final long serialVersionUID = 3398119279913253227L;
    public boolean score_mall_switch;
    public ScoreDetailBean score_detail;

    public List<ScoreListBean> score_list;

    public static class ScoreListBean implements Serializable {
        private static final long serialVersionUID = 21125027417190697L;
        public int score;
        public int total_score;
        /**
         * The progress is held as text, so any arithmetic on it needs parsing first.
         */
        public String duration_progress;
        public String name;
        public String description;
        public String image_url;
        public String schema;
        public String prompt;
    }

    public static class ScoreDetailBean implements Serializable {
        private static final long serialVersionUID = -2478857997616126701L;
        /**
         * Is a long while ScoreListBean.total_score is an int, so copying this value into that
         * field needs a narrowing cast that can overflow for values above 2147483647.
         */
        public long total_score;

        public long obtain_score;

        public HaveScoreBean have_score;

        public long expired_score;//即将过期积分

        public String expired_score_date;//过期日期文案

        public String expired_score_tip;//过期积分描述文案

        /**
         * Nested two levels deep, and like the other nested classes it is static, so it serializes
         * on its own without outer instances.
         */
        public static class HaveScoreBean implements Serializable {
            private static final long serialVersionUID = 4319715734479422554L;
            public int score;

            public String name;
        }
    }

}
