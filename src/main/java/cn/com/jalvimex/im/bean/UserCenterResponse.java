/*
 * Holds one account object, a set of boolean switches, several URLs, wallet and recommendation
 * entries, and many counts, all in one Serializable value with no logic of its own. Public fields
 * are read and written directly. The content counts sit in private fields behind getters and
 * setters that only copy values. Most numeric counts have a String companion ending in _general,
 * and nothing here keeps a pair in step, so callers choose which form to read.
 */
package cn.com.jalvimex.im.bean;

import cn.com.jalvimex.biz.core.model.AccountBean;
import cn.com.jalvimex.biz.core.model.BaseData;
import cn.com.jalvimex.biz.core.model.ScoreNotify;
import cn.com.jalvimex.biz.core.callbacks.SkipScoreInterface;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Java serialization writes every non-transient field, including the account, score notice, nested
 * feature, packet and list objects, so each of those objects must itself be serializable at
 * runtime or writeObject throws NotSerializableException. With no serialVersionUID declared, the
 * runtime derives one from the class shape, so adding, removing or retyping a field stops older
 * serialized copies from being read back.
 */
public class UserCenterResponse implements Serializable, SkipScoreInterface {
    public AccountBean account;
    public AllFeature all_feature;
    public AppFeature app_feature;
    /**
     * Unset values keep Java defaults, so a long count reads 0 and its String reads null; 0 can
     * mean a real zero or a value never set. Each half of a pair is set on its own, so
     * setFans_count(12) leaves fans_count_general as it was. The dynamic, friends, play and
     * short-video counts exist only as Strings.
     */
    private long common_article_count;
    private String common_article_count_general;
    public boolean contacts_point_notice;
    /**
     * Separate from AllFeature.custom_portrait_switch; no code here copies one into the other, so
     * they can hold different values.
     */
    public boolean custom_portrait_switch;
    private String dynamic_count_general;
    private long fans_count;
    private String fans_count_general;
    private long follow_count;
    private String follow_count_general;
    private String friends_count_general;

    public String invite_red_packet_url;
    public String jubao_url;
    private long liked_count;
    private String liked_count_general;
    public int message_size;
    public boolean notify_red_flag;
    public PacketAccount packet_account;
    public boolean personal_my_packet_switch;
    public boolean personal_packet_account_switch;
    /**
     * Two independent lists of the same entry type; either one stays null until it is set, so
     * check for null before iterating.
     */
    public List<PersonalRecommend> personal_recommend_list;
    public List<PersonalRecommend> personal_recommend_list_down;
    private String play_count_general;
    public boolean red_packet_switch;
    public boolean score_mall_switch;
    public ScoreNotify score_notify;
    private String short_video_count_general;
    public int un_read_comment_count;
    public String un_read_comment_count_general;
    public int un_read_follow_count;
    public String un_read_follow_count_general;
    public int un_read_like_count;
    public int un_read_notice_count;
    public String un_read_notice_count_general;
    /**
     * Stored as set, not computed: nothing here adds the comment, follow, like and notice unread
     * counts into it, so it can differ from their sum. Unread likes have no _general String,
     * unlike the other three kinds.
     */
    public int un_read_total_count;
    public String un_read_total_count_general;
    private long works_count;
    private String works_count_general;

    public long getCommon_article_count() {
        return common_article_count;
    }

    public String getCommon_article_count_general() {
        return common_article_count_general;
    }

    public String getDynamic_count_general() {
        return dynamic_count_general;
    }

    public long getFans_count() {
        return fans_count;
    }

    public String getFans_count_general() {
        return fans_count_general;
    }

    public long getFollow_count() {
        return follow_count;
    }

    public String getFollow_count_general() {
        return follow_count_general;
    }

    public String getFriends_count_general() {
        return friends_count_general;
    }

    public long getLiked_count() {
        return liked_count;
    }

    public String getLiked_count_general() {
        return liked_count_general;
    }

    public String getPlay_count_general() {
        return play_count_general;
    }

    public String getShort_video_count_general() {
        return short_video_count_general;
    }

    public long getWorks_count() {
        return works_count;
    }

    public String getWorks_count_general() {
        return works_count_general;
    }

    public void setCommon_article_count(long common_article_count) {
        this.common_article_count = common_article_count;
    }

    public void setCommon_article_count_general(String common_article_count_general) {
        this.common_article_count_general = common_article_count_general;
    }

    public void setDynamic_count_general(String dynamic_count_general) {
        this.dynamic_count_general = dynamic_count_general;
    }

    public void setFans_count(long fans_count) {
        this.fans_count = fans_count;
    }

    public void setFans_count_general(String fans_count_general) {
        this.fans_count_general = fans_count_general;
    }

    public void setFollow_count(long follow_count) {
        this.follow_count = follow_count;
    }

    public void setFollow_count_general(String follow_count_general) {
        this.follow_count_general = follow_count_general;
    }

    public void setFriends_count_general(String friends_count_general) {
        this.friends_count_general = friends_count_general;
    }

    public void setLiked_count(long liked_count) {
        this.liked_count = liked_count;
    }

    public void setLiked_count_general(String liked_count_general) {
        this.liked_count_general = liked_count_general;
    }

    public void setPlay_count_general(String play_count_general) {
        this.play_count_general = play_count_general;
    }

    public void setShort_video_count_general(String short_video_count_general) {
        this.short_video_count_general = short_video_count_general;
    }

    public void setWorks_count(long works_count) {
        this.works_count = works_count;
    }

    public void setWorks_count_general(String works_count_general) {
        this.works_count_general = works_count_general;
    }

    public static class AllFeature extends BaseData {

        public boolean custom_portrait_switch;
    }

    public static class PersonalRecommend extends BaseData {

        public int id;
        public String pic_url;
        public String title;
        public String url;
    }

    public static class PacketAccount extends BaseData {

        /**
         * BigDecimal keeps the amount as an exact decimal; it is null until set, so any arithmetic
         * on it needs a null check first.
         */
        public BigDecimal total_money;
        public String ypt_packet_url;
    }

    public static class AppFeature extends BaseData {

        public boolean custom_bg_switch;

        public boolean xyqm;
    }
}
