/*
 * Carries one topic label, column or studio with its article lists through two channels: Java
 * serialization, where the fixed serialVersionUID and the transient flags apply, and Parcel, where
 * the Parcel constructor and writeToParcel walk every field, the two screen flags included, in one
 * shared order. Setters exist only for name, the two ugc_retrieved fields, topic_style,
 * hot_sort_by, follow_studio, followed, has_more, recently_used, the two screen flags and circle.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 话题 / 栏目 / 潮鸣号 (a topic label, column or studio) as the lists, cards and topic pages show it.
 * audioPlay and manageColumn are states of the screen, not sent by the server.
 */
public class TopicLabelBean implements Serializable, Parcelable {

    /**
     * Pinned so that serialized instances stay readable when compatible fields are added; changing
     * it breaks reading older streams.
     */
    private static final long serialVersionUID = -5103458930874630167L;
    /**
     * The nineteen String fields are parceled first, in declaration order, with writeString, which
     * keeps nulls.
     */
    private String id;
    private String name;
    private String url;
    private String logo_url;
    private String background_url;
    private String description;
    private String description_full;
    private String color;
    private String rank_logo;
    private String rank_desc;
    private String account_id;
    private String account_name;
    private String media_url;
    private String doc_title;
    private String audio_list_title;
    private String audio_back_ground_img;
    private String article_count_general;
    private String ugc_retrieved_to_article_text;
    private String ugc_retrieved_to_article_url;
    /**
     * The six ints follow the strings in the parcel; any int left unset reads 0.
     */
    private int type;
    private int show_type;
    private int topic_style;
    private int hot_sort_by;
    private int article_count;
    private int like_count;
    /**
     * Boxed so that it can be null, and parceled with writeValue and readValue, which keep null; a
     * label without sort_number comes back with getSort_number() null, not 0.
     */
    private Long sort_number;
    /**
     * Nine booleans follow, each parceled as one byte in this order, with 1 for true.
     */
    private boolean follow_studio;
    private boolean followed;
    private boolean is_studio;
    private boolean enable_recent_hot;
    private boolean has_more;
    private boolean show_new;
    private boolean show_hot;
    private boolean recently_used;
    private boolean has_bonus;
    /**
     * Written with writeParcelable, which records the class, so reading it back needs
     * HighLightList's class loader.
     */
    private HighLightList highlight_fields;
    /**
     * articles and article_list are two separate lists, each parceled with writeList and read back
     * into a new ArrayList.
     */
    private List<ArticleBean> articles;
    private List<ArticleBean> article_list;
    /**
     * transient drops both screen flags from Java serialization, so they come back false that way,
     * yet the parcel still carries them, so they survive parceling.
     */
    private transient boolean audioPlay;
    private transient boolean manageColumn;

    /**
     * Empty constructor for instances whose fields are filled from outside.
     */
    public TopicLabelBean() {
    }

    /**
     * Reads the strings, ints, sort_number, booleans, highlight_fields, both lists, the two screen
     * flags and circle, matching writeToParcel exactly; inserting a field on one side only shifts
     * every later read.
     */
    protected TopicLabelBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        url = in.readString();
        logo_url = in.readString();
        background_url = in.readString();
        description = in.readString();
        description_full = in.readString();
        color = in.readString();
        rank_logo = in.readString();
        rank_desc = in.readString();
        account_id = in.readString();
        account_name = in.readString();
        media_url = in.readString();
        doc_title = in.readString();
        audio_list_title = in.readString();
        audio_back_ground_img = in.readString();
        article_count_general = in.readString();
        ugc_retrieved_to_article_text = in.readString();
        ugc_retrieved_to_article_url = in.readString();
        type = in.readInt();
        show_type = in.readInt();
        topic_style = in.readInt();
        hot_sort_by = in.readInt();
        article_count = in.readInt();
        like_count = in.readInt();
        // readValue returns Object, hence the cast; a null written by writeValue reads back as
        // null.
        sort_number = (Long) in.readValue(Long.class.getClassLoader());
        // Any nonzero byte means true.
        follow_studio = in.readByte() != 0;
        followed = in.readByte() != 0;
        is_studio = in.readByte() != 0;
        enable_recent_hot = in.readByte() != 0;
        has_more = in.readByte() != 0;
        show_new = in.readByte() != 0;
        show_hot = in.readByte() != 0;
        recently_used = in.readByte() != 0;
        has_bonus = in.readByte() != 0;
        highlight_fields = in.readParcelable(HighLightList.class.getClassLoader());
        // readList fills an existing list instead of returning one, so a new ArrayList is made
        // first; after a parcel round trip this field is therefore never null.
        articles = new ArrayList<>();
        in.readList(articles, ArticleBean.class.getClassLoader());
        article_list = new ArrayList<>();
        in.readList(article_list, ArticleBean.class.getClassLoader());
        // The screen flags come after both lists here because writeToParcel writes them after the
        // lists.
        audioPlay = in.readByte() != 0;
        manageColumn = in.readByte() != 0;
        // circle goes last in both directions; its field is declared after CREATOR, at the end of
        // the class.
        circle = (CircleData) in.readValue(CircleData.class.getClassLoader());
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public String getBackground_url() {
        return background_url;
    }

    public String getDescription() {
        return description;
    }

    public String getDescription_full() {
        return description_full;
    }

    public String getColor() {
        return color;
    }

    public String getRank_logo() {
        return rank_logo;
    }

    public String getRank_desc() {
        return rank_desc;
    }

    public String getAccount_id() {
        return account_id;
    }

    public String getAccount_name() {
        return account_name;
    }

    public String getMedia_url() {
        return media_url;
    }

    public String getDoc_title() {
        return doc_title;
    }

