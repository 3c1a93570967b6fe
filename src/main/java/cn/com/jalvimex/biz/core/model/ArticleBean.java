/*
 * Holds one article or feed item as a Serializable bean with many fields. Most fields are private
 * and reached through getters and setters, and a few are public so callers can also assign them
 * directly. Identity rests on id alone through equals and hashCode, so lists and hash collections
 * treat two instances with the same id as one article. A small set of methods derive an answer
 * instead of returning a field: the audit checks combine audit_status with status, the doc_type
 * checks group video and UGC items, and the picture helpers pull one entry out of list_pics or
 * web_subject_list_pics, each with its own empty result. Some accessor pairs share one field, such
 * as the topic start and end accessors, the two list picture scale accessors and the two share
 * count setters, so a write through either name is seen through both.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.ads.adscore.model.Tracking;
import com.selrovel.core.model.CardListBean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 文章实体
 */
public class ArticleBean implements Serializable {

    /**
     * The only field that equals and hashCode read. Two beans whose id is null are equal to each
     * other, and every null-id bean hashes to 31, so any number of them collapse into one entry of
     * a HashSet.
     */
    private String id;
    private String title;
    private String information;
    private String pic;
    private String url;
    private String web_link;
    private String ar_scan_url;
    private String ar_scan_title;
    private String audio_url;
    private String column_logo;
    private String column_name;
    private String bottom_color;
    private String reject_reason;
    /**
     * Public, and also reached through getSource and setSource; both routes read and write this
     * same field, so a direct assignment is what the getter returns next.
     */
    public String source;//新闻源
    private String article_live_id;
    private String comment_article_id;
    private String source_channel_name;
    private String source_channel_id;
    private String list_pic_custom_scale;
    private RatiosBean all_ratios;
    /**
     * Public like source and author, so it can be assigned without setLive_view_num; the getter
     * returns whatever was written last by either route.
     */
    public String live_view_num;
    public String author;
    private String author_img;
    private String list_tag;
    private String column_url;
    private String user_page_url;
    /**
     * Java leaves an unset long at 0, so a time that never arrived reads back as 0, not null; the
     * same holds for create_date, published_at, live_start and the other long time fields below.
     */
    private long publish_success_timestamp;
    private long read_total;
    private String list_title;
    private String list_title_without_topic;//不带话题名称的列表标题
    private String h5_activity_url;
    private String channel_id;
    private String channel_code;
    private String channel_name;
    private String strategy;
    private long create_date;
    /**
     * The body text is kept apart from summary and information; nothing in this class fills one
     * from another.
     */
    private String content;
    private String summary; // 摘要
    private int image_watermark_status;
    private String image_watermark_args;
    private String article_pic;
    private String imp_tracker;
    private String click_tracker;
    private String timeline;
    private String subject_relate_image;
    private boolean huoshan_recommend;
    private String huoshan_request_id;
    private String huoshan_root_id;
    private boolean huoshan_outer;
    private String account_id;
    private String account_name;
    private String account_desc;
    private String ip_address;
    public String guid;
    public String uuid;
    /**
     * One of four separate top flags, with home_topped, showTop and showHomeTop; each has its own
     * accessor, and none is derived from or kept in step with another.
     */
    private boolean topped;
    private boolean home_topped;
    /**
     * The getter returns this array itself and the setter stores the caller's array, so an element
     * changed through either reference shows in this bean as well.
     */
    private String[] custom_list_pics;
    private long read_count;
    /**
     * Each count here has a numeric field and a separate text field (like_count_general,
     * read_count_general). Setting one never updates the other, so code that changes a count and
     * shows its text writes both.
     */
    private long like_count;
    private String like_count_general;
    private String read_count_general;
    private int status;
    /**
     * Starts at -1, which the audit checks treat as no audit state given. With -1, isAudited
     * decides from status instead, and isWaitAudit and isAuditReject both return false.
     */
    private int audit_status = -1;
    private CircleData circle;
    /**
     * Starts true. Among the primitive boolean fields only show_focus and isNeedHighLightTitle do
     * the same; it turns false only when setShow_circles(false) or deserialization writes false.
     */
    private boolean show_circles = true;
    /**
     * Counted as a long, with its display text in share_count_general. Both setShareCount and
     * setShare_count write this field.
     */
    private long share_count;
    private String share_count_general;
    private int optCode;
    private int like_type;

    /**
     * Public, and also read by isTraced and written by setTraced; all three touch the same flag.
     */
    public boolean traced;
    private String distance;
    private LocationBean location;

    private List<Tracking> tracking;

    private int propagation_share_count;
    /**
     * Boxed Integer, unlike the int share count above it. It can be null, and unboxing a null into
     * an int throws NullPointerException, while the int field simply reads 0 when unset.
     */
    private Integer propagation_read_count;
    private boolean native_live;
    /**
     * One of several comment holders, with hot_comments, topic_comment_list, topic_comment_select
     * and the single comment field; each is stored and returned on its own, and none is filled
     * from another here.
     */
    private List<CommentBean> comment_list;
    private String comment_count_general;
    private String deep_link;
    private boolean with_watermark;
    private List<HighLightBean> source_highlight_fields;
    private List<HighLightBean> author_highlight_fields;
    private HighLightList highlight_fields;
    private long sort_number;
    /**
     * Public and separate from doc_type: isVideoArticle and isUGC read only doc_type, so setting
     * doc_category changes neither result.
     */
    public int doc_category;
    private int position;//该新闻在列表中的位置
    private int fixed_number;
    private String subject_focus_image;
    private String subject_focus_url;
    private String subject_focus_description;
    private List<String> web_subject_list_pics;
    private int follow_status;
    /**
     * Nested beans of this same type. equals on the outer bean ignores this list, since only id is
     * compared.
     */
    private List<ArticleBean> subject_article_list;
    private List<SubjectVoiceMassBean> subject_comment_list;
    private List<SpecialGroupBean> subject_groups;
    public String author_url;

    private ProposalRecommendBean recommend_widget;
    private String groupId;//记录相同组标识
    private int size;
    private String doc_title;
    private String doc_subtitle;
    private String mlf_id;
    /**
     * Read by isVideoArticle (9 or 10) and isUGC (10). The default 0 makes both return false until
     * a type is set.
     */
    private int doc_type;
    private String first_cover;
    private StickerBean ugc_sticker;
    private String pageType;
    public boolean isDymic; // 是否是动态信息流文章样式
    private boolean showHomeTop;// 是否推荐首页置顶
    public boolean isAd; // 是否广告
    public int adPosition; // 广告位置
    public String adTag; // 广告标志
    private int businessAdType;
    private String businessTag;//广告标识
    private boolean isHzAd;
    /**
     * Public boolean; isLive_bullet_screen and setLive_bullet_screen read and write the same
     * field.
     */
    public boolean live_bullet_screen;// 直播间支持弹幕
    public boolean rank_hited;
    /**
     * Written out as false, the value a boolean field has anyway. isDraft and setDraft read and
     * write it.
     */
    private boolean isDraft = false;
    private boolean isLocalData; // 是否是本地数据
    public int hit_rank_count;
    public String hit_rank_count_general;
    public String rank_share_url;
    public String rank_card_url;
    private String post_timeline;
    public String live_notice;
    private boolean isQueryRecommendVideo;//是否已经获取过推荐的videolist
    private boolean isFromRecommend = false;
    private boolean isShortVideoAddScore; // 该条短视频是否加过分数
    private boolean showTop;
    /**
     * Null until setPreloadCancled stores one. The getter returns the same AtomicBoolean, so a
     * flag set through it is seen by every holder of that reference, and AtomicBoolean makes its
     * reads and writes visible across threads.
     */
    private AtomicBoolean preloadCancled;
    /** Which short-video player list the item was handed to (set by the players). */
    private int ugcType;
    private boolean topic_comment_has_more;

    private double video_size;
    private int list_style;

    /**
     * Public, separate from position, and 0 until set; nothing in this class copies one into the
     * other.
     */
    public int itemPosition = 0;
    public int subject_display_type;

    /**
     * Backs both getTopic_end and getTopic_date_end, and both setTopic_end and setTopic_date_end
     * write it, so whichever setter runs last decides what both getters return.
     */
    private long topic_end;
    private boolean liked;
    private String live_url;

    private String from_channel;
    /** Where the reader came from (a channel or list name), sent with share, collect and comment reports. */
    private String refer_from;
    private int video_type;
    private int video_jump_mode;
    private int video_duration;
    private String medal_pic_url;
    /**
     * An int, while like, read, share and collect counts are longs. comment_count_general holds
     * the text separately and is not derived from this number.
     */
    private int comment_count;
    private AssociateActivityBean associate_activity;
    private PresetCommentHint preset_comment_hint;


