/*
 * Carries a user's quality certification type and badge validity time. It can be passed on through
 * Java serialization or as a Parcel holding one int followed by one long.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class QualityAccountBean implements Serializable, Parcelable {
    private static final long serialVersionUID = 4794710049088252459L;

    /**
     * The read order, int then long, must match writeToParcel. Reading valid_time with readInt, or
     * swapping the two reads, would misalign the values.
     */
    public QualityAccountBean(Parcel in) {
        quality_type = in.readInt();
        valid_time = in.readLong();
    }

    public static final Creator<QualityAccountBean> CREATOR = new Creator<QualityAccountBean>() {
        @Override
        public QualityAccountBean createFromParcel(Parcel in) {
            return new QualityAccountBean(in);
        }

        @Override
        public QualityAccountBean[] newArray(int size) {
            return new QualityAccountBean[size];
        }
    };

    private int quality_type;//用户品质认证类型 0：未认证1：认证
    private long valid_time;//用户品质徽章有效期挡期表示无限期。

    public int getQuality_type() {
        return quality_type;
    }

    public long getValid_time() {
        return valid_time;
    }

    public void setQuality_type(int quality_type) {
        this.quality_type = quality_type;
    }

    public void setValid_time(long valid_time) {
        this.valid_time = valid_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(quality_type);
        dest.writeLong(valid_time);
    }
}
