/*
 * Groups highlight fragment lists for several text fields of a result, such as title, name,
 * nickname and content, plus a plain hit_content string, and moves them through a Parcel or Java
 * serialization. Six of the seven fields are HighLightBean lists written with writeTypedList and
 * rebuilt with HighLightBean.CREATOR. The one string sits between hit_content_fields and title,
 * and both methods must keep it there.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 高亮显示bean
 */
public class HighLightList implements Serializable, Parcelable {

    private static final long serialVersionUID = -2466957567937919849L;
    private List<HighLightBean> list_title;
    private List<HighLightBean> name;
    private List<HighLightBean> nick_name;
    private List<HighLightBean> content;
    private List<HighLightBean> hit_content_fields;
    private String hit_content;//PC内容
    private List<HighLightBean> title;

    public List<HighLightBean> getContent() {
        return content;
    }

    public String getHit_content() {
        return hit_content;
    }

    public List<HighLightBean> getHit_content_fields() {
        return hit_content_fields;
    }

    public List<HighLightBean> getList_title() {
        return list_title;
    }

    public List<HighLightBean> getName() {
        return name;
    }

    public List<HighLightBean> getNick_name() {
        return nick_name;
    }

    public List<HighLightBean> getTitle() {
        return title;
    }

    public void setContent(List<HighLightBean> content) {
        this.content = content;
    }

    public void setHit_content(String hit_content) {
        this.hit_content = hit_content;
    }

    public void setHit_content_fields(List<HighLightBean> hit_content_fields) {
        this.hit_content_fields = hit_content_fields;
    }

    public void setList_title(List<HighLightBean> list_title) {
        this.list_title = list_title;
    }

    public void setName(List<HighLightBean> name) {
        this.name = name;
    }

    public void setNick_name(List<HighLightBean> nick_name) {
        this.nick_name = nick_name;
    }

    public void setTitle(List<HighLightBean> title) {
        this.title = title;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each null list is written as a marker and comes back as null, so callers of any list
        // getter should expect null as well as an empty list.
        dest.writeTypedList(this.list_title);
        dest.writeTypedList(this.name);
        dest.writeTypedList(this.nick_name);
        dest.writeTypedList(this.content);
        dest.writeTypedList(this.hit_content_fields);
        // The single string goes between two typed lists. Moving it on one side only would make
        // the constructor read list data as a string.
        dest.writeString(this.hit_content);
        dest.writeTypedList(this.title);
    }

    public HighLightList(Parcel in) {
        this.list_title = in.createTypedArrayList(HighLightBean.CREATOR);
        this.name = in.createTypedArrayList(HighLightBean.CREATOR);
        this.nick_name = in.createTypedArrayList(HighLightBean.CREATOR);
        this.content = in.createTypedArrayList(HighLightBean.CREATOR);
        this.hit_content_fields = in.createTypedArrayList(HighLightBean.CREATOR);
        // Mirrors the write order: five lists, then the string, then title.
        this.hit_content = in.readString();
        this.title = in.createTypedArrayList(HighLightBean.CREATOR);
    }

    public static final Creator<HighLightList> CREATOR = new Creator<HighLightList>() {
        @Override
        public HighLightList createFromParcel(Parcel source) {
            return new HighLightList(source);
        }

        @Override
        public HighLightList[] newArray(int size) {
            return new HighLightList[size];
        }
    };
}
