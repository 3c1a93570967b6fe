/*
 * Holds four string fields and three int fields, and carries them between components either by
 * Java serialization or by Android Parcel. The Parcel constructor and writeToParcel are a mirrored
 * pair that must touch the seven fields in the same order and with the same types, and CREATOR is
 * how the platform reaches that constructor.
 */
package com.selrovel.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CardListBean implements Serializable, Parcelable {

    private String content;
    private String url;
    private String image_url;
    private int category;
    private String scale;
    private int type;
    private int ai_flag;
    /**
     * Fixed stream identity for Java serialization; changing it makes data serialized under the
     * previous value fail to deserialize.
     */
    private static final long serialVersionUID = 6910704283275507155L;

    public CardListBean() {
    }

    /**
     * Parcel data carries no field names, so each read must match the write at the same position;
     * swapping category and scale here alone would read an int out of string data and shift every
     * later value.
     */
    public CardListBean(Parcel in) {
        content = in.readString();
        url = in.readString();
        image_url = in.readString();
        category = in.readInt();
        scale = in.readString();
        type = in.readInt();
        ai_flag = in.readInt();
    }

    /**
     * Must stay public, static and named CREATOR so Parcel can find it; newArray backs reading
     * typed arrays of cards.
     */
    public static final Creator<CardListBean> CREATOR = new Creator<CardListBean>() {
        @Override
        public CardListBean createFromParcel(Parcel in) {
            return new CardListBean(in);
        }

        @Override
        public CardListBean[] newArray(int size) {
            return new CardListBean[size];
        }
    };

    public int getAi_flag() {
        return ai_flag;
    }

    public int getCategory() {
        return category;
    }

    public String getContent() {
        return content;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getScale() {
        return scale;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setAi_flag(int ai_flag) {
        this.ai_flag = ai_flag;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is never used here; all seven values are written flat.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(content);
        parcel.writeString(url);
        parcel.writeString(image_url);
        parcel.writeInt(category);
        parcel.writeString(scale);
        parcel.writeInt(type);
        parcel.writeInt(ai_flag);
    }
}
