/*
 * Models a points response: a numeric code and a DataBean with a switch flag, a detail block of
 * level and score totals, and two entry lists. Every nested bean implements Serializable, so the
 * whole tree can go through Java serialization as one object graph.
 */
package cn.com.jalvimex.me.base;

import java.io.Serializable;
import java.util.List;

public class ScoreResponse implements Serializable {
    public int code;

    public DataBean data;

    public static class DataBean implements Serializable {
        public boolean score_mall_switch;
        public ScoreDetailBean score_detail;
        public List<ScoreListBean> score_list;
        public List<FirstListBean> first_list;

        /**
         * Current and next level numbers with their scores; score values here are long, while the
         * list entries use int.
         */
        public static class ScoreDetailBean implements Serializable{
            public int next_score_level;
            public long next_score_level_score;
            public int score_level;
            public long score_level_score;
            public long obtain_score;
            public long total_score;
            public HaveScoreBean have_score;

            public static class HaveScoreBean implements Serializable{
                public String name;
                public int score;
            }
        }

        public static class FirstListBean implements Serializable{
            public String name;
            public int score;
            public int total_score;
        }

        public static class ScoreListBean implements Serializable {
                public String duration_progress;
                public String image_url;
                public String name;
                public String prompt;
                public int score;
                public String schema;
                public int total_score;
            }
        /**
         * Adds no fields to ScoreListBean, so it can be told apart from an ordinary entry only by
         * its class, for example with instanceof.
         */
        public static class EmptyScoreListBean extends DataBean.ScoreListBean{ }
        }
}
