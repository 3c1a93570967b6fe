/*
 * Describes one user or account as shown in various lists, carrying identity, display text,
 * certification details, list-state flags and live-room values. Gson fills it from JSON, with a
 * few fields also accepting alternate key names; the no-argument constructor leaves absent fields
 * at null, 0 or false. The same object moves between Android components through a Parcel:
 * writeToParcel writes every field in declaration order and the Parcel constructor reads them back
 * in that order. The nullable boxed sort_number travels with a presence byte ahead of its value.
 * The accessors only read and write fields, with no validation.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field is parceled in declaration order, so a new field must be added at the same position
 * in writeToParcel and in the Parcel constructor, or all later reads shift.
 */
public class UserInfoBean implements Serializable,Parcelable{

    /**
     * Pinned so Java serialization stays compatible across field changes; changing it breaks
     * reading previously serialized instances.
     */
    private static final long serialVersionUID = 8809187835363686846L;

    /**
     * Gson reads this field from either "account_id" or "id" and always writes it back as
     * "account_id"; e.g. {"id":"7"} gives getAccount_id() == "7".
     */
    @SerializedName(value = "account_id", alternate = "id")
    @Nullable
    private String account_id;

    @Nullable
    private String nick_name;

    /**
     * Filled from "image_url" or "head_url" in JSON, and serialized as "image_url".
     */
    @SerializedName(value = "image_url", alternate = "head_url")
    @Nullable
    private String image_url;

    @Nullable
    private String chao_id;

    /**
     * Primitive fields keep their default 0 or false when the JSON has no matching key.
     */
    private int	follow_status;

    /**
     * Accepts "author_url" or "home_page_url" on input and writes "author_url".
     */
    @SerializedName(value = "author_url", alternate = {"home_page_url"})
    @Nullable
    private String	author_url;

    @Nullable
    private String contacts_name;

    @Nullable
    private String account_desc;

    /**
     * Boxed so an absent value stays null and is distinct from 0; this is why the parcel code
     * writes a presence byte before it.
     */
    @Nullable
    private Long sort_number;

    private int cert_type;

    private int quality_type;

    @Nullable
    private String cert_information;

    private int official_cert_status;

    @Nullable
    private String official_cert_info;

    @Nullable
    private String card_id;

    private boolean unread;

    @Nullable
    private String time_line;

    private boolean shared;

    @Nullable
    private String template;

    private int user_type;

    @Nullable
    private String short_desc;

    @Nullable
    private String account_nick_name;

    @Nullable
    private String author_img;

    @Nullable
    private String tag_name;

    @Nullable
    private String tag_color;

    @Nullable
    private String border_color;

    private int position;

    @Nullable
    private String keyword;

    private int type;

    @Nullable
    private String reason;

    private boolean selected;

    private boolean group_member;

    @Nullable
    private String bg_color;

    /**
     * Parceled as a long; reading or writing it as an int would misalign every field after it.
     */
    private long apply_time;

    private boolean mute;

    private boolean voice_chat;

    private boolean wait;

    @Nullable
    private String live_real_name;

    private int live_room_type;

    private boolean my_fan_list;

    /**
     * Lets Gson create instances directly, so fields missing from JSON keep their defaults instead
     * of failing.
     */
    public UserInfoBean() {
    }

    @Nullable
    public String getAccount_desc() {
        return account_desc;
    }

    @Nullable
    public String getAccount_id() {
        return account_id;
    }

    @Nullable
    public String getAccount_nick_name() {
        return account_nick_name;
    }

    public long getApply_time() {
        return apply_time;
    }

    @Nullable
    public String getAuthor_img() {
        return author_img;
    }

    @Nullable
    public String getAuthor_url() {
        return author_url;
    }

    @Nullable
    public String getBg_color() {
        return bg_color;
    }

    @Nullable
    public String getBorder_color() {
        return border_color;
    }

    @Nullable
    public String getCard_id() {
        return card_id;
    }

    @Nullable
    public String getCert_information() {
        return cert_information;
    }

    public int getCert_type() {
        return cert_type;
    }

    @Nullable
    public String getChao_id() {
        return chao_id;
    }

    @Nullable
    public String getContacts_name() {
        return contacts_name;
    }

    public int getFollow_status() {
        return follow_status;
    }

    @Nullable
    public String getImage_url() {
        return image_url;
    }

