/*
 * Describes one channel, with an id, name, code, a carousel flag and two integer mode values, and
 * moves it by Parcel or Java serialization. The Parcel read and the Parcel write keep one fixed
 * field order.
 */
package zjol.com.cn.list.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ItemChannelBean implements Serializable, Parcelable {

    private static final long serialVersionUID = -1485228869698526900L;
    private String id;
    private boolean focus_carousel;
    private String name;
    private String code;
    private int video_jump_mode;
    private int focus_pic_mode;

    /**
     * The only constructor takes a Parcel. It reads id, flag, name, code, then the two ints, in
     * the same order writeToParcel writes. A field added to one method must go at the same
     * position in the other.
     */
    public ItemChannelBean(Parcel in) {
        id = in.readString();
        // The flag crosses as a single byte, 1 for true and 0 for false, and any nonzero byte
        // reads as true.
        focus_carousel = in.readByte() != 0;
        name = in.readString();
        code = in.readString();
        video_jump_mode = in.readInt();
        focus_pic_mode = in.readInt();
    }

    /**
     * DataArticleList rebuilds its channel through readParcelable with this class's loader, which
     * reaches this CREATOR.
     */
    public static final Creator<ItemChannelBean> CREATOR = new Creator<ItemChannelBean>() {
        @Override
        public ItemChannelBean createFromParcel(Parcel in) {
            return new ItemChannelBean(in);
        }

        @Override
        public ItemChannelBean[] newArray(int size) {
            return new ItemChannelBean[size];
        }
    };

    public String getCode() {
        return code;
    }

    public int getFocus_pic_mode() {
        return focus_pic_mode;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getVideo_jump_mode() {
        return video_jump_mode;
    }

    public boolean isFocus_carousel() {
        return focus_carousel;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFocus_carousel(boolean focus_carousel) {
        this.focus_carousel = focus_carousel;
    }

    public void setFocus_pic_mode(int focus_pic_mode) {
        this.focus_pic_mode = focus_pic_mode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVideo_jump_mode(int video_jump_mode) {
        this.video_jump_mode = video_jump_mode;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the written fields are only strings, a byte and ints.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeByte((byte) (this.focus_carousel ? 1 : 0));
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeInt(this.video_jump_mode);
        dest.writeInt(this.focus_pic_mode);
    }
}
