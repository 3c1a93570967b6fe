/*
 * Mutable data holder for a topic record that can travel between Android components through a
 * Parcel. The Parcel constructor and writeToParcel read and write all thirty-three fields in one
 * fixed sequence that both must keep, and CREATOR is the entry point the platform uses to rebuild
 * an instance from that sequence. The getters and setters read and assign the fields directly,
 * with no validation or derived values, so the object only carries whatever a caller or the parcel
 * put in.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Instances cross process or component boundaries as flat bytes; nothing but the field order in
 * the two parcel methods ties the written data to the read data.
 */
public class TopicElementsBean implements Parcelable {
    private String id;
    private int auto_pk;
    private String name;
    private String description;
    private int type;
    private String logo_url;
    private String url;
    /**
     * Declared here but parcelled after article_count_general; the parcel order comes from the two
     * parcel methods, not from the declaration order.
     */
    private int weekly_article_count;
    private String account_id;
    private String account_name;
    private String created_by;
    private String updated_by;
    private int article_count;
    /**
     * Each count is stored twice, as an int and as a String, and the two are set, read and
     * parcelled independently, so nothing keeps them consistent.
     */
    private String article_count_general;
    private String weekly_article_count_general;
    private int like_count;
    private String like_count_general;
    private int participant_count;
    private String participant_count_general;
    private long created_at;
    private long updated_at;
    private long sort_number;
    private boolean enabled;
    private String class_ids;
    private int show_style;
    private int audit_status;
    private boolean deleted;
    private boolean show_new;
    private boolean show_hot;
    private boolean has_bonus;
    private int rank_status;
    private String rank_desc;
    private String rank_logo;

    /**
     * Leaves every field at its Java default: Strings null, numbers 0, booleans false.
     */
    public TopicElementsBean() {
    }

    /**
     * Reads must mirror writeToParcel call for call; if, for example, a new int field were written
     * after auto_pk but not read here, name would be read from the int's bytes and every later
     * field would shift.
     */
    protected TopicElementsBean(Parcel in) {
        id = in.readString();
        auto_pk = in.readInt();
        name = in.readString();
        description = in.readString();
        type = in.readInt();
        logo_url = in.readString();
        url = in.readString();
        account_id = in.readString();
        account_name = in.readString();
        created_by = in.readString();
        updated_by = in.readString();
        article_count = in.readInt();
        article_count_general = in.readString();
        weekly_article_count = in.readInt();
        weekly_article_count_general = in.readString();
        like_count = in.readInt();
        like_count_general = in.readString();
        participant_count = in.readInt();
        participant_count_general = in.readString();
        created_at = in.readLong();
        updated_at = in.readLong();
        sort_number = in.readLong();
        // Booleans come back from single bytes, with any nonzero value read as true, matching the
        // 1/0 written by writeToParcel.
        enabled = in.readByte() != 0;
        class_ids = in.readString();
        show_style = in.readInt();
        audit_status = in.readInt();
        deleted = in.readByte() != 0;
        show_new = in.readByte() != 0;
        show_hot = in.readByte() != 0;
        has_bonus = in.readByte() != 0;
        rank_status = in.readInt();
        rank_desc = in.readString();
        rank_logo = in.readString();
    }

    /**
     * Writes every field in the exact order the Parcel constructor reads them; the flags argument
     * is ignored, so the output is the same for return values and arguments.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel accepts null Strings and readString returns null for them, so unset text fields
        // survive the round trip as null.
        dest.writeString(id);
        dest.writeInt(auto_pk);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeInt(type);
        dest.writeString(logo_url);
        dest.writeString(url);
        dest.writeString(account_id);
        dest.writeString(account_name);
        dest.writeString(created_by);
        dest.writeString(updated_by);
        dest.writeInt(article_count);
        dest.writeString(article_count_general);
        dest.writeInt(weekly_article_count);
        dest.writeString(weekly_article_count_general);
        dest.writeInt(like_count);
        dest.writeString(like_count_general);
        dest.writeInt(participant_count);
        dest.writeString(participant_count_general);
        dest.writeLong(created_at);
        dest.writeLong(updated_at);
        dest.writeLong(sort_number);
        // Parcel has no boolean writer used here, so each flag is stored as one byte, 1 for true
        // and 0 for false.
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeString(class_ids);
        dest.writeInt(show_style);
        dest.writeInt(audit_status);
        dest.writeByte((byte) (deleted ? 1 : 0));
        dest.writeByte((byte) (show_new ? 1 : 0));
        dest.writeByte((byte) (show_hot ? 1 : 0));
        dest.writeByte((byte) (has_bonus ? 1 : 0));
        dest.writeInt(rank_status);
        dest.writeString(rank_desc);
        dest.writeString(rank_logo);
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors, which fits, since only Strings
        // and primitives are written.
        return 0;
    }

    /**
     * Parcelable requires a public static field with exactly this name; without it, reading the
     * object from a Parcel or Bundle fails at runtime.
     */
    public static final Creator<TopicElementsBean> CREATOR = new Creator<TopicElementsBean>() {
        @Override
        public TopicElementsBean createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor so the read order lives in one place.
            return new TopicElementsBean(in);
        }

