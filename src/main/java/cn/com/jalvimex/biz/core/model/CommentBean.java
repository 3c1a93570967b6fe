/*
 * Models one comment as a flat record of strings, numbers and flags, with a second set of parent_
 * fields, a nested list of comments of the same type and a list of CommentLinkBean entries. Gson
 * maps JSON onto the fields by name, accepting alternate keys for id and portrait_url, and the
 * object can also go by Java serialization or as a Parcel. The Parcel constructor and
 * writeToParcel walk all parcelled fields in one fixed order, recursing into subs_comment, so the
 * two must change together. hot_comment sits outside that order and is lost on a Parcel round
 * trip.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CommentBean implements Serializable, Parcelable {
    /**
     * Fixed so Java-serialized copies stay readable across builds of this class; changing it makes
     * older serialized streams fail to load.
     */
    private static final long serialVersionUID = -2770565940995048039L;

    /**
     * Gson reads this field from either an id or a comment_id key and writes it back under id.
     */
    @SerializedName(value = "id", alternate = "comment_id") private String id;
    private String channel_article_id;
    private String content;
    private String nick_name;
    /**
     * created_at, sort_number and like_count are longs parcelled with writeLong and readLong;
     * turning one into an int needs both sides changed.
     */
    private long created_at;
    private long sort_number;
    private long like_count;
    private String account_id;
    /**
     * status and parent_status are plain ints passed through unchanged; this class gives no
     * meaning to their values.
     */
    private int status;
    private boolean liked;
    /**
     * Filled from a portrait_url or an author_img key; author_url below is a separate field with
     * no alternate key.
     */
    @SerializedName(value = "portrait_url", alternate = "author_img") private String portrait_url;
    private String author_url;
    private String location;
    /**
     * The parent_ fields repeat the kinds of values above for a second comment, but
     * parent_like_count is an int while like_count is a long, so they are parcelled with different
     * calls.
     */
    private String parent_id;
    private String parent_content;
    private String parent_nick_name;
    private long parent_created_at;
    private int parent_like_count;
    private String parent_account_id;
    private String parent_portrait_url;
    private String parent_author_url;
    private boolean parent_liked;
    private int parent_status;
    private String parent_location;
    private String url;
    private String title;
    /**
     * cert_type, quality_type and official_cert_status are ints copied unchanged through Gson, the
     * parcel and the setters.
     */
    private int cert_type;
    private int quality_type;
    private int official_cert_status;
    private String official_cert_info;
    /**
     * comment_level, top_comment_id and second_comment_id are stored and parcelled as given;
     * nothing here checks them against each other or against parent_id.
     */
    private int comment_level;
    private String top_comment_id;
    private String second_comment_id;
    private boolean comment_expanded; //二级评论是否展开，true 则展开 false 则隐藏
    /**
     * Nested comments of this same type; parcelling recurses into each one, so every element's own
     * subs_comment is written and read too, and a null list survives as null.
     */
    private List<CommentBean> subs_comment;
    /**
     * Kept apart from subs_comment, so it can differ from the list's size; setSubs_comment leaves
     * it unchanged.
     */
    private int subs_count;
    private boolean subs_has_more;
    private boolean isMessageCommentReply; //是否是消息的评论回复
    private boolean isNeedHighlight; //是否需要高亮
    /**
     * Starts true on an object made with the no-argument constructor, so JSON without this key
     * leaves it true; the Parcel constructor overwrites it with the parcelled flag.
     */
    private boolean canComment = true; //是否可以评论
    private String activity_url;
    private String activity_ratio;
    private boolean author_liked;
    private String expression_url;
    private String pic_url;
    private boolean hot_flag;
    private String image_watermark_args;
    private List<CommentLinkBean> comment_link_list;
    private String vote_comment;
    private String activity_flag;


    /**
     * Gson can build instances through this constructor, which keeps field defaults such as
     * canComment being true when keys are absent.
     */
    public CommentBean() {
    }

    /**
     * Reads every parcelled field in the exact order writeToParcel writes them; each call consumes
     * the next value, so one read out of place shifts all later fields onto the wrong data or
     * type.
     */
    public CommentBean(Parcel in) {
        id = in.readString();
        channel_article_id = in.readString();
        content = in.readString();
        nick_name = in.readString();
        created_at = in.readLong();
        sort_number = in.readLong();
        like_count = in.readLong();
        account_id = in.readString();
        status = in.readInt();
        // Booleans travel as one byte: true is written as 1 and any non-zero byte reads back as
        // true, 0 as false.
        liked = in.readByte() != 0;
        portrait_url = in.readString();
        author_url = in.readString();
        location = in.readString();
        parent_id = in.readString();
        parent_content = in.readString();
        parent_nick_name = in.readString();
        parent_created_at = in.readLong();
        parent_like_count = in.readInt();
        parent_account_id = in.readString();
        parent_portrait_url = in.readString();
        parent_author_url = in.readString();
        parent_liked = in.readByte() != 0;
        parent_status = in.readInt();
        parent_location = in.readString();
        url = in.readString();
        title = in.readString();
        cert_type = in.readInt();
        quality_type = in.readInt();
        official_cert_status = in.readInt();
        official_cert_info = in.readString();
        comment_level = in.readInt();
        top_comment_id = in.readString();
        second_comment_id = in.readString();
        comment_expanded = in.readByte() != 0;
        // This class's CREATOR rebuilds each nested comment through this same constructor; the -1
        // length written for a null list makes this return null.
        subs_comment = in.createTypedArrayList(CREATOR);
        subs_count = in.readInt();
        subs_has_more = in.readByte() != 0;
        isMessageCommentReply = in.readByte() != 0;
        isNeedHighlight = in.readByte() != 0;
        // Replaces the true default with the sender's value, so a false survives the round trip.
        canComment = in.readByte() != 0;
        activity_url = in.readString();
        activity_ratio = in.readString();
        author_liked = in.readByte() != 0;
        expression_url = in.readString();
        pic_url = in.readString();
        hot_flag = in.readByte() != 0;
        image_watermark_args = in.readString();
        // Uses CommentLinkBean.CREATOR, so CommentLinkBean must keep its own read and write orders
        // in step as well.
        comment_link_list = in.createTypedArrayList(CommentLinkBean.CREATOR);
        vote_comment = in.readString();
        activity_flag = in.readString();
    }

    /**
     * Android looks up a Parcelable's public static CREATOR field by that name when unparcelling,
     * so it must stay public, static and named CREATOR.
     */
    public static final Creator<CommentBean> CREATOR = new Creator<CommentBean>() {
        @Override
        public CommentBean createFromParcel(Parcel in) {
            return new CommentBean(in);
        }

        @Override
        public CommentBean[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new CommentBean[size];
        }
    };

    public String getAccount_id() {
        return account_id;
    }

    public String getActivity_flag() {
        return activity_flag;
    }


    public String getActivity_ratio() {
        return activity_ratio;
    }

    public String getActivity_url() {
        return activity_url;
    }

    public String getAuthor_url() {
        return author_url;
    }

    public int getCert_type() {
        return cert_type;
    }

    public String getChannel_article_id() {
        return channel_article_id;
    }

    public int getComment_level() {
        return comment_level;
    }

    /**
     * Returns the stored list itself, so a caller's changes alter this comment.
     */
    public List<CommentLinkBean> getComment_link_list() {
        return comment_link_list;
    }

    public String getContent() {
        return content;
    }

    public long getCreated_at() {
        return created_at;
    }

    public String getExpression_url() {
        return expression_url;
    }

    public String getId() {
        return id;
    }

    public String getImage_watermark_args() {
        return image_watermark_args;
    }

    public long getLike_count() {
        return like_count;
    }

    public String getLocation() {
        return location;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getOfficial_cert_info() {
        return official_cert_info;
    }

    public int getOfficial_cert_status() {
        return official_cert_status;
    }

    public String getParent_account_id() {
        return parent_account_id;
    }

    public String getParent_author_url() {
        return parent_author_url;
    }

    public String getParent_content() {
        return parent_content;
    }

    public long getParent_created_at() {
        return parent_created_at;
    }

    public String getParent_id() {
        return parent_id;
    }

    public int getParent_like_count() {
        return parent_like_count;
    }

    public String getParent_location() {
        return parent_location;
    }

    public String getParent_nick_name() {
        return parent_nick_name;
    }

    public String getParent_portrait_url() {
        return parent_portrait_url;
    }

    public int getParent_status() {
        return parent_status;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getPortrait_url() {
        return portrait_url;
    }

    public int getQuality_type() {
        return quality_type;
    }

    public String getSecond_comment_id() {
        return second_comment_id;
    }

    public long getSort_number() {
        return sort_number;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns the live nested list; adding to it does not update subs_count or subs_has_more.
     */
    public List<CommentBean> getSubs_comment() {
        return subs_comment;
    }

    public int getSubs_count() {
        return subs_count;
    }

    public String getTitle() {
        return title;
    }

    public String getTop_comment_id() {
        return top_comment_id;
    }

    public String getUrl() {
        return url;
    }

    public String getVote_comment() {
        return vote_comment;
    }

    public boolean isAuthor_liked() {
        return author_liked;
    }

    /**
     * True unless a setter, a JSON value or a parcelled flag made it false.
     */
    public boolean isCanComment() {
        return canComment;
    }

    public boolean isComment_expanded() {
        return comment_expanded;
    }

    public boolean isHot_flag() {
        return hot_flag;
    }

    public boolean isLiked() {
        return liked;
    }

    public boolean isMessageCommentReply() {
        return isMessageCommentReply;
    }

    public boolean isNeedHighlight() {
        return isNeedHighlight;
    }

    public boolean isParent_liked() {
        return parent_liked;
    }

    public boolean isSubs_has_more() {
        return subs_has_more;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public void setActivity_flag(String activity_flag) {
        this.activity_flag = activity_flag;
    }

    public void setActivity_ratio(String activity_ratio) {
        this.activity_ratio = activity_ratio;
    }

    public void setActivity_url(String activity_url) {
        this.activity_url = activity_url;
    }

    public void setAuthor_liked(boolean author_liked) {
        this.author_liked = author_liked;
    }

    public void setAuthor_url(String author_url) {
        this.author_url = author_url;
    }

    public void setCanComment(boolean canComment) {
        this.canComment = canComment;
    }

    public void setCert_type(int cert_type) {
        this.cert_type = cert_type;
    }

    public void setChannel_article_id(String channel_article_id) {
        this.channel_article_id = channel_article_id;
    }

    public void setComment_expanded(boolean comment_expanded) {
        this.comment_expanded = comment_expanded;
    }

    public void setComment_level(int comment_level) {
        this.comment_level = comment_level;
    }

    public void setComment_link_list(List<CommentLinkBean> comment_link_list) {
        this.comment_link_list = comment_link_list;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setExpression_url(String expression_url) {
        this.expression_url = expression_url;
    }

    public void setHot_flag(boolean hot_flag) {
        this.hot_flag = hot_flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage_watermark_args(String image_watermark_args) {
        this.image_watermark_args = image_watermark_args;
    }

    public void setLike_count(long like_count) {
        this.like_count = like_count;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMessageCommentReply(boolean messageCommentReply) {
        isMessageCommentReply = messageCommentReply;
    }

    public void setNeedHighlight(boolean needHighlight) {
        isNeedHighlight = needHighlight;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setOfficial_cert_info(String official_cert_info) {
        this.official_cert_info = official_cert_info;
    }

    public void setOfficial_cert_status(int official_cert_status) {
        this.official_cert_status = official_cert_status;
    }

    public void setParent_account_id(String parent_account_id) {
        this.parent_account_id = parent_account_id;
    }

    public void setParent_author_url(String parent_author_url) {
        this.parent_author_url = parent_author_url;
    }

    public void setParent_content(String parent_content) {
        this.parent_content = parent_content;
    }

    public void setParent_created_at(long parent_created_at) {
        this.parent_created_at = parent_created_at;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setParent_like_count(int parent_like_count) {
        this.parent_like_count = parent_like_count;
    }

    public void setParent_liked(boolean parent_liked) {
        this.parent_liked = parent_liked;
    }

    public void setParent_location(String parent_location) {
        this.parent_location = parent_location;
    }

    public void setParent_nick_name(String parent_nick_name) {
        this.parent_nick_name = parent_nick_name;
    }

    public void setParent_portrait_url(String parent_portrait_url) {
        this.parent_portrait_url = parent_portrait_url;
    }

    public void setParent_status(int parent_status) {
        this.parent_status = parent_status;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setPortrait_url(String portrait_url) {
        this.portrait_url = portrait_url;
    }

    public void setQuality_type(int quality_type) {
        this.quality_type = quality_type;
    }

    public void setSecond_comment_id(String second_comment_id) {
        this.second_comment_id = second_comment_id;
    }

    public void setSort_number(long sort_number) {
        this.sort_number = sort_number;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Stores the given list as is; its comments are then parcelled along with this object.
     */
    public void setSubs_comment(List<CommentBean> subs_comment) {
        this.subs_comment = subs_comment;
    }

    public void setSubs_count(int subs_count) {
        this.subs_count = subs_count;
    }

    public void setSubs_has_more(boolean subs_has_more) {
        this.subs_has_more = subs_has_more;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop_comment_id(String top_comment_id) {
        this.top_comment_id = top_comment_id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVote_comment(String vote_comment) {
        this.vote_comment = vote_comment;
    }

    /**
     * Returns 0, marking no file descriptors among this object's own fields.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same sequence the Parcel constructor reads; a new field must be added at matching
     * positions in both, and hot_comment is left out of both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(channel_article_id);
        dest.writeString(content);
        dest.writeString(nick_name);
        dest.writeLong(created_at);
        dest.writeLong(sort_number);
        dest.writeLong(like_count);
        dest.writeString(account_id);
        dest.writeInt(status);
        // liked true becomes byte 1 and false byte 0, matching the != 0 test on read.
        dest.writeByte((byte) (liked ? 1 : 0));
        dest.writeString(portrait_url);
        dest.writeString(author_url);
        dest.writeString(location);
        dest.writeString(parent_id);
        dest.writeString(parent_content);
        dest.writeString(parent_nick_name);
        dest.writeLong(parent_created_at);
        // writeInt here pairs with readInt for parent_like_count; a writeLong would put eight
        // bytes where four are read.
        dest.writeInt(parent_like_count);
        dest.writeString(parent_account_id);
        dest.writeString(parent_portrait_url);
        dest.writeString(parent_author_url);
        dest.writeByte((byte) (parent_liked ? 1 : 0));
        dest.writeInt(parent_status);
        dest.writeString(parent_location);
        dest.writeString(url);
        dest.writeString(title);
        dest.writeInt(cert_type);
        dest.writeInt(quality_type);
        dest.writeInt(official_cert_status);
        dest.writeString(official_cert_info);
        dest.writeInt(comment_level);
        dest.writeString(top_comment_id);
        dest.writeString(second_comment_id);
        dest.writeByte((byte) (comment_expanded ? 1 : 0));
        // For a list of two replies this writes the count 2 and then each reply through its own
        // writeToParcel, including that reply's own subs_comment; a null list writes -1.
        dest.writeTypedList(subs_comment);
        dest.writeInt(subs_count);
        dest.writeByte((byte) (subs_has_more ? 1 : 0));
        dest.writeByte((byte) (isMessageCommentReply ? 1 : 0));
        dest.writeByte((byte) (isNeedHighlight ? 1 : 0));
        dest.writeByte((byte) (canComment ? 1 : 0));
        dest.writeString(activity_url);
        dest.writeString(activity_ratio);
        dest.writeByte((byte) (author_liked ? 1 : 0));
        dest.writeString(expression_url);
        dest.writeString(pic_url);
        dest.writeByte((byte) (hot_flag ? 1 : 0));
        dest.writeString(image_watermark_args);
        // A null list becomes a -1 count here and null again on read.
        dest.writeTypedList(comment_link_list);
        dest.writeString(vote_comment);
        // Last parcelled field; the Parcel constructor also ends by reading activity_flag.
        dest.writeString(activity_flag);
    }

    /** Marks a comment of the hot list (set by the detail pages, not sent or parcelled). */
    private boolean hot_comment;

    /**
     * A bean rebuilt through CREATOR always returns false here, whatever the sender held.
     */
    public boolean getHot_comment() {
        return hot_comment;
    }

    /**
     * Touches no parcelled field and none of the subs_comment entries.
     */
    public void setHot_comment(boolean hot_comment) {
        this.hot_comment = hot_comment;
    }
}