    public String getAudio_list_title() {
        return audio_list_title;
    }

    public String getAudio_back_ground_img() {
        return audio_back_ground_img;
    }

    public String getArticle_count_general() {
        return article_count_general;
    }

    public String getUgc_retrieved_to_article_text() {
        return ugc_retrieved_to_article_text;
    }

    public void setUgc_retrieved_to_article_text(String ugc_retrieved_to_article_text) {
        this.ugc_retrieved_to_article_text = ugc_retrieved_to_article_text;
    }

    public String getUgc_retrieved_to_article_url() {
        return ugc_retrieved_to_article_url;
    }

    public void setUgc_retrieved_to_article_url(String ugc_retrieved_to_article_url) {
        this.ugc_retrieved_to_article_url = ugc_retrieved_to_article_url;
    }

    public int getType() {
        return type;
    }

    public int getShow_type() {
        return show_type;
    }

    public int getTopic_style() {
        return topic_style;
    }

    public void setTopic_style(int topic_style) {
        this.topic_style = topic_style;
    }

    public int getHot_sort_by() {
        return hot_sort_by;
    }

    public void setHot_sort_by(int hot_sort_by) {
        this.hot_sort_by = hot_sort_by;
    }

    public int getArticle_count() {
        return article_count;
    }

    public int getLike_count() {
        return like_count;
    }

    /**
     * May return null, so unboxing it straight into a long would throw.
     */
    public Long getSort_number() {
        return sort_number;
    }

    public boolean isFollow_studio() {
        return follow_studio;
    }

    public void setFollow_studio(boolean follow_studio) {
        this.follow_studio = follow_studio;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public boolean isIs_studio() {
        return is_studio;
    }

    public boolean isEnable_recent_hot() {
        return enable_recent_hot;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public boolean isShow_new() {
        return show_new;
    }

    public boolean isShow_hot() {
        return show_hot;
    }

    public boolean isRecently_used() {
        return recently_used;
    }

    public void setRecently_used(boolean recently_used) {
        this.recently_used = recently_used;
    }

    public boolean isHas_bonus() {
        return has_bonus;
    }

    public HighLightList getHighlight_fields() {
        return highlight_fields;
    }

    public List<ArticleBean> getArticles() {
        return articles;
    }

    public List<ArticleBean> getArticle_list() {
        return article_list;
    }

    public boolean isAudioPlay() {
        return audioPlay;
    }

    public void setAudioPlay(boolean audioPlay) {
        this.audioPlay = audioPlay;
    }

    public boolean isManageColumn() {
        return manageColumn;
    }

    public void setManageColumn(boolean manageColumn) {
        this.manageColumn = manageColumn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order defines the parcel layout the Parcel constructor reads back; a new field must go
     * at the same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(logo_url);
        dest.writeString(background_url);
        dest.writeString(description);
        dest.writeString(description_full);
        dest.writeString(color);
        dest.writeString(rank_logo);
        dest.writeString(rank_desc);
        dest.writeString(account_id);
        dest.writeString(account_name);
        dest.writeString(media_url);
        dest.writeString(doc_title);
        dest.writeString(audio_list_title);
        dest.writeString(audio_back_ground_img);
        dest.writeString(article_count_general);
        dest.writeString(ugc_retrieved_to_article_text);
        dest.writeString(ugc_retrieved_to_article_url);
        dest.writeInt(type);
        dest.writeInt(show_type);
        dest.writeInt(topic_style);
        dest.writeInt(hot_sort_by);
        dest.writeInt(article_count);
        dest.writeInt(like_count);
        // writeValue tags the value's type, so a null sort_number is written as null, where
        // writeLong would throw while unboxing it.
        dest.writeValue(sort_number);
        // Booleans become bytes: true writes 1, false writes 0.
        dest.writeByte((byte) (follow_studio ? 1 : 0));
        dest.writeByte((byte) (followed ? 1 : 0));
        dest.writeByte((byte) (is_studio ? 1 : 0));
        dest.writeByte((byte) (enable_recent_hot ? 1 : 0));
        dest.writeByte((byte) (has_more ? 1 : 0));
        dest.writeByte((byte) (show_new ? 1 : 0));
        dest.writeByte((byte) (show_hot ? 1 : 0));
        dest.writeByte((byte) (recently_used ? 1 : 0));
        dest.writeByte((byte) (has_bonus ? 1 : 0));
        // flags is passed through so HighLightList's own writeToParcel receives it.
        dest.writeParcelable(highlight_fields, flags);
        // writeList writes each element through writeValue, so ArticleBean must be a type Parcel
        // can write.
        dest.writeList(articles);
        dest.writeList(article_list);
        dest.writeByte((byte) (audioPlay ? 1 : 0));
        dest.writeByte((byte) (manageColumn ? 1 : 0));
        // Written with writeValue, which also handles null; the constructor casts the result of
        // readValue back to CircleData.
        dest.writeValue(circle);
    }

    /**
     * Parcelable requires this static CREATOR; it delegates to the Parcel constructor.
     */
    public static final Creator<TopicLabelBean> CREATOR = new Creator<TopicLabelBean>() {
        @Override
        public TopicLabelBean createFromParcel(Parcel in) {
            return new TopicLabelBean(in);
        }

        @Override
        public TopicLabelBean[] newArray(int size) {
            return new TopicLabelBean[size];
        }
    };

    /**
     * Declared after CREATOR, yet part of both forms: the Serializable form, since it is not
     * transient, and the parcel, as its last value.
     */
    private CircleData circle;

    public CircleData getCircle() {
        return circle;
    }

    public void setCircle(CircleData circle) {
        this.circle = circle;
    }
}
