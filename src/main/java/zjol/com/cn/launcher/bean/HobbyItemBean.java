/*
 * Hobby option with an id, a type, label text, a picture URL and a selected flag, passed between
 * Android components as a Parcelable, for example inside a Bundle. writeToParcel, readFromParcel
 * and the Parcel constructor must all handle the five fields in the same order, or values land in
 * the wrong fields.
 */
package zjol.com.cn.launcher.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HobbyItemBean implements Parcelable {

    private int id;
    private int type;
    private String content;
    private String pic_url;
    /**
     * The grid's click handler toggles this flag, and the holder reads it to pick the status icon.
     */
    private boolean selected;

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getPic_url() {
        return pic_url;
    }

    public int getType() {
        return type;
    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.content);
        dest.writeString(this.pic_url);
        // The flag travels as one byte, 1 for true and 0 for false; readers treat any non-zero
        // byte as true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills an existing instance from a Parcel, in the same field order as writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.type = source.readInt();
        this.content = source.readString();
        this.pic_url = source.readString();
        this.selected = source.readByte() != 0;
    }

    public HobbyItemBean() {
    }

    protected HobbyItemBean(Parcel in) {
        this.id = in.readInt();
        this.type = in.readInt();
        this.content = in.readString();
        this.pic_url = in.readString();
        this.selected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<HobbyItemBean> CREATOR = new Parcelable.Creator<HobbyItemBean>() {
        @Override
        public HobbyItemBean createFromParcel(Parcel source) {
            return new HobbyItemBean(source);
        }

        @Override
        public HobbyItemBean[] newArray(int size) {
            return new HobbyItemBean[size];
        }
    };
}
