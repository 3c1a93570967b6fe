/*
 * Holds one comment record: its author and text, the commented article, and a parent comment
 * described by the parent_ fields. Every field is private with a plain getter and setter, so the
 * type carries no logic or validation. Because it is Serializable, an instance can be serialized
 * whole; that also requires the embedded ArticleBean to be serializable whenever it is set.
 */
package cn.com.jalvimex.userhome.bean;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import java.io.Serializable;

public class UserCommentBean implements Serializable{
    /**
     * No field has an initializer, so any value the source leaves out stays null, 0 or false.
     */
    private String account_id;

    private String author_url;

    private int cert_type;

    /**
     * Nested article object. It is null when it was never set, so callers must check it before
     * reading from it.
     */
    private ArticleBean channel_article_dto;

    /**
     * This int id is separate from the nested channel_article_dto, and nothing here keeps the two
     * consistent.
     */
    private int channel_article_id;

    private String comment_id;

    private int comment_level;

    private String content;

    /**
     * created_at and sort_number are longs kept exactly as given; no unit conversion or ordering
     * is applied here.
     */
    private long created_at;

    private int doy_type;

    private String id;

    /**
     * Held as one String rather than a list; nothing in this class splits it.
     */
    private String list_pics;

    private String medal_pic_url;

    private int mlf_id;

    private String nick_name;

    /**
     * Unlike the numeric created_at, opt_date and time_line are kept as text and are not parsed
     * here.
     */
    private String opt_date;

    /**
     * The parent_ fields mirror the author and content fields above, but for the parent comment;
     * they include their own ownership flag, parent_own.
     */
    private String parent_account_id;

    private String parent_author_url;

    private int parent_cert_type;

    private String parent_comment_id;

    private String parent_content;

    private String parent_medal_pic_url;

    private String parent_nick_name;

    private int parent_status;

    private int record_status;

    private long sort_number;

    private String time_line;

    private String title;

    private String url;

    private long video_size;

    private String video_url;

    private boolean isShowTime;//是否展示时间

    private boolean liked;

    private boolean own;

    private boolean parent_own;

    /**
     * Getters return the stored references directly. channel_article_dto hands out the same
     * ArticleBean instance, so changes made through it show up in this object.
     */
    public String getAccount_id() {
        return account_id;
    }

    public String getAuthor_url() {
        return author_url;
    }

    public int getCert_type() {
        return cert_type;
    }

    public ArticleBean getChannel_article_dto() {
        return channel_article_dto;
    }

    public int getChannel_article_id() {
        return channel_article_id;
    }

    public String getComment_id() {
        return comment_id;
    }

    public int getComment_level() {
        return comment_level;
    }

    public String getContent() {
        return content;
    }

    public long getCreated_at() {
        return created_at;
    }

    public int getDoy_type() {
        return doy_type;
    }

    public String getId() {
        return id;
    }

    public String getList_pics() {
        return list_pics;
    }

    public String getMedal_pic_url() {
        return medal_pic_url;
    }

    public int getMlf_id() {
        return mlf_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getOpt_date() {
        return opt_date;
    }

    public String getParent_account_id() {
        return parent_account_id;
    }

    public String getParent_author_url() {
        return parent_author_url;
    }

    public int getParent_cert_type() {
        return parent_cert_type;
    }

    public String getParent_comment_id() {
        return parent_comment_id;
    }

    public String getParent_content() {
        return parent_content;
    }

    public String getParent_medal_pic_url() {
        return parent_medal_pic_url;
    }

    public String getParent_nick_name() {
        return parent_nick_name;
    }

    public int getParent_status() {
        return parent_status;
    }

    public int getRecord_status() {
        return record_status;
    }

    public long getSort_number() {
        return sort_number;
    }

    public String getTime_line() {
        return time_line;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public long getVideo_size() {
        return video_size;
    }

    public String getVideo_url() {
        return video_url;
    }

    public boolean isLiked() {
        return liked;
    }

    public boolean isOwn() {
        return own;
    }

    public boolean isParent_own() {
        return parent_own;
    }

    /**
     * Setters assign the argument as given, with no null or range checks, so a null string or a
     * negative number is stored unchanged.
     */
    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public void setAuthor_url(String author_url) {
        this.author_url = author_url;
    }

    public void setCert_type(int cert_type) {
        this.cert_type = cert_type;
    }

    public void setChannel_article_dto(ArticleBean channel_article_dto) {
        this.channel_article_dto = channel_article_dto;
    }

    public void setChannel_article_id(int channel_article_id) {
        this.channel_article_id = channel_article_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public void setComment_level(int comment_level) {
        this.comment_level = comment_level;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setDoy_type(int doy_type) {
        this.doy_type = doy_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Changes only this object's flag; nothing else is notified.
     */
    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setList_pics(String list_pics) {
        this.list_pics = list_pics;
    }

    public void setMedal_pic_url(String medal_pic_url) {
        this.medal_pic_url = medal_pic_url;
    }

    public void setMlf_id(int mlf_id) {
        this.mlf_id = mlf_id;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setOpt_date(String opt_date) {
        this.opt_date = opt_date;
    }

    public void setOwn(boolean own) {
        this.own = own;
    }

    public void setParent_account_id(String parent_account_id) {
        this.parent_account_id = parent_account_id;
    }

    public void setParent_author_url(String parent_author_url) {
        this.parent_author_url = parent_author_url;
    }

    public void setParent_cert_type(int parent_cert_type) {
        this.parent_cert_type = parent_cert_type;
    }

    public void setParent_comment_id(String parent_comment_id) {
        this.parent_comment_id = parent_comment_id;
    }

    public void setParent_content(String parent_content) {
        this.parent_content = parent_content;
    }

    public void setParent_medal_pic_url(String parent_medal_pic_url) {
        this.parent_medal_pic_url = parent_medal_pic_url;
    }

    public void setParent_nick_name(String parent_nick_name) {
        this.parent_nick_name = parent_nick_name;
    }

    public void setParent_own(boolean parent_own) {
        this.parent_own = parent_own;
    }

    public void setParent_status(int parent_status) {
        this.parent_status = parent_status;
    }

    public void setRecord_status(int record_status) {
        this.record_status = record_status;
    }

    /**
     * The accessor drops the field's is prefix, so bean-style introspection sees the property as
     * showTime.
     */
    public boolean isShowTime() {
        return isShowTime;
    }

    /**
     * Only this pair of methods touches isShowTime; the value comes from callers and is not
     * derived from any date field.
     */
    public void setShowTime(boolean showTime) {
        isShowTime = showTime;
    }

    public void setSort_number(long sort_number) {
        this.sort_number = sort_number;
    }

    public void setTime_line(String time_line) {
        this.time_line = time_line;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideo_size(long video_size) {
        this.video_size = video_size;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
