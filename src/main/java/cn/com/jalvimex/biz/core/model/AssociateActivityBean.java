/*
 * Holds four nullable strings, an id plus a title, an image and a URL, and passes them between
 * components as a Parcel or by Java serialization. The Parcel constructor and writeToParcel share
 * the order id, title, image, url, and the getters and setters store and return the values
 * unchanged.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.io.Serializable;

public class AssociateActivityBean implements Serializable, Parcelable {
    /**
     * Fixed stream version for Java serialization; changing it makes instances stored under the
     * previous value fail to deserialize.
     */
    private static final long serialVersionUID = 5264069761448144644L;
    @Nullable
    private String id;
    @Nullable
    private String associate_activity_title;
    @Nullable
    private String associate_activity_img;
    @Nullable
    private String associate_activity_url;

    /**
     * All four values are strings, so a read order that strayed from writeToParcel would go
     * unnoticed at runtime and, for example, put the image value into the title.
     */
    public AssociateActivityBean(Parcel in) {
        this.id = in.readString();
        this.associate_activity_title = in.readString();
        this.associate_activity_img = in.readString();
        this.associate_activity_url = in.readString();
    }

    public static final Creator<AssociateActivityBean> CREATOR = new Creator<AssociateActivityBean>() {
        @Override
        public AssociateActivityBean createFromParcel(Parcel in) {
            return new AssociateActivityBean(in);
        }

        @Override
        public AssociateActivityBean[] newArray(int size) {
            return new AssociateActivityBean[size];
        }
    };

    @Nullable
    public String getAssociate_activity_img() {
        return associate_activity_img;
    }

    @Nullable
    public String getAssociate_activity_title() {
        return associate_activity_title;
    }

    @Nullable
    public String getAssociate_activity_url() {
        return associate_activity_url;
    }

    @Nullable
    public String getId() {
        return id;
    }

    public void setAssociate_activity_img(@Nullable String associate_activity_img) {
        this.associate_activity_img = associate_activity_img;
    }

    public void setAssociate_activity_title(@Nullable String associate_activity_title) {
        this.associate_activity_title = associate_activity_title;
    }

    public void setAssociate_activity_url(@Nullable String associate_activity_url) {
        this.associate_activity_url = associate_activity_url;
    }

    public void setId(@Nullable String id) {
        this.id = id;
    }

    /**
     * Returns 0 because none of the four string fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.associate_activity_title);
        dest.writeString(this.associate_activity_img);
        dest.writeString(this.associate_activity_url);
    }
}
