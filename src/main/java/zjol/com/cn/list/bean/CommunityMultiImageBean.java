/*
 * Holds one picture string and an int count for a multi-image item, and moves it between
 * components by Android Parcel or by Java serialization. Both Parcel directions use the same
 * order: pic, then moreCount.
 */
package zjol.com.cn.list.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CommunityMultiImageBean implements Serializable, Parcelable {

    private static final long serialVersionUID = 6809287749135586837L;
    private String pic;
    private int moreCount;

    /**
     * Sets only the picture, so moreCount stays 0 until setMoreCount is called.
     */
    public CommunityMultiImageBean(String pic) {
        this.pic = pic;
    }

    /**
     * Reads in the order writeToParcel writes: the string first, then the int. Swapping the two
     * reads would misalign the parcel.
     */
    public CommunityMultiImageBean(Parcel in) {
        pic = in.readString();
        moreCount = in.readInt();
    }

    public static final Creator<CommunityMultiImageBean> CREATOR = new Creator<CommunityMultiImageBean>() {
        @Override
        public CommunityMultiImageBean createFromParcel(Parcel in) {
            return new CommunityMultiImageBean(in);
        }

        @Override
        public CommunityMultiImageBean[] newArray(int size) {
            return new CommunityMultiImageBean[size];
        }
    };

    public int getMoreCount() {
        return moreCount;
    }

    public String getPic() {
        return pic;
    }

    public void setMoreCount(int moreCount) {
        this.moreCount = moreCount;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pic);
        dest.writeInt(moreCount);
    }
}