    // 直播
    private int live_status;
    private int live_type;
    private String recommend_url;//推荐跳转URL
    private String recommend_text;//推荐文案
    private int recommend_type;
    private boolean show_circles_board;
    private String column_studio_id;
    private String column_id;
    private boolean column_subscribed;
    private String topicId;
    private String topicName;
    private int topic_flag;
    /**
     * Read by getListPicUrl, getFirstPic, urlByIndex and getFirstListPicUrl, each with its own
     * bounds and empty rule. setList_pics stores the caller's list itself, so later changes to
     * that list show here.
     */
    private List<String> list_pics;
    /**
     * isTopic_hostsEmpty looks only at this list's first entry when it decides emptiness.
     */
    private List<String> topic_hosts;
    public boolean allow_repeat_like;
    private boolean followed;
    private boolean has_comment;
    /**
     * Starts false; setNeedExposure is the only method here that changes it.
     */
    private boolean isNeedExposure = false;
    /**
     * Starts true, so a title counts as one to highlight unless setNeedHighLightTitle(false) is
     * called or deserialization writes false.
     */
    private boolean isNeedHighLightTitle = true;
    private boolean isCommunityRecommendWidget = false;
    private boolean needRequestDetail;

    private String cert_information;
    private int cert_type;
    private int quality_type;
    private int official_cert_status;
    private int user_page_type;
    private boolean double_column_live_playback;
    /** Operation id of the recommend block that listed this article, 0 when none. */
    private long listRecommendId;
    private String official_cert_info;
    private long content_modify_at;
    private String audio_mlf_cover_url;
    private String audio_duration_text;
    private String show_channel_id;
    private int retrieved;
    private String content_modify_line;
    private boolean showColumnFlag;
    private String edit_users;
    private NativeLiveInfoBean native_live_info;
    /**
     * CardListBean comes from another package, so this list ties the bean to that module's model.
     */
    private List<CardListBean> card_list;
    private boolean reserved;
    private boolean read_reward_switch;
    private int list_type;
    private int hidden_list_title;
    private boolean show_circles_selected;
    private List<RelatedSubjectsBean> related_subjects;
    private String article_url;
    private int live_countdown;
    private int live_room_type;
    private long published_at;
    // 社区新鲜事: the publish time that pages the list, and the original post a card opens when set.
    private long published_timestamp;
    private String original_publish_url;
    private List<RelatedNewsBean> related_news;
    private boolean has_published;
    private int related_news_updated_count;
    private List<RelatedSubjectsBean> new_related_subjects;
    private long activity_start;
    private long activity_end;
    private long activity_date_begin;
    private long activity_date_end;
    private long live_start;
    private long live_end;
    /**
     * Backs both getTopic_start and getTopic_date_start, and is written by both setTopic_start and
     * setTopic_date_start; the last write wins for both names.
     */
    private long topic_start;
    /**
     * Kept apart from the long sort_number. Nothing here converts one into the other, so each
     * setter changes only its own field.
     */
    private double sort_number_double;

    private String page_url;

    private long collect_count;
    private List<HotCommentsBean> hot_comments;
    private List<HotCommentsBean> topic_comment_list;
    private List<HotCommentsBean> topic_comment_select;
    /**
     * isTopic_guestsEmpty reads only the first entry, so a list whose first name is "" counts as
     * empty even when later names are filled.
     */
    private List<String> topic_guests;
    private List<TopicLabelBean> topic_labels;
    private int topic_status;
    private boolean just_see;
    private boolean like_enabled;
    private List<AlbumImageListBean> album_image_list;
    private int album_image_count;
    /**
     * albumPosition and albumCount are plain stored ints, separate from album_image_count and from
     * album_image_list.size(); nothing here keeps the three in step.
     */
    private int albumPosition;
    private int albumCount;
    private int comment_level;


    private int activity_status;
    private String account_nick_name;
    private boolean activity_announced;
    private int activity_register_count;

    /**
     * Matches on id alone, so a copy fetched again with the same id equals the cached one even if
     * every other field differs. getClass() is used rather than instanceof, so a subclass instance
     * never equals a plain ArticleBean with the same id. The RequiresApi mark follows from
     * java.util.Objects, which Android added in API level 19.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ArticleBean that = (ArticleBean) obj;
        // Objects.equals treats two null ids as equal and a null id as different from any non-null
        // one.
        return Objects.equals(id, that.id);
    }

    /**
     * Kept in line with equals: since equals compares only id, the hash uses only id. Objects.hash
     * wraps id in a one-element array, giving 31 plus id.hashCode(), or 31 for a null id.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public int hashCode() {
        return Objects.hash(id);
    }

    public String getAccount_desc() {
        return account_desc;
    }

    public String getAccount_id() {
        return account_id;
    }

    public String getAccount_name() {
        return account_name;
    }

    public String getAccount_nick_name() {
        return account_nick_name;
    }

    public long getActivity_date_begin() {
        return activity_date_begin;
    }

    public long getActivity_date_end() {
        return activity_date_end;
    }

    public long getActivity_end() {
        return activity_end;
    }

    public int getActivity_register_count() {
        return activity_register_count;
    }

    public long getActivity_start() {
        return activity_start;
    }

    public int getActivity_status() {
        return activity_status;
    }

    public int getAdPosition() {
        return adPosition;
    }

    public String getAdTag() {
        return adTag;
    }

    public int getAlbumCount() {
        return albumCount;
    }

    public int getAlbumPosition() {
        return albumPosition;
    }

    public int getAlbum_image_count() {
        return album_image_count;
    }

    public List<AlbumImageListBean> getAlbum_image_list() {
        return album_image_list;
    }

    public RatiosBean getAll_ratios() {
        return all_ratios;
    }

    public String getAr_scan_title() {
        return ar_scan_title;
    }

    public String getAr_scan_url() {
        return ar_scan_url;
    }

    public String getArticle_live_id() {
        return article_live_id;
    }

    public String getArticle_pic() {
        return article_pic;
    }

    public String getArticle_url() {
        return article_url;
    }

    public AssociateActivityBean getAssociate_activity() {
        return associate_activity;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public int getAudit_status() {
        return audit_status;
    }

    public String getAuthor() {
        return author;
    }

    public List<HighLightBean> getAuthor_highlight_fields() {
        return author_highlight_fields;
    }

    public String getAuthor_img() {
        return author_img;
    }

    public String getAuthor_url() {
        return author_url;
    }

    public String getBottom_color() {
        return bottom_color;
    }

    public int getBusinessAdType() {
        return businessAdType;
    }

    public String getBusinessTag() {
        return businessTag;
    }

    public List<CardListBean> getCard_list() {
        return card_list;
    }

    public String getCert_information() {
        return cert_information;
    }

    public int getCert_type() {
        return cert_type;
    }

    public int getQuality_type() {
        return quality_type;
    }

    public void setQuality_type(int quality_type) {
        this.quality_type = quality_type;
    }

    public int getOfficial_cert_status() {
        return official_cert_status;
    }

    public void setOfficial_cert_status(int official_cert_status) {
        this.official_cert_status = official_cert_status;
    }

    public int getUser_page_type() {
        return user_page_type;
    }

    public void setUser_page_type(int user_page_type) {
        this.user_page_type = user_page_type;
    }

    /**
     * Named get rather than is. It returns the stored flag unchanged, false until set.
     */
    public boolean getDouble_column_live_playback() {
        return double_column_live_playback;
    }

    public void setDouble_column_live_playback(boolean double_column_live_playback) {
        this.double_column_live_playback = double_column_live_playback;
    }

    public long getListRecommendId() {
        return listRecommendId;
    }

    public void setListRecommendId(long listRecommendId) {
        this.listRecommendId = listRecommendId;
    }

    public int getRetrieved() {
        return retrieved;
    }

    public void setRetrieved(int retrieved) {
        this.retrieved = retrieved;
    }

    public String getOfficial_cert_info() {
        return official_cert_info;
    }

    public void setOfficial_cert_info(String official_cert_info) {
        this.official_cert_info = official_cert_info;
    }

    public String getContent_modify_line() {
        return content_modify_line;
    }

    public void setContent_modify_line(String content_modify_line) {
        this.content_modify_line = content_modify_line;
    }

    public boolean getShowColumnFlag() {
        return showColumnFlag;
    }

    public void setShowColumnFlag(boolean showColumnFlag) {
        this.showColumnFlag = showColumnFlag;
    }

    /**
     * Named get rather than is, and false by default, so a bean built without this flag reports
     * that no detail request is needed.
     */
    public boolean getNeedRequestDetail() {
        return needRequestDetail;
    }

    public void setNeedRequestDetail(boolean needRequestDetail) {
        this.needRequestDetail = needRequestDetail;
    }

