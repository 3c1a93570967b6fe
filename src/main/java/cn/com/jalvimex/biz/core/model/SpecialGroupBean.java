/*
 * Holds one group of articles: its id and name, a has-more flag, an unread count, a click-channel
 * flag and the group's ArticleBean list, for Java serialization or an Android Parcel. The Parcel
 * layout is two strings, a flag byte, an int, a second flag byte and the list. The constructor
 * reads it in the same order writeToParcel writes it.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SpecialGroupBean implements Serializable, Parcelable {

    private static final long serialVersionUID = -4153405761655410103L;

    private String group_id;
    private String group_name;
    private boolean group_has_more;
    private int unread_count;
    private boolean isClickChannel = false;
    private List<ArticleBean> group_articles;

    public SpecialGroupBean(Parcel in) {
        group_id = in.readString();
        group_name = in.readString();
        group_has_more = in.readByte() != 0;
        unread_count = in.readInt();
        // The click flag is carried in the parcel, so a group marked clicked stays clicked after
        // being passed on. Any nonzero byte reads as true.
        isClickChannel = in.readByte() != 0;
        // A fresh list is made before readList fills it using the ArticleBean class loader.
        // group_articles is therefore non-null after unparceling, though it may be empty.
        group_articles = new ArrayList<>();
        in.readList(group_articles, ArticleBean.class.getClassLoader());
    }

    public static final Creator<SpecialGroupBean> CREATOR = new Creator<SpecialGroupBean>() {
        @Override
        public SpecialGroupBean createFromParcel(Parcel in) {
            return new SpecialGroupBean(in);
        }

        @Override
        public SpecialGroupBean[] newArray(int size) {
            return new SpecialGroupBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(group_id);
        parcel.writeString(group_name);
        parcel.writeByte((byte) (group_has_more ? 1 : 0));
        parcel.writeInt(unread_count);
        parcel.writeByte((byte) (isClickChannel ? 1 : 0));
        // written with writeList so that readList in the constructor can read it back
        parcel.writeList(group_articles);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<ArticleBean> getGroup_articles() {
        return group_articles;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public int getUnread_count() {
        return unread_count;
    }

    public boolean isClickChannel() {
        return isClickChannel;
    }

    public boolean isGroup_has_more() {
        return group_has_more;
    }

    /**
     * This setter is named without the "is" prefix, yet it writes the same isClickChannel field
     * that isClickChannel() reads.
     */
    public void setClickChannel(boolean clickChannel) {
        isClickChannel = clickChannel;
    }

    public void setGroup_articles(List<ArticleBean> group_articles) {
        this.group_articles = group_articles;
    }

    public void setGroup_has_more(boolean group_has_more) {
        this.group_has_more = group_has_more;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }
}
