/*
 * Holds a nullable image_url string and a nullable description string, which both writeToParcel
 * and the Parcel constructor handle in the order image_url then description; the class can also
 * travel by Java serialization under a fixed version id.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.io.Serializable;

public class AlbumImageListBean implements Serializable, Parcelable {
    private static final long serialVersionUID = -3208332003586917497L;
    @Nullable
    private String image_url;
    @Nullable
    private String description;

    /**
     * Both fields are strings, so reading them in the wrong order would not fail; it would simply
     * swap the URL and the description.
     */
    public AlbumImageListBean(Parcel in) {
        this.image_url = in.readString();
        this.description = in.readString();
    }

    public static final Creator<AlbumImageListBean> CREATOR = new Creator<AlbumImageListBean>() {
        @Override
        public AlbumImageListBean createFromParcel(Parcel in) {
            return new AlbumImageListBean(in);
        }

        @Override
        public AlbumImageListBean[] newArray(int size) {
            return new AlbumImageListBean[size];
        }
    };

    @Nullable
    public String getDescription() {
        return description;
    }

    @Nullable
    public String getImage_url() {
        return image_url;
    }

    public void setDescription(@Nullable String description) {
        this.description = description;
    }

    public void setImage_url(@Nullable String image_url) {
        this.image_url = image_url;
    }

    /**
     * Returns 0 because none of the parcelled fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.image_url);
        dest.writeString(this.description);
    }
}
