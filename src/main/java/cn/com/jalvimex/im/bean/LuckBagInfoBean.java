/*
 * Describes one lucky bag: its name, content, rule text, time window, market and activity ids, a
 * join_lottery_status code and a list of awards, each an AwardsBean with a name, image and
 * description. Both classes extend BaseData and only store and return values through plain
 * accessors.
 */
package cn.com.jalvimex.im.bean;

import cn.com.jalvimex.biz.core.model.BaseData;

import java.util.List;

public class LuckBagInfoBean extends BaseData {


    /**
     * Null until setAwards runs; an empty list and a missing list are different cases for callers
     * iterating the awards.
     */
    private List<AwardsBean> awards;
    private String content;
    /**
     * Times are longs and read 0 when never set; no ordering between start_time and end_time is
     * enforced here.
     */
    private long end_time;
    /**
     * join_lottery_status is an int whose codes this class does not define; unset, it reads 0.
     */
    private int join_lottery_status;
    private int market_id;
    private String name;
    private String qy_activity_id;
    private String rule;
    private long start_time;

    public List<AwardsBean> getAwards() {
        return awards;
    }

    public String getContent() {
        return content;
    }

    public long getEnd_time() {
        return end_time;
    }

    public int getJoin_lottery_status() {
        return join_lottery_status;
    }

    public int getMarket_id() {
        return market_id;
    }

    public String getName() {
        return name;
    }

    public String getQy_activity_id() {
        return qy_activity_id;
    }

    public String getRule() {
        return rule;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setAwards(List<AwardsBean> awards) {
        this.awards = awards;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setJoin_lottery_status(int join_lottery_status) {
        this.join_lottery_status = join_lottery_status;
    }

    public void setMarket_id(int market_id) {
        this.market_id = market_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQy_activity_id(String qy_activity_id) {
        this.qy_activity_id = qy_activity_id;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    /**
     * Static nested, so awards can be built on their own; it extends BaseData, as
     * LotteryRecordListBean does.
     */
    public static class AwardsBean extends BaseData {
        /**
         * award_illustrate :
         * award_img :
         * award_name :
         */

        private String award_illustrate;
        private String award_img;
        private String award_name;

        public String getAward_illustrate() {
            return award_illustrate;
        }

        public String getAward_img() {
            return award_img;
        }

        public String getAward_name() {
            return award_name;
        }

        public void setAward_illustrate(String award_illustrate) {
            this.award_illustrate = award_illustrate;
        }

        public void setAward_img(String award_img) {
            this.award_img = award_img;
        }

        public void setAward_name(String award_name) {
            this.award_name = award_name;
        }
    }
}
