package com.selrovel.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One custom (picture) emoji of the comment emoji panel: its id, its name and the url of its
 * picture.
 */
public class CustomEmojiBean implements Serializable, Parcelable {

    private String id;
    private String name;
    private String url;

    public CustomEmojiBean() {
    }

    protected CustomEmojiBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        url = in.readString();
    }

    public static final Creator<CustomEmojiBean> CREATOR = new Creator<CustomEmojiBean>() {
        @Override
        public CustomEmojiBean createFromParcel(Parcel in) {
            return new CustomEmojiBean(in);
        }

        @Override
        public CustomEmojiBean[] newArray(int size) {
            return new CustomEmojiBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(url);
    }
}
