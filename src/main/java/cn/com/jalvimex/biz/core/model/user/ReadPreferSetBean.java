/*
 * Carries a single flag saying whether reading preferences have been set, and moves it between
 * Android components through a Parcel or through Java serialization.
 */
package cn.com.jalvimex.biz.core.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ReadPreferSetBean implements Serializable, Parcelable {

    private boolean is_setted;
    private static final long serialVersionUID = -464464234385555499L;

    public ReadPreferSetBean(Parcel in) {
        // The flag travels as one byte: writeToParcel writes 1 or 0, and any nonzero byte reads
        // back as true.
        is_setted = in.readByte() != 0;
    }

    /**
     * 是否设置阅读偏好
     *
     * @return true(已设置)；false(未设置)
     */
    public boolean isSet() {
        return is_setted;
    }

    public void setIs_setted(boolean is_setted) {
        this.is_setted = is_setted;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (is_setted ? 1 : 0));
    }

    public static final Creator<ReadPreferSetBean> CREATOR = new Creator<ReadPreferSetBean>() {
        @Override
        public ReadPreferSetBean createFromParcel(Parcel in) {
            return new ReadPreferSetBean(in);
        }

        @Override
        public ReadPreferSetBean[] newArray(int size) {
            return new ReadPreferSetBean[size];
        }
    };
}
