/*
 * Holds one boolean, is_collected, and moves it between components through Java serialization or
 * as a Parcel holding a single byte.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PaperCollectResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 1645018805517399777L;

    /**
     * Any nonzero byte restores true; writeToParcel only ever writes 1 or 0.
     */
    public PaperCollectResponse(Parcel in) {
        is_collected = in.readByte() != 0;
    }

    /**
     * Android finds this static CREATOR to rebuild the object, or arrays of it, from a Parcel.
     */
    public static final Creator<PaperCollectResponse> CREATOR = new Creator<PaperCollectResponse>() {
        @Override
        public PaperCollectResponse createFromParcel(Parcel in) {
            return new PaperCollectResponse(in);
        }

        @Override
        public PaperCollectResponse[] newArray(int size) {
            return new PaperCollectResponse[size];
        }
    };

    private boolean is_collected;

    public boolean isIs_collected() {
        return is_collected;
    }

    public void setIs_collected(boolean is_collected) {
        this.is_collected = is_collected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (is_collected ? 1 : 0));
    }
}
