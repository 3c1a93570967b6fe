/*
 * Data holder for one recommended person: avatar, nickname, homepage link, level, id, sort number,
 * reason, follow status and certification, plus UI flags for selection, sharing and group
 * membership. It can travel as Serializable or as an Android Parcel. writeToParcel, readFromParcel
 * and the Parcel constructor must keep the same field order and types, or values shift into the
 * wrong fields on the receiving side. Adding a field means adding it to all three in the same
 * position.
 */
package cn.com.jalvimex.biz.core.recommend.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class RecommendPersonBean implements Parcelable, Serializable {
    /**
     * Fixed explicitly so serialized instances stay readable across compatible changes to the
     * class.
     */
    private static final long serialVersionUID = -1523599691791721762L;
    private String head_url;//头像地址
    private String nick_name;//呢称
    private String home_page_url;//个人主页地址
    private int type;//账号级别
    private String id;
    /**
     * Boxed so it can be null. It is parceled with writeValue/readValue, which carry a type tag
     * and preserve null, unlike writeLong.
     */
    private Long sort_number;//排序号
    private String reason;//推荐理由
    private int follow_status;//关注状态
    /**
     * These three flags are parceled as one byte each, 1 for true and 0 for false.
     */
    private boolean shared;
    private boolean selected;
    private boolean isGroupMember;
    private int cert_type;
    private String cert_information;//认证信息
    private String bg_color;

    public RecommendPersonBean() {
    }

    public String getBg_color() {
        return bg_color;
    }

    public String getCert_information() {
        return cert_information;
    }

    public int getCert_type() {
        return cert_type;
    }

    public int getFollow_status() {
        return follow_status;
    }

    public String getHead_url() {
        return head_url;
    }

    public String getHome_page_url() {
        return home_page_url;
    }

    public String getId() {
        return id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getReason() {
        return reason;
    }

    public Long getSort_number() {
        return sort_number;
    }

    public int getType() {
        return type;
    }

    public boolean isGroupMember() {
        return isGroupMember;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isShared() {
        return shared;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setCert_information(String cert_information) {
        this.cert_information = cert_information;
    }

    public void setCert_type(int cert_type) {
        this.cert_type = cert_type;
    }

    public void setFollow_status(int follow_status) {
        this.follow_status = follow_status;
    }

    public void setGroupMember(boolean groupMember) {
        isGroupMember = groupMember;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public void setHome_page_url(String home_page_url) {
        this.home_page_url = home_page_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public void setSort_number(Long sort_number) {
        this.sort_number = sort_number;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * Refills an existing instance from a parcel. Its read order duplicates the constructor below,
     * and both must match writeToParcel exactly.
     */
    public void readFromParcel(Parcel in) {
        this.head_url = in.readString();
        this.nick_name = in.readString();
        this.home_page_url = in.readString();
        this.type = in.readInt();
        this.id = in.readString();
        // readValue returns null when null was written, so sort_number can come back null.
        this.sort_number = (Long) in.readValue(Long.class.getClassLoader());
        this.reason = in.readString();
        this.follow_status = in.readInt();
        // Any non-zero byte reads as true.
        this.shared = in.readByte() != 0;
        this.selected = in.readByte() != 0;
        this.isGroupMember = in.readByte() != 0;
        this.cert_type = in.readInt();
        this.cert_information = in.readString();
        this.bg_color = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: three strings, type, id, sort_number as a tagged value, reason,
        // follow_status, three flag bytes, cert_type, then two strings.
        dest.writeString(this.head_url);
        dest.writeString(this.nick_name);
        dest.writeString(this.home_page_url);
        dest.writeInt(this.type);
        dest.writeString(this.id);
        dest.writeValue(this.sort_number);
        dest.writeString(this.reason);
        dest.writeInt(this.follow_status);
        dest.writeByte(this.shared ? (byte) 1 : (byte) 0);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isGroupMember ? (byte) 1 : (byte) 0);
        dest.writeInt(this.cert_type);
        dest.writeString(this.cert_information);
        dest.writeString(this.bg_color);
    }

    /**
     * Used by CREATOR. It reads the fields in the same order writeToParcel writes them.
     */
    protected RecommendPersonBean(Parcel in) {
        this.head_url = in.readString();
        this.nick_name = in.readString();
        this.home_page_url = in.readString();
        this.type = in.readInt();
        this.id = in.readString();
        this.sort_number = (Long) in.readValue(Long.class.getClassLoader());
        this.reason = in.readString();
        this.follow_status = in.readInt();
        this.shared = in.readByte() != 0;
        this.selected = in.readByte() != 0;
        this.isGroupMember = in.readByte() != 0;
        this.cert_type = in.readInt();
        this.cert_information = in.readString();
        this.bg_color = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel. newArray lets typed arrays of this
     * bean be unparceled.
     */
    public static final Creator<RecommendPersonBean> CREATOR = new Creator<RecommendPersonBean>() {
        @Override
        public RecommendPersonBean createFromParcel(Parcel source) {
            return new RecommendPersonBean(source);
        }

        @Override
        public RecommendPersonBean[] newArray(int size) {
            return new RecommendPersonBean[size];
        }
    };
}
