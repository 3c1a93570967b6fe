/*
 * A hobby item that can be passed as Serializable or as an Android Parcelable. writeToParcel and
 * the Parcel constructor must handle id, type, content, pic_url and selected in the same order,
 * and CREATOR lets Parcel rebuild single instances and arrays.
 */
package cn.com.jalvimex.me.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class HobbyItemBean implements Parcelable, Serializable {

    private static final long serialVersionUID = -891162064142784600L;

    private int id;
    private int type;
    private String content;
    private String pic_url;
    private boolean selected;

    public HobbyItemBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering either side
     * shifts every later value onto the wrong field.
     */
    public HobbyItemBean(Parcel in) {
        id = in.readInt();
        type = in.readInt();
        content = in.readString();
        pic_url = in.readString();
        // Any nonzero byte reads back as true.
        selected = in.readByte() != 0;
    }

    public static final Creator<HobbyItemBean> CREATOR = new Creator<HobbyItemBean>() {
        @Override
        public HobbyItemBean createFromParcel(Parcel in) {
            return new HobbyItemBean(in);
        }

        @Override
        public HobbyItemBean[] newArray(int size) {
            return new HobbyItemBean[size];
        }
    };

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

    public boolean isSelected() {
        return selected;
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

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeString(content);
        dest.writeString(pic_url);
        // selected is written as a byte, 1 for true and 0 for false, to match the readByte in the
        // constructor.
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
