/*
 * Holds one hot search word: an id, its text, a long sort key and a textColor value that is not
 * shown in the sample above. It travels through Java serialization or a Parcel. The Parcel layout
 * is int, string, long, int, and both directions must keep that order. textColor is a normal
 * non-transient field, so it travels in both forms.
 */
package zjol.com.cn.news.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class HotSearchBean implements Serializable, Parcelable {

    /**
     * id : 1
     * content : 内容
     * sort_number : 1
     */

    private static final long serialVersionUID = -7872738834509654433L;

    private int id;
    private String content;
    private long sort_number;
    /**
     * Integer.MIN_VALUE is only the starting value for a new object. The Parcel constructor
     * overwrites it with whatever value the sender held.
     */
    private int textColor = Integer.MIN_VALUE;

    /**
     * The read order is id, content, sort_number, textColor. It must line up with writeToParcel.
     */
    public HotSearchBean(Parcel in) {
        id = in.readInt();
        content = in.readString();
        sort_number = in.readLong();
        // This is read last because it is written last.
        textColor = in.readInt();
    }


    public static final Creator<HotSearchBean> CREATOR = new Creator<HotSearchBean>() {
        @Override
        public HotSearchBean createFromParcel(Parcel in) {
            return new HotSearchBean(in);
        }

        @Override
        public HotSearchBean[] newArray(int size) {
            return new HotSearchBean[size];
        }
    };

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public long getSort_number() {
        return sort_number;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSort_number(long sort_number) {
        this.sort_number = sort_number;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor. A new field must go in at the same place on both
        // sides.
        dest.writeInt(this.id);
        dest.writeString(this.content);
        dest.writeLong(this.sort_number);
        dest.writeInt(this.textColor);
    }
}
