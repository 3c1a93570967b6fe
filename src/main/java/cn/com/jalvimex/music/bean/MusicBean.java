/*
 * Carries one music track's id, tab id, text metadata and two flags, and moves them through an
 * Android Parcel. writeToParcel, the Parcel constructor and readFromParcel all use the same field
 * order: two ints, five strings, then two flags stored as one byte each. A field added to the
 * class must be written and read at the same position in all three, or every later value is read
 * from the wrong offset.
 */
package cn.com.jalvimex.music.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MusicBean  implements Parcelable {
    public int id;
    public int tabId;
    public String name;
    public String singer;
    public String url;
    public String pic_url;
    public String play_duration;
    public boolean isSelected = false;
     public boolean isUsed;

    public MusicBean() {
    }

    protected MusicBean(Parcel in) {
        id = in.readInt();
        tabId = in.readInt();
        name = in.readString();
        singer = in.readString();
        url = in.readString();
        pic_url = in.readString();
        play_duration = in.readString();
        // Each flag is read back from one byte, and any nonzero byte counts as true, so the 1 that
        // writeToParcel writes gives true.
        isSelected = in.readByte() != 0;
        isUsed = in.readByte() != 0;
    }

    /**
     * Rebuilds instances through the Parcel constructor, so it reads fields in the order
     * writeToParcel wrote them.
     */
    public static final Creator<MusicBean> CREATOR = new Creator<MusicBean>() {
        @Override
        public MusicBean createFromParcel(Parcel in) {
            return new MusicBean(in);
        }

        @Override
        public MusicBean[] newArray(int size) {
            return new MusicBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(tabId);
        dest.writeString(name);
        dest.writeString(singer);
        dest.writeString(url);
        dest.writeString(pic_url);
        dest.writeString(play_duration);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (isUsed ? 1 : 0));
    }

    /**
     * Refills this existing object instead of making a new one, using the same nine-field order as
     * writeToParcel.
     */
    public void readFromParcel(Parcel p) {
        id = p.readInt();
        tabId = p.readInt();
        name = p.readString();
        singer = p.readString();
        url= p.readString();
        pic_url= p.readString();
        play_duration= p.readString();
        isSelected = p.readByte() != 0;
        isUsed = p.readByte() != 0;

    }
}
