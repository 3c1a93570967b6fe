/*
 * Pairs an image URL with two flags, selected and succeed, and can be parcelled or
 * Java-serialized. The no-argument constructor leaves the URL null and both flags false until the
 * setters fill them.
 */
package zjol.com.cn.player.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ChooseSavePicBean implements Serializable, Parcelable {
    private static final long serialVersionUID = -2925598407346126213L;

    private String url;
    private boolean selected;
    private boolean succeed;

    public ChooseSavePicBean() {
    }

    /**
     * Booleans come back from single bytes, and any nonzero byte means true. This matches
     * writeToParcel, which writes 1 or 0.
     */
    public ChooseSavePicBean(Parcel in) {
        url = in.readString();
        selected = in.readByte() != 0;
        succeed = in.readByte() != 0;
    }

    public static final Creator<ChooseSavePicBean> CREATOR = new Creator<ChooseSavePicBean>() {
        @Override
        public ChooseSavePicBean createFromParcel(Parcel in) {
            return new ChooseSavePicBean(in);
        }

        @Override
        public ChooseSavePicBean[] newArray(int size) {
            return new ChooseSavePicBean[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isSucceed() {
        return succeed;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        // Each flag takes one byte, 1 for true and 0 for false. The flags follow the URL in the
        // same order the constructor reads them.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (succeed ? 1 : 0));
    }
}