    @Nullable
    public String getKeyword() {
        return keyword;
    }

    @Nullable
    public String getLive_real_name() {
        return live_real_name;
    }

    public int getLive_room_type() {
        return live_room_type;
    }

    @Nullable
    public String getNick_name() {
        return nick_name;
    }

    @Nullable
    public String getOfficial_cert_info() {
        return official_cert_info;
    }

    public int getOfficial_cert_status() {
        return official_cert_status;
    }

    public int getPosition() {
        return position;
    }

    public int getQuality_type() {
        return quality_type;
    }

    @Nullable
    public String getReason() {
        return reason;
    }

    @Nullable
    public String getShort_desc() {
        return short_desc;
    }

    /**
     * May return null; unboxing the result straight into a long without a check throws
     * NullPointerException.
     */
    @Nullable
    public Long getSort_number() {
        return sort_number;
    }

    @Nullable
    public String getTag_color() {
        return tag_color;
    }

    @Nullable
    public String getTag_name() {
        return tag_name;
    }

    @Nullable
    public String getTemplate() {
        return template;
    }

    @Nullable
    public String getTime_line() {
        return time_line;
    }

    public int getType() {
        return type;
    }

    public int getUser_type() {
        return user_type;
    }

    public boolean isGroup_member() {
        return group_member;
    }

    public boolean isMute() {
        return mute;
    }

