/*
 * Holds an optional list of FloatWindowBean entries. The list is marked @Nullable and may be null
 * both after the no-argument constructor and after unparcelling. In a Parcel it is a single typed
 * list.
 */
package zjol.com.cn.news.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

public class FloatWindowResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 1187322319239792152L;

    @Nullable
    private List<FloatWindowBean> floating_windows;

    public FloatWindowResponse(Parcel in) {
        // If writeTypedList wrote null, createTypedArrayList gives back null, so readers still
        // need to null-check the list.
        floating_windows = in.createTypedArrayList(FloatWindowBean.CREATOR);
    }

    public FloatWindowResponse() {

    }


    public static final Creator<FloatWindowResponse> CREATOR = new Creator<FloatWindowResponse>() {
        @Override
        public FloatWindowResponse createFromParcel(Parcel in) {
            return new FloatWindowResponse(in);
        }

        @Override
        public FloatWindowResponse[] newArray(int size) {
            return new FloatWindowResponse[size];
        }
    };

    @Nullable
    public List<FloatWindowBean> getFloating_windows() {
        return floating_windows;
    }

    public void setFloating_windows(@Nullable List<FloatWindowBean> floating_windows) {
        this.floating_windows = floating_windows;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.floating_windows);
    }
}
