/*
 * Carries one boolean, is_finish_like_task, that can be sent through Java serialization or as a
 * one-byte Parcel.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class NewsPraiseBean implements Serializable, Parcelable {
    private static final long serialVersionUID = -1617490860681455469L;

    private boolean is_finish_like_task;

    /**
     * The flag is stored as one byte, and any nonzero byte reads as true, which matches the 1 or 0
     * written by writeToParcel.
     */
    public NewsPraiseBean(Parcel in) {
        is_finish_like_task = in.readByte() != 0;
    }

    /**
     * Android locates this static field to recreate the object, or arrays of it, from a Parcel.
     */
    public static final Creator<NewsPraiseBean> CREATOR = new Creator<NewsPraiseBean>() {
        @Override
        public NewsPraiseBean createFromParcel(Parcel in) {
            return new NewsPraiseBean(in);
        }

        @Override
        public NewsPraiseBean[] newArray(int size) {
            return new NewsPraiseBean[size];
        }
    };

    public boolean is_finish_like_task() {
        return is_finish_like_task;
    }

    public void setIs_finish_like_task(boolean is_finish_like_task) {
        this.is_finish_like_task = is_finish_like_task;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (is_finish_like_task ? 1 : 0));
    }
}