    public boolean isMy_fan_list() {
        return my_fan_list;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isShared() {
        return shared;
    }

    public boolean isUnread() {
        return unread;
    }

    public boolean isVoice_chat() {
        return voice_chat;
    }

    public boolean isWait() {
        return wait;
    }

    public void setAccount_desc(@Nullable String account_desc) {
        this.account_desc = account_desc;
    }

    public void setAccount_id(@Nullable String account_id) {
        this.account_id = account_id;
    }

    public void setAccount_nick_name(@Nullable String account_nick_name) {
        this.account_nick_name = account_nick_name;
    }

    public void setApply_time(long apply_time) {
        this.apply_time = apply_time;
    }

    public void setAuthor_img(@Nullable String author_img) {
        this.author_img = author_img;
    }

    public void setAuthor_url(@Nullable String author_url) {
        this.author_url = author_url;
    }

    public void setBg_color(@Nullable String bg_color) {
        this.bg_color = bg_color;
    }

    public void setBorder_color(@Nullable String border_color) {
        this.border_color = border_color;
    }

    public void setCard_id(@Nullable String card_id) {
        this.card_id = card_id;
    }

    public void setCert_information(@Nullable String cert_information) {
        this.cert_information = cert_information;
    }

    public void setCert_type(int cert_type) {
        this.cert_type = cert_type;
    }

    public void setChao_id(@Nullable String chao_id) {
        this.chao_id = chao_id;
    }

    public void setContacts_name(@Nullable String contacts_name) {
        this.contacts_name = contacts_name;
    }

    public void setFollow_status(int follow_status) {
        this.follow_status = follow_status;
    }

    public void setGroup_member(boolean group_member) {
        this.group_member = group_member;
    }

    public void setImage_url(@Nullable String image_url) {
        this.image_url = image_url;
    }

    public void setKeyword(@Nullable String keyword) {
        this.keyword = keyword;
    }

    public void setLive_real_name(@Nullable String live_real_name) {
        this.live_real_name = live_real_name;
    }

    public void setLive_room_type(int live_room_type) {
        this.live_room_type = live_room_type;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setMy_fan_list(boolean my_fan_list) {
        this.my_fan_list = my_fan_list;
    }

    public void setNick_name(@Nullable String nick_name) {
        this.nick_name = nick_name;
    }

    public void setOfficial_cert_info(@Nullable String official_cert_info) {
        this.official_cert_info = official_cert_info;
    }

    public void setOfficial_cert_status(int official_cert_status) {
        this.official_cert_status = official_cert_status;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setQuality_type(int quality_type) {
        this.quality_type = quality_type;
    }

    public void setReason(@Nullable String reason) {
        this.reason = reason;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public void setShort_desc(@Nullable String short_desc) {
        this.short_desc = short_desc;
    }

    /**
     * Passing null makes writeToParcel emit only the 0 presence byte for this field.
     */
    public void setSort_number(@Nullable Long sort_number) {
        this.sort_number = sort_number;
    }

    public void setTag_color(@Nullable String tag_color) {
        this.tag_color = tag_color;
    }

    public void setTag_name(@Nullable String tag_name) {
        this.tag_name = tag_name;
    }

    public void setTemplate(@Nullable String template) {
        this.template = template;
    }

    public void setTime_line(@Nullable String time_line) {
        this.time_line = time_line;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public void setVoice_chat(boolean voice_chat) {
        this.voice_chat = voice_chat;
    }

    public void setWait(boolean wait) {
        this.wait = wait;
    }

    /**
     * Reads in exactly the order writeToParcel writes; a single type or position mismatch corrupts
     * every later field.
     */
    public UserInfoBean(Parcel in) {
        this.account_id = in.readString();
        this.nick_name = in.readString();
        this.image_url = in.readString();
        this.chao_id = in.readString();
        this.follow_status = in.readInt();
        this.author_url = in.readString();
        this.contacts_name = in.readString();
        this.account_desc = in.readString();
        // A 0 flag byte means no value follows; e.g. a stored 42 arrives as byte 1 then long 42,
        // while null arrives as byte 0 alone.
        if (in.readByte() == 0) {
            sort_number = null;
        } else {
            sort_number = in.readLong();
        }
        this.cert_type = in.readInt();
        this.quality_type = in.readInt();
        this.cert_information = in.readString();
        this.official_cert_status = in.readInt();
        this.official_cert_info = in.readString();
        this.card_id = in.readString();
        // Booleans come in as one byte, and any non-zero value reads as true.
        this.unread = in.readByte() != 0;
        this.time_line = in.readString();
        this.shared = in.readByte() != 0;
        this.template = in.readString();
        this.user_type = in.readInt();
        this.short_desc = in.readString();
        this.account_nick_name = in.readString();
        this.author_img = in.readString();
        this.tag_name = in.readString();
        this.tag_color = in.readString();
        this.border_color = in.readString();
        this.position = in.readInt();
        this.keyword = in.readString();
        this.type = in.readInt();
        this.reason = in.readString();
        this.selected = in.readByte() != 0;
        this.group_member = in.readByte() != 0;
        this.bg_color = in.readString();
        this.apply_time = in.readLong();
        this.mute = in.readByte() != 0;
        this.voice_chat = in.readByte() != 0;
        this.wait = in.readByte() != 0;
        this.live_real_name = in.readString();
        this.live_room_type = in.readInt();
        this.my_fan_list = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field by name to rebuild UserInfoBean instances and
     * arrays.
     */
    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel in) {
            return new UserInfoBean(in);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Defines the parcel layout that the Parcel constructor reads; both must change together.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(account_id);
        dest.writeString(nick_name);
        dest.writeString(image_url);
        dest.writeString(chao_id);
        dest.writeInt(follow_status);
        dest.writeString(author_url);
        dest.writeString(contacts_name);
        dest.writeString(account_desc);
        // Presence byte first so the reader knows whether a long follows; e.g. sort_number 42
        // writes 1 then 42, and null writes only 0.
        if (sort_number == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(sort_number);
        }
        dest.writeInt(cert_type);
        dest.writeInt(quality_type);
        dest.writeString(cert_information);
        dest.writeInt(official_cert_status);
        dest.writeString(official_cert_info);
        dest.writeString(card_id);
        // Each boolean is written as byte 1 for true and 0 for false.
        dest.writeByte((byte) (unread ? 1 : 0));
        dest.writeString(time_line);
        dest.writeByte((byte) (shared ? 1 : 0));
        dest.writeString(template);
        dest.writeInt(user_type);
        dest.writeString(short_desc);
        dest.writeString(account_nick_name);
        dest.writeString(author_img);
        dest.writeString(tag_name);
        dest.writeString(tag_color);
        dest.writeString(border_color);
        dest.writeInt(position);
        dest.writeString(keyword);
        dest.writeInt(type);
        dest.writeString(reason);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (group_member ? 1 : 0));
        dest.writeString(bg_color);
        dest.writeLong(apply_time);
        dest.writeByte((byte) (mute ? 1 : 0));
        dest.writeByte((byte) (voice_chat ? 1 : 0));
        dest.writeByte((byte) (wait ? 1 : 0));
        dest.writeString(live_real_name);
        dest.writeInt(live_room_type);
        dest.writeByte((byte) (my_fan_list ? 1 : 0));
    }
}
