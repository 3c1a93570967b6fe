/*
 * Holds a view's width, height and four edge coordinates as plain integers and makes them
 * Parcelable, so they can be written into a Parcel and rebuilt on the other side.
 */
package zjol.com.cn.player.utils.transition;

import android.os.Parcel;
import android.os.Parcelable;

public class TransitionParam implements Parcelable {
    public int width;
    public int height;
    public int left;
    public int right;
    public int top;
    public int bottom;

    public TransitionParam() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back one for one;
        // reordering either side without the other swaps values.
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.left);
        dest.writeInt(this.right);
        dest.writeInt(this.top);
        dest.writeInt(this.bottom);
    }

    protected TransitionParam(Parcel in) {
        this.width = in.readInt();
        this.height = in.readInt();
        this.left = in.readInt();
        this.right = in.readInt();
        this.top = in.readInt();
        this.bottom = in.readInt();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<TransitionParam> CREATOR = new Parcelable.Creator<TransitionParam>() {
        @Override
        public TransitionParam createFromParcel(Parcel source) {
            return new TransitionParam(source);
        }

        @Override
        public TransitionParam[] newArray(int size) {
            return new TransitionParam[size];
        }
    };
}