    /**
     * Waiting for review: audit_status 0.
     */
    public boolean isWaitAudit() {
        // With audit_status still at its starting -1 this returns false, even when status is 4,
        // which isAudited counts as audited; the two checks agree only once audit_status has a
        // real value.
        return audit_status == 0;
    }

    /**
     * Sent back by review: audit_status 2.
     */
    public boolean isAuditReject() {
        // Like isWaitAudit, this reads only audit_status and never status, so the starting -1
        // gives false whatever status holds.
        return audit_status == 2;
    }

    /**
     * The list picture at index, or "" when list_pics has no such entry.
     */
    public String getListPicUrl(int index) {
        // Checks null and both bounds, so no index throws. With list_pics ["a","b"], index 1 gives
        // "b", and index 2 or -1 gives "". An entry stored as null comes back as null.
        if (list_pics != null && index >= 0 && index < list_pics.size()) {
            return list_pics.get(index);
        }
        return "";
    }

    /** Time of the last edit of the content, in ms; 0 when never edited. */
    public long getContent_modify_at() {
        return content_modify_at;
    }

    public String getAudio_mlf_cover_url() {
        return audio_mlf_cover_url;
    }

    public String getAudio_duration_text() {
        return audio_duration_text;
    }

    public String getShow_channel_id() {
        return show_channel_id;
    }

