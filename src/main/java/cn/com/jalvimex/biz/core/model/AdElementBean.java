/*
 * Holds a long id and nullable pic_url and url strings, and passes them between components as a
 * Parcel or by Java serialization. writeToParcel writes id, pic_url, then url, and the Parcel
 * constructor reads them back in that same order.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.io.Serializable;

public class AdElementBean implements Serializable, Parcelable {
    /**
     * Fixed stream version for Java serialization; changing it breaks reading back instances
     * stored under the old value.
     */
    private static final long serialVersionUID = -3069684552416701076L;

    private long id;
    @Nullable
    private String pic_url;
    @Nullable
    private String url;

    /**
     * Reads go by position, so these three must stay in writeToParcel's order; swapping the two
     * string reads would exchange pic_url and url without any error.
     */
    public AdElementBean(Parcel in) {
        this.id = in.readLong();
        this.pic_url = in.readString();
        this.url = in.readString();
    }

    public static final Creator<AdElementBean> CREATOR = new Creator<AdElementBean>() {
        @Override
        public AdElementBean createFromParcel(Parcel in) {
            return new AdElementBean(in);
        }

        @Override
        public AdElementBean[] newArray(int size) {
            return new AdElementBean[size];
        }
    };

    public long getId() {
        return id;
    }

    @Nullable
    public String getPic_url() {
        return pic_url;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPic_url(@Nullable String pic_url) {
        this.pic_url = pic_url;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.pic_url);
        dest.writeString(this.url);
    }
}
