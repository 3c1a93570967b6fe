/*
 * Serializable model for the user center response: account, score notice, message and unread
 * counts, feature switches, red packet account data and two recommendation lists. Statistics are
 * private and reached through getters and setters, mostly as a numeric count paired with a
 * _general string for the same figure, while all other fields are public and read or written
 * directly. The nested PersonalRecommend, AppFeature and PacketAccount classes extend BaseData.
 * The class also implements SkipScoreInterface.
 */
package cn.com.jalvimex.me.bean;

import cn.com.jalvimex.biz.core.model.AccountBean;
import cn.com.jalvimex.biz.core.model.BaseData;
import cn.com.jalvimex.biz.core.model.ScoreNotify;
import cn.com.jalvimex.biz.core.callbacks.SkipScoreInterface;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class UserCenterResponse implements Serializable, SkipScoreInterface {
    /**
     * Nothing here keeps a _general string in step with its number; setting fans_count leaves
     * fans_count_general unchanged. The dynamic, friends, play and short video strings have no
     * numeric twin at all.
     */
    private String common_article_count_general;
    private String dynamic_count_general;
    private String fans_count_general;
    private String follow_count_general;
    private String friends_count_general;
    private String liked_count_general;
    private String play_count_general;
    private String short_video_count_general;
    /**
     * Counts are long and read 0 while unset, which looks the same as a real zero.
     */
    private long common_article_count;
    private long fans_count;
    private long follow_count;
    private long liked_count;
    private long works_count;
    /**
     * Pairs with works_count above, although it is declared after the numeric fields.
     */
    private String works_count_general;
    /**
     * Null until assigned, like every other object field here, so readers must check it before
     * use.
     */
    public AccountBean account;

    public ScoreNotify score_notify;
    public boolean score_mall_switch;
    // 消息数量总数
    public int message_size;
    /**
     * 新消息数量
     */
    public int un_read_total_count;
    /**
     * Nothing checks that the follow, notice and comment unread counts add up to
     * un_read_total_count.
     */
    public int un_read_follow_count;
    public int un_read_notice_count;
    public int un_read_comment_count;
    public String un_read_total_count_general;
    public String un_read_follow_count_general;
    public String un_read_notice_count_general;
    public String un_read_comment_count_general;
    public String jubao_url;
    // 是否开启红包功能
    public boolean red_packet_switch;
    /**
     * Boolean flags that are never assigned stay false, so a missing flag reads the same as one
     * that is switched off.
     */
    public boolean notify_red_flag;
    public boolean contacts_point_notice;
    public boolean personal_my_packet_switch;
    public boolean personal_packet_account_switch;

    /**
     * Null when no packet account was set.
     */
    public PacketAccount packet_account;
    public String invite_red_packet_url;
    /**
     * Kept apart from personal_recommend_list_down, which has the same element type.
     */
    public List<PersonalRecommend> personal_recommend_list;

    /**
     * One recommendation entry: a title, a picture URL, a target URL and an int id.
     */
    public static class PersonalRecommend extends BaseData {
        public String title;
        public String pic_url;
        public String url;
        public int id;
    }

    /**
     * Wraps a single boolean flag, xyqm.
     */
    public static class AppFeature extends BaseData {
        public boolean xyqm;
    }

    public AppFeature app_feature;
    public List<PersonalRecommend> personal_recommend_list_down;

    /**
     * total_money uses BigDecimal, which holds decimal amounts exactly and avoids binary
     * floating-point rounding.
     */
    public static class PacketAccount extends BaseData {
        public BigDecimal total_money;
        public String ypt_packet_url;
    }

    public boolean custom_portrait_switch;

    /**
     * Getters and setters copy values straight through with no checks, and their names keep the
     * fields' underscores.
     */
    public long getCommon_article_count() {
        return common_article_count;
    }
    public void setCommon_article_count(long common_article_count) {
        this.common_article_count = common_article_count;
    }
    public String getCommon_article_count_general() {
        return common_article_count_general;
    }
    public void setCommon_article_count_general(String common_article_count_general) {
        this.common_article_count_general = common_article_count_general;
    }
    public String getDynamic_count_general() {
        return dynamic_count_general;
    }
    public void setDynamic_count_general(String dynamic_count_general) {
        this.dynamic_count_general = dynamic_count_general;
    }
    public long getFans_count() {
        return fans_count;
    }
    public void setFans_count(long fans_count) {
        this.fans_count = fans_count;
    }
    public String getFans_count_general() {
        return fans_count_general;
    }
    public void setFans_count_general(String fans_count_general) {
        this.fans_count_general = fans_count_general;
    }
    public long getFollow_count() {
        return follow_count;
    }
    public void setFollow_count(long follow_count) {
        this.follow_count = follow_count;
    }
    public String getFollow_count_general() {
        return follow_count_general;
    }
    public void setFollow_count_general(String follow_count_general) {
        this.follow_count_general = follow_count_general;
    }
    public String getFriends_count_general() {
        return friends_count_general;
    }
    public void setFriends_count_general(String friends_count_general) {
        this.friends_count_general = friends_count_general;
    }
    public long getLiked_count() {
        return liked_count;
    }
    public void setLiked_count(long liked_count) {
        this.liked_count = liked_count;
    }
    public String getLiked_count_general() {
        return liked_count_general;
    }
    public void setLiked_count_general(String liked_count_general) {
        this.liked_count_general = liked_count_general;
    }
    public String getPlay_count_general() {
        return play_count_general;
    }
    public void setPlay_count_general(String play_count_general) {
        this.play_count_general = play_count_general;
    }
    public String getShort_video_count_general() {
        return short_video_count_general;
    }
    public void setShort_video_count_general(String short_video_count_general) {
        this.short_video_count_general = short_video_count_general;
    }
    public long getWorks_count() {
        return works_count;
    }
    public void setWorks_count(long works_count) {
        this.works_count = works_count;
    }
    public String getWorks_count_general() {
        return works_count_general;
    }
    public void setWorks_count_general(String works_count_general) {
        this.works_count_general = works_count_general;
    }

}