    public String getChannel_code() {
        return channel_code;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public CircleData getCircle() {
        return circle;
    }

    public String getClick_tracker() {
        return click_tracker;
    }

    public long getCollect_count() {
        return collect_count;
    }

    public String getColumn_id() {
        return column_id;
    }

    public String getColumn_logo() {
        return column_logo;
    }

    public String getColumn_name() {
        return column_name;
    }

    public String getColumn_studio_id() {
        return column_studio_id;
    }

    public String getColumn_url() {
        return column_url;
    }

    public String getComment_article_id() {
        return comment_article_id;
    }

    public int getComment_count() {
        return comment_count;
    }

    public String getComment_count_general() {
        return comment_count_general;
    }

    public int getComment_level() {
        return comment_level;
    }

    public List<CommentBean> getComment_list() {
        return comment_list;
    }

    public String getContent() {
        return content;
    }

    public long getCreate_date() {
        return create_date;
    }

    public String[] getCustom_list_pics() {
        return custom_list_pics;
    }

    public String getDeep_link() {
        return deep_link;
    }

    public String getDistance() {
        return distance;
    }

    public int getDoc_category() {
        return doc_category;
    }

    public String getDoc_subtitle() {
        return doc_subtitle;
    }

    public String getDoc_title() {
        return doc_title;
    }

    public int getDoc_type() {
        return doc_type;
    }

    public String getEdit_users() {
        return edit_users;
    }

    /**
     * Returns "" rather than null when list_pics is null or empty, unlike getFirstListPicUrl,
     * which returns null there. The TextUtils check looks at the list's text form, not at the
     * first entry, so a first entry of "" comes back as "" and a null entry as null.
     */
    public String getFirstPic() {
        if (list_pics != null && list_pics.size() > 0) {
            if (!TextUtils.isEmpty(list_pics.toString())) {
                return list_pics.get(0);
            }
        }
        return "";
    }

    /**
     * Same idea over web_subject_list_pics: its first entry, or "" when that list is null or
     * empty.
     */
    public String getFirstSubjectPic() {
        if (web_subject_list_pics != null && !web_subject_list_pics.isEmpty()) {
            return web_subject_list_pics.get(0);
        }
        return "";
    }

    public String getFirst_cover() {
        return first_cover;
    }

    public int getFixed_number() {
        return fixed_number;
    }

    public int getFollow_status() {
        return follow_status;
    }

    public String getFrom_channel() {
        return from_channel;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGuid() {
        return guid;
    }

    public String getH5_activity_url() {
        return h5_activity_url;
    }

    public int getHidden_list_title() {
        return hidden_list_title;
    }

    public HighLightList getHighlight_fields() {
        return highlight_fields;
    }

    public int getHit_rank_count() {
        return hit_rank_count;
    }

    public String getHit_rank_count_general() {
        return hit_rank_count_general;
    }

    public List<HotCommentsBean> getHot_comments() {
        return hot_comments;
    }

    public String getHuoshan_request_id() {
        return huoshan_request_id;
    }

    public String getHuoshan_root_id() {
        return huoshan_root_id;
    }

    public String getId() {
        return id;
    }

    public String getImage_watermark_args() {
        return image_watermark_args;
    }

    public int getImage_watermark_status() {
        return image_watermark_status;
    }

    public String getImp_tracker() {
        return imp_tracker;
    }

    public String getInformation() {
        return information;
    }

    public String getIp_address() {
        return ip_address;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public long getLike_count() {
        return like_count;
    }

    public String getLike_count_general() {
        return like_count_general;
    }

    public int getLike_type() {
        return like_type;
    }

    /**
     * Two names for one field: getListPicCustomScale and getList_pic_custom_scale return the same
     * value, and both setListPicCustomScale and setList_pic_custom_scale write it.
     */
    public String getListPicCustomScale() {
        return list_pic_custom_scale;
    }

    public String getList_pic_custom_scale() {
        return list_pic_custom_scale;
    }

    public List<String> getList_pics() {
        return list_pics;
    }

    public int getList_style() {
        return list_style;
    }

    public String getList_tag() {
        return list_tag;
    }

    public String getList_title() {
        return list_title;
    }

    public String getList_title_without_topic() {
        return list_title_without_topic;
    }

    public int getList_type() {
        return list_type;
    }

    public int getLive_countdown() {
        return live_countdown;
    }

    public long getLive_end() {
        return live_end;
    }

    public String getLive_notice() {
        return live_notice;
    }

    public int getLive_room_type() {
        return live_room_type;
    }

    public long getLive_start() {
        return live_start;
    }

    public int getLive_status() {
        return live_status;
    }

    public int getLive_type() {
        return live_type;
    }

    public String getLive_url() {
        return live_url;
    }

    public String getLive_view_num() {
        return live_view_num;
    }

    public LocationBean getLocation() {
        return location;
    }

    public String getMedal_pic_url() {
        return medal_pic_url;
    }

    public String getMlf_id() {
        return mlf_id;
    }

    public NativeLiveInfoBean getNative_live_info() {
        return native_live_info;
    }

    public List<RelatedSubjectsBean> getNew_related_subjects() {
        return new_related_subjects;
    }

    public int getOptCode() {
        return optCode;
    }

    public String getPageType() {
        return pageType;
    }

    public String getPage_url() {
        return page_url;
    }

    public String getPic() {
        return pic;
    }

    public int getPosition() {
        return position;
    }

    public String getPost_timeline() {
        return post_timeline;
    }

    /**
     * Returns the stored instance itself, or null before setPreloadCancled runs, so callers check
     * for null before calling get or set on it.
     */
    public AtomicBoolean getPreloadCancled() {
        return preloadCancled;
    }

    public PresetCommentHint getPreset_comment_hint() {
        return preset_comment_hint;
    }

    public Integer getPropagation_read_count() {
        return propagation_read_count;
    }

    public int getPropagation_share_count() {
        return propagation_share_count;
    }

    public long getPublish_success_timestamp() {
        return publish_success_timestamp;
    }

    public long getPublished_at() {
        return published_at;
    }

    public long getPublished_timestamp() {
        return published_timestamp;
    }

    public String getOriginal_publish_url() {
        return original_publish_url;
    }

    public String getRank_card_url() {
        return rank_card_url;
    }

    public String getRank_share_url() {
        return rank_share_url;
    }

    public long getRead_count() {
        return read_count;
    }

    public String getRead_count_general() {
        return read_count_general;
    }

    public long getRead_total() {
        return read_total;
    }

    public String getRecommend_text() {
        return recommend_text;
    }

    public int getRecommend_type() {
        return recommend_type;
    }

    public String getRecommend_url() {
        return recommend_url;
    }

    public ProposalRecommendBean getRecommend_widget() {
        return recommend_widget;
    }

    public String getReject_reason() {
        return reject_reason;
    }

    public List<RelatedNewsBean> getRelated_news() {
        return related_news;
    }

    public int getRelated_news_updated_count() {
        return related_news_updated_count;
    }

    public List<RelatedSubjectsBean> getRelated_subjects() {
        return related_subjects;
    }

    /**
     * Reads share_count, which two setters write: setShareCount and setShare_count.
     */
    public long getShareCount() {
        return share_count;
    }

    public String getShareCountGeneral() {
        return share_count_general;
    }

    public int getSize() {
        return size;
    }

    /**
     * Reads sort_by, which is declared near the end of the class and defaults to 0.
     */
    public int getSort_by() {
        return sort_by;
    }

    public long getSort_number() {
        return sort_number;
    }

    public double getSort_number_double() {
        return sort_number_double;
    }

    public String getSource() {
        return source;
    }

    public String getSource_channel_id() {
        return source_channel_id;
    }

    public String getSource_channel_name() {
        return source_channel_name;
    }

    public List<HighLightBean> getSource_highlight_fields() {
        return source_highlight_fields;
    }

    public int getStatus() {
        return status;
    }

    public String getStrategy() {
        return strategy;
    }

    public List<ArticleBean> getSubject_article_list() {
        return subject_article_list;
    }

    public List<SubjectVoiceMassBean> getSubject_comment_list() {
        return subject_comment_list;
    }

    public int getSubject_display_type() {
        return subject_display_type;
    }

    public String getSubject_focus_description() {
        return subject_focus_description;
    }

    public String getSubject_focus_image() {
        return subject_focus_image;
    }

    public String getSubject_focus_url() {
        return subject_focus_url;
    }

    public List<SpecialGroupBean> getSubject_groups() {
        return subject_groups;
    }

    public String getSubject_relate_image() {
        return subject_relate_image;
    }

    public String getSummary() {
        return summary;
    }

    public String getTimeline() {
        return timeline;
    }

    public String getTitle() {
        return title;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public List<HotCommentsBean> getTopic_comment_list() {
        return topic_comment_list;
    }

    public List<HotCommentsBean> getTopic_comment_select() {
        return topic_comment_select;
    }

    /**
     * Returns topic_end, the same field getTopic_end returns; the two names are accessors of one
     * value.
     */
    public long getTopic_date_end() {
        return topic_end;
    }

    /**
     * Returns topic_start, the same field getTopic_start returns.
     */
    public long getTopic_date_start() {
        return topic_start;
    }

    public long getTopic_end() {
        return topic_end;
    }

    public int getTopic_flag() {
        return topic_flag;
    }

    public List<String> getTopic_guests() {
        return topic_guests;
    }

    public List<String> getTopic_hosts() {
        return topic_hosts;
    }

    public List<TopicLabelBean> getTopic_labels() {
        return topic_labels;
    }

    public long getTopic_start() {
        return topic_start;
    }

    public int getTopic_status() {
        return topic_status;
    }

    public List<Tracking> getTracking() {
        return tracking;
    }

    public StickerBean getUgc_sticker() {
        return ugc_sticker;
    }

    public String getUrl() {
        return url;
    }

    public String getUser_page_url() {
        return user_page_url;
    }

    public String getUuid() {
        return uuid;
    }

    public int getVideo_duration() {
        return video_duration;
    }

    /**
     * video_id and video_url are declared further down the class; Java allows members in any
     * order.
     */
    public String getVideo_id() {
        return video_id;
    }

    public int getVideo_jump_mode() {
        return video_jump_mode;
    }

    public double getVideo_size() {
        return video_size;
    }

    public int getVideo_type() {
        return video_type;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getWeb_link() {
        return web_link;
    }

    public List<String> getWeb_subject_list_pics() {
        return web_subject_list_pics;
    }

    public boolean isActivity_announced() {
        return activity_announced;
    }

    public boolean isAd() {
        return isAd;
    }

    public boolean isAllow_repeat_like() {
        return allow_repeat_like;
    }

    /**
     * Example: audit_status -1 with status 4 gives true, and with status 2 gives false;
     * audit_status 1 gives true whatever status is; audit_status 0 or 2 gives false.
     */
    public boolean isAudited() {
        // audit_status 未下发（-1）时按 status 判断
        if (this.audit_status == -1) {
            return this.status == 4;
        } else {
            return this.audit_status == 1;
        }

    }

    /** Set on the client: the id that tells one audio of the play list from another. */
    private String audio_play_id;
    /** Set on the client: the list an audio plays from (1 broadcast, 3 morning/evening paper). */
    private Integer audio_player_type = 0;
    /** Set on the client: the audio shown as playing in a list. */
    private boolean audioPlay;
    /**
     * Written by setCan_edit, which sits further down, and read by getCan_edit; false until either
     * that setter or deserialization sets it.
     */
    private boolean can_edit;
    /**
     * Only showShareAiFlag reads it, and no getter or setter is declared, so within this class the
     * only thing that matters is whether it equals 1.
     */
    private int ai_flag;
    /**
     * encourage_card_id has both a getter and a setter, while encourage_card_status below has only
     * a getter.
     */
    private long encourage_card_id;
    private int encourage_card_status;
    private String music_url;
    private List<TopicLabelBean> recommend_topic_labels;
    private List<CircleData> content_circle_list;
    private List<RelatedServicesBean> related_services;
    /** The morning/evening paper's date as yyyyMMdd, and 1 morning / 2 evening. */
    private int pub_date;
    private int time_type;
    private List<MorningEveningNewsPageList> page_list;
    private String share_title;
    private String share_subtitle;
    private String share_image;

    public String getAudio_play_id() {
        return audio_play_id;
    }

    public void setAudio_play_id(String audio_play_id) {
        this.audio_play_id = audio_play_id;
    }

    /**
     * Starts at 0, not null, but the setter accepts null, and unboxing that null into an int
     * throws NullPointerException.
     */
    public Integer getAudio_player_type() {
        return audio_player_type;
    }

    public void setAudio_player_type(Integer audio_player_type) {
        this.audio_player_type = audio_player_type;
    }

    public boolean isAudioPlay() {
        return audioPlay;
    }

    public void setAudioPlay(boolean audioPlay) {
        this.audioPlay = audioPlay;
    }

    /**
     * Named get rather than is; false until setCan_edit or deserialization writes true.
     */
    public boolean getCan_edit() {
        return can_edit;
    }

    /** The AI mark shows on an article whose ai_flag is 1. */
    public boolean showShareAiFlag() {
        // Any value other than 1, including the default 0, hides the mark.
        return ai_flag == 1;
    }

    public long getEncourage_card_id() {
        return encourage_card_id;
    }

    public void setEncourage_card_id(long encourage_card_id) {
        this.encourage_card_id = encourage_card_id;
    }

    public int getEncourage_card_status() {
        return encourage_card_status;
    }

    public String getMusic_url() {
        return music_url;
    }

    public List<TopicLabelBean> getRecommend_topic_labels() {
        return recommend_topic_labels;
    }

    public List<CircleData> getContent_circle_list() {
        return content_circle_list;
    }

    public void setContent_circle_list(List<CircleData> content_circle_list) {
        this.content_circle_list = content_circle_list;
    }

    public List<RelatedServicesBean> getRelated_services() {
        return related_services;
    }

    public void setRelated_services(List<RelatedServicesBean> related_services) {
        this.related_services = related_services;
    }

    public int getPub_date() {
        return pub_date;
    }

    public void setPub_date(int pub_date) {
        this.pub_date = pub_date;
    }

    public int getTime_type() {
        return time_type;
    }

    public void setTime_type(int time_type) {
        this.time_type = time_type;
    }

    public List<MorningEveningNewsPageList> getPage_list() {
        return page_list;
    }

    public void setPage_list(List<MorningEveningNewsPageList> page_list) {
        this.page_list = page_list;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_subtitle() {
        return share_subtitle;
    }

    public void setShare_subtitle(String share_subtitle) {
        this.share_subtitle = share_subtitle;
    }

    public String getShare_image() {
        return share_image;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    /**
     * music_name, the retrieved-to-article text and url, and media_relation have only getters
     * here, so within this class they change only through deserialization or field access.
     */
    private String music_name;
    private String ugc_retrieved_to_article_text;
    private String ugc_retrieved_to_article_url;
    /**
     * A separate FilmBean from the media field further down; each has its own getter, and neither
     * is filled from the other.
     */
    private FilmBean media_relation;
    /** The group chat the author ties to the article, and the one recommended beside it. */
    private CircleGroupBean im_group_relation;
    private CircleGroupBean chat_group;

    /** Whether the user collected the audio (the audio detail's followed state). */
    private boolean audio_collected;

    /**
     * A primitive boolean, so it reads false when unset, while podcast_audio_collected is a
     * Boolean that stays null until set.
     */
    public boolean getAudio_collected() {
        return audio_collected;
    }

    public void setAudio_collected(boolean audio_collected) {
        this.audio_collected = audio_collected;
    }

    public String getMusic_name() {
        return music_name;
    }

    public String getUgc_retrieved_to_article_text() {
        return ugc_retrieved_to_article_text;
    }

    public String getUgc_retrieved_to_article_url() {
        return ugc_retrieved_to_article_url;
    }

    public FilmBean getMedia_relation() {
        return media_relation;
    }

    public CircleGroupBean getIm_group_relation() {
        return im_group_relation;
    }

    public CircleGroupBean getChat_group() {
        return chat_group;
    }

    public boolean isColumn_subscribed() {
        return column_subscribed;
    }

    public boolean isCommunityRecommendWidget() {
        return isCommunityRecommendWidget;
    }

    public boolean isDraft() {
        return isDraft;
    }

    public boolean isDymic() {
        return isDymic;
    }

    public boolean isFollowed() {
        return followed;
    }

    public boolean isFromRecommend() {
        return isFromRecommend;
    }

    public boolean isHas_comment() {
        return has_comment;
    }

    public boolean isHas_published() {
        return has_published;
    }

    public boolean isHome_topped() {
        return home_topped;
    }

    public boolean isHuoshan_outer() {
        return huoshan_outer;
    }

    public boolean isHuoshan_recommend() {
        return huoshan_recommend;
    }

    public boolean isHzAd() {
        return isHzAd;
    }

    public boolean isJust_see() {
        return just_see;
    }

    public boolean isLike_enabled() {
        return like_enabled;
    }

    public boolean isLiked() {
        return liked;
    }

    public boolean isLive_bullet_screen() {
        return live_bullet_screen;
    }

    public boolean isLocalData() {
        return isLocalData;
    }

    public boolean isNative_live() {
        return native_live;
    }

    public boolean isNeedExposure() {
        return isNeedExposure;
    }

    public boolean isNeedHighLightTitle() {
        return isNeedHighLightTitle;
    }

    public boolean isQueryRecommendVideo() {
        return isQueryRecommendVideo;
    }

    /**
     * Video articles are doc_type 9 (video) and 10 (short video).
     */
    public boolean isVideoArticle() {
        // doc_type starts at 0, so a bean whose type was never set is not a video article. The
        // value 10 that isUGC checks falls inside this test, so every UGC item also counts as a
        // video article.
        return doc_type == 9 || doc_type == 10;
    }

    /**
     * The article a subject (list_style 50) shows in its place in lists.
     */
    private ArticleBean subject_show_article;

    public ArticleBean getSubject_show_article() {
        return subject_show_article;
    }

    public void setSubject_show_article(ArticleBean subject_show_article) {
        this.subject_show_article = subject_show_article;
    }

    public boolean isRank_hited() {
        return rank_hited;
    }

    public boolean isRead_reward_switch() {
        return read_reward_switch;
    }

    public boolean isReserved() {
        return reserved;
    }

    public boolean isShortVideoAddScore() {
        return isShortVideoAddScore;
    }

    public boolean isShowHomeTop() {
        return showHomeTop;
    }

    public boolean isShowTop() {
        return showTop;
    }

    public boolean isShow_circles() {
        return show_circles;
    }

    public boolean isShow_circles_board() {
        return show_circles_board;
    }

    public boolean isShow_circles_selected() {
        return show_circles_selected;
    }

    /**
     * show_focus starts true where it is declared, so this reports true until setShow_focus(false)
     * runs or deserialization writes false.
     */
    public boolean isShow_focus() {
        return show_focus;
    }

    public boolean isTopic_comment_has_more() {
        return topic_comment_has_more;
    }

    public boolean isTopic_guestsEmpty() {
        // Only the first entry is tested: ["", "x"] counts as empty and ["x", ""] does not. A null
        // list or size 0 returns true before get(0) runs.
        return topic_guests == null || topic_guests.size() == 0 || topic_guests.get(0).isEmpty();
    }

    public boolean isTopic_hostsEmpty() {
        // Same rule as isTopic_guestsEmpty, over topic_hosts: null, size 0 or an empty first entry
        // count as empty.
        return topic_hosts == null || topic_hosts.size() == 0 || topic_hosts.get(0).isEmpty();
    }

    public boolean isTopped() {
        return topped;
    }

    public boolean isTraced() {
        return traced;
    }

    public boolean isUGC() {
        // Goes through getDoc_type rather than the field; the result is the same, since that
        // getter returns doc_type unchanged.
        return getDoc_type() == 10;
    }

    public boolean isWith_watermark() {
        return with_watermark;
    }

    public void setAccount_desc(String account_desc) {
        this.account_desc = account_desc;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public void setAccount_nick_name(String account_nick_name) {
        this.account_nick_name = account_nick_name;
    }

    public void setActivity_announced(boolean activity_announced) {
        this.activity_announced = activity_announced;
    }

    public void setActivity_date_begin(long activity_date_begin) {
        this.activity_date_begin = activity_date_begin;
    }

    public void setActivity_date_end(long activity_date_end) {
        this.activity_date_end = activity_date_end;
    }

    public void setActivity_end(long activity_end) {
        this.activity_end = activity_end;
    }

    public void setActivity_register_count(int activity_register_count) {
        this.activity_register_count = activity_register_count;
    }

    public void setActivity_start(long activity_start) {
        this.activity_start = activity_start;
    }

    public void setActivity_status(int activity_status) {
        this.activity_status = activity_status;
    }

    /**
     * Writes the public isAd field that isAd() returns; a direct assignment and this setter have
     * the same effect.
     */
    public void setAd(boolean ad) {
        isAd = ad;
    }

    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }

    public void setAdTag(String adTag) {
        this.adTag = adTag;
    }

    public void setAlbumCount(int albumCount) {
        this.albumCount = albumCount;
    }

    public void setAlbumPosition(int albumPosition) {
        this.albumPosition = albumPosition;
    }

    public void setAlbum_image_count(int album_image_count) {
        this.album_image_count = album_image_count;
    }

    public void setAlbum_image_list(List<AlbumImageListBean> album_image_list) {
        this.album_image_list = album_image_list;
    }

    public void setAll_ratios(RatiosBean all_ratios) {
        this.all_ratios = all_ratios;
    }

    public void setAllow_repeat_like(boolean allow_repeat_like) {
        this.allow_repeat_like = allow_repeat_like;
    }

    public void setAr_scan_title(String ar_scan_title) {
        this.ar_scan_title = ar_scan_title;
    }

    public void setAr_scan_url(String ar_scan_url) {
        this.ar_scan_url = ar_scan_url;
    }

    public void setArticle_live_id(String article_live_id) {
        this.article_live_id = article_live_id;
    }

    public void setArticle_pic(String article_pic) {
        this.article_pic = article_pic;
    }

    public void setArticle_url(String article_url) {
        this.article_url = article_url;
    }

    public void setAssociate_activity(AssociateActivityBean associate_activity) {
        this.associate_activity = associate_activity;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    /**
     * Passing -1 puts isAudited back on its status fallback and makes isWaitAudit and
     * isAuditReject return false.
     */
    public void setAudit_status(int audit_status) {
        this.audit_status = audit_status;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthor_highlight_fields(List<HighLightBean> author_highlight_fields) {
        this.author_highlight_fields = author_highlight_fields;
    }

    public void setAuthor_img(String author_img) {
        this.author_img = author_img;
    }

    public void setAuthor_url(String author_url) {
        this.author_url = author_url;
    }

    public void setBottom_color(String bottom_color) {
        this.bottom_color = bottom_color;
    }

    public void setBusinessAdType(int businessAdType) {
        this.businessAdType = businessAdType;
    }

    public void setBusinessTag(String businessTag) {
        this.businessTag = businessTag;
    }

    public void setCard_list(List<CardListBean> card_list) {
        this.card_list = card_list;
    }

    public void setCert_information(String cert_information) {
        this.cert_information = cert_information;
    }

    public void setCert_type(int cert_type) {
        this.cert_type = cert_type;
    }

    public void setChannel_code(String channel_code) {
        this.channel_code = channel_code;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setCircle(CircleData circle) {
        this.circle = circle;
    }

    public void setClick_tracker(String click_tracker) {
        this.click_tracker = click_tracker;
    }

    public void setCollect_count(long collect_count) {
        this.collect_count = collect_count;
    }

    public void setColumn_id(String column_id) {
        this.column_id = column_id;
    }

    public void setColumn_logo(String column_logo) {
        this.column_logo = column_logo;
    }

    public void setColumn_name(String column_name) {
        this.column_name = column_name;
    }

    public void setColumn_studio_id(String column_studio_id) {
        this.column_studio_id = column_studio_id;
    }

    public void setColumn_subscribed(boolean column_subscribed) {
        this.column_subscribed = column_subscribed;
    }

    public void setColumn_url(String column_url) {
        this.column_url = column_url;
    }

    public void setComment_article_id(String comment_article_id) {
        this.comment_article_id = comment_article_id;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setComment_count_general(String comment_count_general) {
        this.comment_count_general = comment_count_general;
    }

    public void setComment_level(int comment_level) {
        this.comment_level = comment_level;
    }

    public void setComment_list(List<CommentBean> comment_list) {
        this.comment_list = comment_list;
    }

    public void setCommunityRecommendWidget(boolean communityRecommendWidget) {
        isCommunityRecommendWidget = communityRecommendWidget;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_date(long create_date) {
        this.create_date = create_date;
    }

    public void setCustom_list_pics(String[] custom_list_pics) {
        this.custom_list_pics = custom_list_pics;
    }

    public void setDeep_link(String deep_link) {
        this.deep_link = deep_link;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDoc_category(int doc_category) {
        this.doc_category = doc_category;
    }

    public void setDoc_subtitle(String doc_subtitle) {
        this.doc_subtitle = doc_subtitle;
    }

    public void setDoc_title(String doc_title) {
        this.doc_title = doc_title;
    }

    public void setDoc_type(int doc_type) {
        this.doc_type = doc_type;
    }

    public void setDraft(boolean draft) {
        isDraft = draft;
    }

    public void setDymic(boolean dymic) {
        isDymic = dymic;
    }

    public void setEdit_users(String edit_users) {
        this.edit_users = edit_users;
    }

    public void setFirst_cover(String first_cover) {
        this.first_cover = first_cover;
    }

    public void setFixed_number(int fixed_number) {
        this.fixed_number = fixed_number;
    }

    public void setFollow_status(int follow_status) {
        this.follow_status = follow_status;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public void setFromRecommend(boolean fromRecommend) {
        isFromRecommend = fromRecommend;
    }

    public void setFrom_channel(String from_channel) {
        this.from_channel = from_channel;
    }

    public String getRefer_from() {
        return refer_from;
    }

    public void setRefer_from(String refer_from) {
        this.refer_from = refer_from;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setH5_activity_url(String h5_activity_url) {
        this.h5_activity_url = h5_activity_url;
    }

    public void setHas_comment(boolean has_comment) {
        this.has_comment = has_comment;
    }

    public void setHas_published(boolean has_published) {
        this.has_published = has_published;
    }

    public void setHidden_list_title(int hidden_list_title) {
        this.hidden_list_title = hidden_list_title;
    }

    public void setHighlight_fields(HighLightList highlight_fields) {
        this.highlight_fields = highlight_fields;
    }

    public void setHit_rank_count(int hit_rank_count) {
        this.hit_rank_count = hit_rank_count;
    }

    public void setHit_rank_count_general(String hit_rank_count_general) {
        this.hit_rank_count_general = hit_rank_count_general;
    }

    public void setHome_topped(boolean home_topped) {
        this.home_topped = home_topped;
    }

    public void setHot_comments(List<HotCommentsBean> hot_comments) {
        this.hot_comments = hot_comments;
    }

    public void setHuoshan_outer(boolean huoshan_outer) {
        this.huoshan_outer = huoshan_outer;
    }

    public void setHuoshan_recommend(boolean huoshan_recommend) {
        this.huoshan_recommend = huoshan_recommend;
    }

    public void setHuoshan_request_id(String huoshan_request_id) {
        this.huoshan_request_id = huoshan_request_id;
    }

    public void setHuoshan_root_id(String huoshan_root_id) {
        this.huoshan_root_id = huoshan_root_id;
    }

    public void setHzAd(boolean hzAd) {
        isHzAd = hzAd;
    }

    /**
     * id is all that equals and hashCode read, so changing it while the bean sits in a HashSet or
     * serves as a HashMap key leaves it filed under the old hash; remove it first, change the id,
     * then add it back.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setImage_watermark_args(String image_watermark_args) {
        this.image_watermark_args = image_watermark_args;
    }

    public void setImage_watermark_status(int image_watermark_status) {
        this.image_watermark_status = image_watermark_status;
    }

    public void setImp_tracker(String imp_tracker) {
        this.imp_tracker = imp_tracker;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public void setJust_see(boolean just_see) {
        this.just_see = just_see;
    }

    public void setLike_count(long like_count) {
        this.like_count = like_count;
    }

    public void setLike_count_general(String like_count_general) {
        this.like_count_general = like_count_general;
    }

    public void setLike_enabled(boolean like_enabled) {
        this.like_enabled = like_enabled;
    }

    public void setLike_type(int like_type) {
        this.like_type = like_type;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    /**
     * Writes the same field as setList_pic_custom_scale; either setter changes what both getters
     * return.
     */
    public void setListPicCustomScale(String list_pic_custom_scale) {
        this.list_pic_custom_scale = list_pic_custom_scale;
    }

    public void setList_pic_custom_scale(String list_pic_custom_scale) {
        this.list_pic_custom_scale = list_pic_custom_scale;
    }

    public void setList_pics(List<String> list_pics) {
        this.list_pics = list_pics;
    }

    public void setList_style(int list_style) {
        this.list_style = list_style;
    }

    public void setList_tag(String list_tag) {
        this.list_tag = list_tag;
    }

    public void setList_title(String list_title) {
        this.list_title = list_title;
    }

    public void setList_title_without_topic(String list_title_without_topic) {
        this.list_title_without_topic = list_title_without_topic;
    }

    public void setList_type(int list_type) {
        this.list_type = list_type;
    }

    public void setLive_bullet_screen(boolean live_bullet_screen) {
        this.live_bullet_screen = live_bullet_screen;
    }

    public void setLive_countdown(int live_countdown) {
        this.live_countdown = live_countdown;
    }

    public void setLive_end(long live_end) {
        this.live_end = live_end;
    }

    public void setLive_notice(String live_notice) {
        this.live_notice = live_notice;
    }

    public void setLive_room_type(int live_room_type) {
        this.live_room_type = live_room_type;
    }

    public void setLive_start(long live_start) {
        this.live_start = live_start;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public void setLive_type(int live_type) {
        this.live_type = live_type;
    }

    public void setLive_url(String live_url) {
        this.live_url = live_url;
    }

    public void setLive_view_num(String live_view_num) {
        this.live_view_num = live_view_num;
    }

    public void setLocalData(boolean localData) {
        isLocalData = localData;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    public void setMedal_pic_url(String medal_pic_url) {
        this.medal_pic_url = medal_pic_url;
    }

    public void setMlf_id(String mlf_id) {
        this.mlf_id = mlf_id;
    }

    public void setNative_live(boolean native_live) {
        this.native_live = native_live;
    }

    public void setNative_live_info(NativeLiveInfoBean native_live_info) {
        this.native_live_info = native_live_info;
    }

    public void setNeedExposure(boolean needExposure) {
        isNeedExposure = needExposure;
    }

    public void setNeedHighLightTitle(boolean needHighLightTitle) {
        isNeedHighLightTitle = needHighLightTitle;
    }

    public void setNew_related_subjects(List<RelatedSubjectsBean> new_related_subjects) {
        this.new_related_subjects = new_related_subjects;
    }

    public void setOptCode(int optCode) {
        this.optCode = optCode;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setPage_url(String page_url) {
        this.page_url = page_url;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPost_timeline(String post_timeline) {
        this.post_timeline = post_timeline;
    }

    /**
     * Replaces the stored object. Code holding the previous AtomicBoolean keeps that one and does
     * not see flags set through the new one.
     */
    public void setPreloadCancled(AtomicBoolean preloadCancled) {
        this.preloadCancled = preloadCancled;
    }

    /**
     * Overwrites the stored value without checks, so the last player to call it decides what is
     * kept.
     */
    public void setUgcType(int ugcType) {
        this.ugcType = ugcType;
    }

    public void setPreset_comment_hint(PresetCommentHint preset_comment_hint) {
        this.preset_comment_hint = preset_comment_hint;
    }

    /**
     * Accepts null, and getPropagation_read_count then returns null rather than 0.
     */
    public void setPropagation_read_count(Integer propagation_read_count) {
        this.propagation_read_count = propagation_read_count;
    }

    public void setPropagation_share_count(int propagation_share_count) {
        this.propagation_share_count = propagation_share_count;
    }

    public void setPublish_success_timestamp(long publish_success_timestamp) {
        this.publish_success_timestamp = publish_success_timestamp;
    }

    public void setPublished_at(long published_at) {
        this.published_at = published_at;
    }

    public void setQueryRecommendVideo(boolean queryRecommendVideo) {
        isQueryRecommendVideo = queryRecommendVideo;
    }

    public void setRank_card_url(String rank_card_url) {
        this.rank_card_url = rank_card_url;
    }

    public void setRank_hited(boolean rank_hited) {
        this.rank_hited = rank_hited;
    }

    public void setRank_share_url(String rank_share_url) {
        this.rank_share_url = rank_share_url;
    }

    public void setRead_count(long read_count) {
        this.read_count = read_count;
    }

    public void setRead_count_general(String read_count_general) {
        this.read_count_general = read_count_general;
    }

    public void setRead_reward_switch(boolean read_reward_switch) {
        this.read_reward_switch = read_reward_switch;
    }

    public void setRead_total(long read_total) {
        this.read_total = read_total;
    }

    public void setRecommend_text(String recommend_text) {
        this.recommend_text = recommend_text;
    }

    public void setRecommend_type(int recommend_type) {
        this.recommend_type = recommend_type;
    }

    public void setRecommend_url(String recommend_url) {
        this.recommend_url = recommend_url;
    }

    public void setRecommend_widget(ProposalRecommendBean recommend_widget) {
        this.recommend_widget = recommend_widget;
    }

    public void setReject_reason(String reject_reason) {
        this.reject_reason = reject_reason;
    }

    public void setRelated_news(List<RelatedNewsBean> related_news) {
        this.related_news = related_news;
    }

    public void setRelated_news_updated_count(int related_news_updated_count) {
        this.related_news_updated_count = related_news_updated_count;
    }

    public void setRelated_subjects(List<RelatedSubjectsBean> related_subjects) {
        this.related_subjects = related_subjects;
    }

    public void setReserved(boolean reserved) {
        this.reserved = reserved;
    }

    /**
     * Writes the same share_count as setShare_count. share_count_general is a separate String and
     * is not updated here.
     */
    public void setShareCount(long share_count) {
        this.share_count = share_count;
    }

    public void setShareCountGeneral(String share_count_general) {
        this.share_count_general = share_count_general;
    }

    public void setShortVideoAddScore(boolean shortVideoAddScore) {
        isShortVideoAddScore = shortVideoAddScore;
    }

    public void setShowHomeTop(boolean showHomeTop) {
        this.showHomeTop = showHomeTop;
    }

    public void setShowTop(boolean showTop) {
        this.showTop = showTop;
    }

    public void setShow_circles(boolean show_circles) {
        this.show_circles = show_circles;
    }

    public void setShow_circles_board(boolean show_circles_board) {
        this.show_circles_board = show_circles_board;
    }

    public void setShow_circles_selected(boolean show_circles_selected) {
        this.show_circles_selected = show_circles_selected;
    }

    public void setShow_focus(boolean show_focus) {
        this.show_focus = show_focus;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSort_by(int sort_by) {
        this.sort_by = sort_by;
    }

    public void setSort_number(long sort_number) {
        this.sort_number = sort_number;
    }

    public void setSort_number_double(double sort_number_double) {
        this.sort_number_double = sort_number_double;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSource_channel_id(String source_channel_id) {
        this.source_channel_id = source_channel_id;
    }

    public void setSource_channel_name(String source_channel_name) {
        this.source_channel_name = source_channel_name;
    }

    public void setSource_highlight_fields(List<HighLightBean> source_highlight_fields) {
        this.source_highlight_fields = source_highlight_fields;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public void setSubject_article_list(List<ArticleBean> subject_article_list) {
        this.subject_article_list = subject_article_list;
    }

    public void setSubject_comment_list(List<SubjectVoiceMassBean> subject_comment_list) {
        this.subject_comment_list = subject_comment_list;
    }

    public void setSubject_display_type(int subject_display_type) {
        this.subject_display_type = subject_display_type;
    }

    public void setSubject_focus_description(String subject_focus_description) {
        this.subject_focus_description = subject_focus_description;
    }

    public void setSubject_focus_image(String subject_focus_image) {
        this.subject_focus_image = subject_focus_image;
    }

    public void setSubject_focus_url(String subject_focus_url) {
        this.subject_focus_url = subject_focus_url;
    }

    public void setSubject_groups(List<SpecialGroupBean> subject_groups) {
        this.subject_groups = subject_groups;
    }

    public void setSubject_relate_image(String subject_relate_image) {
        this.subject_relate_image = subject_relate_image;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTimeline(String timeline) {
        this.timeline = timeline;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setTopic_comment_has_more(boolean topic_comment_has_more) {
        this.topic_comment_has_more = topic_comment_has_more;
    }

    public void setTopic_comment_list(List<HotCommentsBean> topic_comment_list) {
        this.topic_comment_list = topic_comment_list;
    }

    public void setTopic_comment_select(List<HotCommentsBean> topic_comment_select) {
        this.topic_comment_select = topic_comment_select;
    }

    /**
     * Writes topic_end, the same field setTopic_end writes.
     */
    public void setTopic_date_end(long topic_date_end) {
        this.topic_end = topic_date_end;
    }

    /**
     * Writes topic_start, the same field setTopic_start writes.
     */
    public void setTopic_date_start(long topic_date_start) {
        this.topic_start = topic_date_start;
    }

    public void setTopic_end(long topic_end) {
        this.topic_end = topic_end;
    }

    public void setTopic_flag(int topic_flag) {
        this.topic_flag = topic_flag;
    }

    public void setTopic_guests(List<String> topic_guests) {
        this.topic_guests = topic_guests;
    }

    public void setTopic_hosts(List<String> topic_hosts) {
        this.topic_hosts = topic_hosts;
    }

    public void setTopic_labels(List<TopicLabelBean> topic_labels) {
        this.topic_labels = topic_labels;
    }

    public void setTopic_start(long topic_start) {
        this.topic_start = topic_start;
    }

    public void setTopic_status(int topic_status) {
        this.topic_status = topic_status;
    }

    public void setTopped(boolean topped) {
        this.topped = topped;
    }

    public void setTraced(boolean traced) {
        this.traced = traced;
    }

    public void setTracking(List<Tracking> tracking) {
        this.tracking = tracking;
    }

    public void setUgc_sticker(StickerBean ugc_sticker) {
        this.ugc_sticker = ugc_sticker;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser_page_url(String user_page_url) {
        this.user_page_url = user_page_url;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVideo_duration(int video_duration) {
        this.video_duration = video_duration;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public void setVideo_jump_mode(int video_jump_mode) {
        this.video_jump_mode = video_jump_mode;
    }

    public void setVideo_size(double video_size) {
        this.video_size = video_size;
    }

    public void setVideo_type(int video_type) {
        this.video_type = video_type;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setWeb_link(String web_link) {
        this.web_link = web_link;
    }

    public void setWeb_subject_list_pics(List<String> web_subject_list_pics) {
        this.web_subject_list_pics = web_subject_list_pics;
    }

    public void setWith_watermark(boolean with_watermark) {
        this.with_watermark = with_watermark;
    }

    /**
     * Unlike getListPicUrl, only null and the upper bound are checked here, so callers pass an
     * index of 0 or more. With three pictures, index 1 gives the second URL and index 3 gives "".
     */
    public String urlByIndex(int index) {
        if (this.list_pics == null) {
            return "";
        }
        if (index >= this.list_pics.size()) {
            return "";
        }
        return this.list_pics.get(index);
    }

    /**
     * Read by getVideo_url, getVideo_id, isShow_focus and getSort_by, which appear earlier in the
     * class. show_focus starts true, and sort_by starts at 0.
     */
    private String video_url;
    private String video_id;
    private boolean show_focus = true;
    private int sort_by;

    /** Users mentioned with '@' in a UGC title; position is the ordinal of the '@'. */
    private List<UserInfoBean> mention_users;
    /** Links written in a short news (doc_type 12) title, shown as a link icon. */
    private List<String> links_url;
    /** The live room of a doc_type 16 item. */
    private LiveRoomBean live_room;
    /**
     * A plain stored String with a getter and setter; nothing here builds it from the title or the
     * share fields.
     */
    private String ugc_share_recommend_text;
    /** The OSS watermark step added to a UGC share image. */
    private String ugc_share_watermark;

    public List<UserInfoBean> getMention_users() {
        return mention_users;
    }

    public void setMention_users(List<UserInfoBean> mention_users) {
        this.mention_users = mention_users;
    }

    public List<String> getLinks_url() {
        return links_url;
    }

    public void setLinks_url(List<String> links_url) {
        this.links_url = links_url;
    }

    public LiveRoomBean getLive_room() {
        return live_room;
    }

    public void setLive_room(LiveRoomBean live_room) {
        this.live_room = live_room;
    }

    public String getUgc_share_recommend_text() {
        return ugc_share_recommend_text;
    }

    public void setUgc_share_recommend_text(String ugc_share_recommend_text) {
        this.ugc_share_recommend_text = ugc_share_recommend_text;
    }

    public String getUgc_share_watermark() {
        return ugc_share_watermark;
    }

    public void setUgc_share_watermark(String ugc_share_watermark) {
        this.ugc_share_watermark = ugc_share_watermark;
    }

    /**
     * The first list picture, or null when there is none.
     */
    public String getFirstListPicUrl() {
        // Returns null, not "", when list_pics is null or empty, which is where it differs from
        // getFirstPic. Callers that concatenate or measure the result check for null first.
        if (list_pics != null && !list_pics.isEmpty()) {
            return list_pics.get(0);
        }
        return null;
    }

    public void setShow_channel_id(String show_channel_id) {
        this.show_channel_id = show_channel_id;
    }

    /** UGC declarations shown in the comment header: AI-generated content, originality, shooting time and city. */
    private Boolean ai_generate;
    private Boolean original_declare;
    private Long mark_time;
    private String mark_city;
    /** The vote attached to a UGC article. */
    private VoteBean ugc_vote_dto;

    /**
     * A boxed Boolean, so null stays distinct from false. Assigning the result straight to a
     * boolean throws NullPointerException on null, while Boolean.TRUE.equals(...) reads null as
     * false. The same holds for getOriginal_declare.
     */
    public Boolean getAi_generate() {
        return ai_generate;
    }

    public void setAi_generate(Boolean ai_generate) {
        this.ai_generate = ai_generate;
    }

    public Boolean getOriginal_declare() {
        return original_declare;
    }

    public void setOriginal_declare(Boolean original_declare) {
        this.original_declare = original_declare;
    }

    /**
     * A boxed Long, null until set; unboxing it into a long throws on null, unlike the primitive
     * time fields, which read 0.
     */
    public Long getMark_time() {
        return mark_time;
    }

    public void setMark_time(Long mark_time) {
        this.mark_time = mark_time;
    }

    public String getMark_city() {
        return mark_city;
    }

    public void setMark_city(String mark_city) {
        this.mark_city = mark_city;
    }

    public VoteBean getUgc_vote_dto() {
        return ugc_vote_dto;
    }

    public void setUgc_vote_dto(VoteBean ugc_vote_dto) {
        this.ugc_vote_dto = ugc_vote_dto;
    }

    /** 专题展示样式: 1 翻图, 2 时间轴, other values a list. */
    private Integer subject_show_style;

    /**
     * Boxed and null until set. Comparing it with == against an int literal unboxes it and throws
     * on null, while Integer.valueOf(1).equals(...) returns false instead.
     */
    public Integer getSubject_show_style() {
        return subject_show_style;
    }

    public void setSubject_show_style(Integer subject_show_style) {
        this.subject_show_style = subject_show_style;
    }

    /** The reporters of the article, shown under it in the detail page (RelatedReporterHolder). */
    private List<UserInfoBean> journalist_list;

    /**
     * Only a getter is declared, so within this class the list is filled only by deserialization.
     */
    public List<UserInfoBean> getJournalist_list() {
        return journalist_list;
    }

    /**
     * A second setter for share_count with the same effect as setShareCount.
     */
    public void setShare_count(long share_count) {
        this.share_count = share_count;
    }

    /** 浏览数 (shown on community cards when the UGC shows switch is on). */
    private long show_count;

    /**
     * A long, 0 until set, and kept apart from read_count and read_total; nothing here links them.
     */
    public long getShow_count() {
        return show_count;
    }

    public void setShow_count(long show_count) {
        this.show_count = show_count;
    }

    /** 热评: the comment shown under a community card, or null. */
    private CommentBean comment;

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    /** Marks an article that comes from outside the app's own feed (search results); its source is shown. */
    private boolean outArticle;

    /**
     * Named get rather than is; false until setOutArticle(true) or deserialization writes true.
     */
    public boolean getOutArticle() {
        return outArticle;
    }

    public void setOutArticle(boolean outArticle) {
        this.outArticle = outArticle;
    }

    /** 竖版封面图: the cover a vertical live card shows instead of the first list picture. */
    private String custom_list_pic_url;

    public String getCustom_list_pic_url() {
        return custom_list_pic_url;
    }

    public void setCustom_list_pic_url(String custom_list_pic_url) {
        this.custom_list_pic_url = custom_list_pic_url;
    }

    /** The signed-in user's own article: no follow button on its author row. */
    private boolean own;

    /**
     * Only a getter is declared, so the flag is false unless deserialization sets it.
     */
    public boolean isOwn() {
        return own;
    }

    /** The article's audio is shown in the custom (mlf) audio player row of the detail page. */
    private boolean audio_mlf_show;

    /**
     * Named get rather than is, with no setter here; false unless deserialization writes it.
     */
    public boolean getAudio_mlf_show() {
        return audio_mlf_show;
    }

    /** Marks a video of a list whose playing may earn a red packet (community lists, recommend player). */
    private boolean is_red_packet_video;

    /**
     * The accessor names break the usual get/is/set pattern but read and write is_red_packet_video
     * like any other pair; false until set.
     */
    public void set_red_packet_video(boolean red_packet_video) {
        this.is_red_packet_video = red_packet_video;
    }

    public boolean is_red_packet_video() {
        return is_red_packet_video;
    }

    /** The statement shown under an audited article's body on the video detail page. */
    private String statement;

    /**
     * Only a getter is declared; null when the data carries no statement.
     */
    public String getStatement() {
        return statement;
    }

    /** The banner (an ad element) shown under the body of the video detail page. */
    private AdElementBean bottom_banner;

    /**
     * Only a getter is declared, so the banner comes only from deserialization and stays null
     * otherwise.
     */
    public AdElementBean getBottom_banner() {
        return bottom_banner;
    }

    /** The live's third-party type, sent with the native live feed request (live_third_type). */
    private int live_third_type;

    /**
     * An int, so an absent value reads 0 and is sent as 0 rather than left out.
     */
    public int getLive_third_type() {
        return live_third_type;
    }

    /** 1: the comment count of a circle's minimal list row shows in red. */
    private int comment_show_color;

    /**
     * Any value other than 1, including the default 0, leaves the count in its usual color.
     */
    public int getComment_show_color() {
        return comment_show_color;
    }

    /** Whether the collected content is still visible (false once it is taken down). */
    private Boolean visible;

    /**
     * A boxed Boolean, so a third state, null, stays apart from visible and taken down; unboxing
     * it straight into a boolean throws on null.
     */
    public Boolean getVisible() {
        return visible;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    /**
     * The film a film search result stands for.
     */
    private FilmBean media;

    /**
     * Separate from media_relation, though both are FilmBean; each getter and setter touches only
     * its own field.
     */
    public FilmBean getMedia() {
        return media;
    }

    public void setMedia(FilmBean media) {
        this.media = media;
    }

    public void setCan_edit(boolean can_edit) {
        this.can_edit = can_edit;
    }

    /** The duration text of a morning/evening paper's audio, shown on its audio row. */
    private String paper_audio_duration_text;

    public String getPaper_audio_duration_text() {
        return paper_audio_duration_text;
    }

    public void setPaper_audio_duration_text(String paper_audio_duration_text) {
        this.paper_audio_duration_text = paper_audio_duration_text;
    }

    /** The server's ids of a short post's pictures, comma-separated in list_pics order (the edit screen pairs them). */
    private String short_media_ids;

    /**
     * Example: list_pics ["p0","p1"] with short_media_ids "7,9" pairs p0 with 7 and p1 with 9, so
     * the two lengths have to match for the pairing to line up.
     */
    public String getShort_media_ids() {
        return short_media_ids;
    }

    public void setShort_media_ids(String short_media_ids) {
        this.short_media_ids = short_media_ids;
    }

    /** Which audio card an item of the listen list is (listen_news_podcast_audio, listen_news_morning_evening_news_audio, reporter_podcast_audio ...); the player keeps it with the item. */
    private String audio_module_type;

    public String getAudio_module_type() {
        return audio_module_type;
    }

    public void setAudio_module_type(String audio_module_type) {
        this.audio_module_type = audio_module_type;
    }

    /** The AI podcast of an article: its audio, speakers and subtitle rounds. */
    private NewsAIPodcastBean ai_podcast_info;

    /**
     * Null until set; nothing in this class builds it from audio_url or other audio fields.
     */
    public NewsAIPodcastBean getAi_podcast_info() {
        return ai_podcast_info;
    }

    public void setAi_podcast_info(NewsAIPodcastBean ai_podcast_info) {
        this.ai_podcast_info = ai_podcast_info;
    }

    /** Whether the user collected the podcast audio (null: not known yet). */
    private Boolean podcast_audio_collected;

    /**
     * Null means not known yet, so callers test for null before unboxing, since unboxing null into
     * a boolean throws NullPointerException.
     */
    public Boolean getPodcast_audio_collected() {
        return podcast_audio_collected;
    }

    public void setPodcast_audio_collected(Boolean podcast_audio_collected) {
        this.podcast_audio_collected = podcast_audio_collected;
    }
}