        @Override
        public TopicElementsBean[] newArray(int size) {
            // Returns an array of nulls; the platform fills it when unparcelling typed arrays.
            return new TopicElementsBean[size];
        }
    };

    /**
     * Getters return the stored values as they are, so a String field never set or parcelled as
     * null comes back null.
     */
    public String getAccount_id() {
        return account_id;
    }

    public String getAccount_name() {
        return account_name;
    }

    public int getArticle_count() {
        return article_count;
    }

    public String getArticle_count_general() {
        return article_count_general;
    }

    public int getAudit_status() {
        return audit_status;
    }

    public int getAuto_pk() {
        return auto_pk;
    }

    public String getClass_ids() {
        return class_ids;
    }

    public long getCreated_at() {
        return created_at;
    }

    public String getCreated_by() {
        return created_by;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public int getLike_count() {
        return like_count;
    }

    public String getLike_count_general() {
        return like_count_general;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public String getName() {
        return name;
    }

    public int getParticipant_count() {
        return participant_count;
    }

    public String getParticipant_count_general() {
        return participant_count_general;
    }

    public String getRank_desc() {
        return rank_desc;
    }

    public String getRank_logo() {
        return rank_logo;
    }

    public int getRank_status() {
        return rank_status;
    }

    public int getShow_style() {
        return show_style;
    }

    public long getSort_number() {
        return sort_number;
    }

    public int getType() {
        return type;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public String getUpdated_by() {
        return updated_by;
    }

    public String getUrl() {
        return url;
    }

    public int getWeekly_article_count() {
        return weekly_article_count;
    }

    public String getWeekly_article_count_general() {
        return weekly_article_count_general;
    }

    /**
     * Boolean accessors use the is prefix with the field name kept as it is, giving names such as
     * isHas_bonus and isShow_new.
     */
    public boolean isDeleted() {
        return deleted;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isHas_bonus() {
        return has_bonus;
    }

    public boolean isShow_hot() {
        return show_hot;
    }

    public boolean isShow_new() {
        return show_new;
    }

    /**
     * Setters assign without checks, so negative counts, null Strings and out-of-range status
     * codes are stored unchanged.
     */
    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public void setArticle_count(int article_count) {
        this.article_count = article_count;
    }

    public void setArticle_count_general(String article_count_general) {
        this.article_count_general = article_count_general;
    }

    public void setAudit_status(int audit_status) {
        this.audit_status = audit_status;
    }

    public void setAuto_pk(int auto_pk) {
        this.auto_pk = auto_pk;
    }

    public void setClass_ids(String class_ids) {
        this.class_ids = class_ids;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setHas_bonus(boolean has_bonus) {
        this.has_bonus = has_bonus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public void setLike_count_general(String like_count_general) {
        this.like_count_general = like_count_general;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParticipant_count(int participant_count) {
        this.participant_count = participant_count;
    }

    public void setParticipant_count_general(String participant_count_general) {
        this.participant_count_general = participant_count_general;
    }

    public void setRank_desc(String rank_desc) {
        this.rank_desc = rank_desc;
    }

    public void setRank_logo(String rank_logo) {
        this.rank_logo = rank_logo;
    }

    public void setRank_status(int rank_status) {
        this.rank_status = rank_status;
    }

    public void setShow_hot(boolean show_hot) {
        this.show_hot = show_hot;
    }

    public void setShow_new(boolean show_new) {
        this.show_new = show_new;
    }

    public void setShow_style(int show_style) {
        this.show_style = show_style;
    }

    public void setSort_number(long sort_number) {
        this.sort_number = sort_number;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public void setUpdated_by(String updated_by) {
        this.updated_by = updated_by;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWeekly_article_count(int weekly_article_count) {
        this.weekly_article_count = weekly_article_count;
    }

    /**
     * Setting this String does not touch weekly_article_count; callers that change one must update
     * the other themselves if they need them to agree.
     */
    public void setWeekly_article_count_general(String weekly_article_count_general) {
        this.weekly_article_count_general = weekly_article_count_general;
    }
}
