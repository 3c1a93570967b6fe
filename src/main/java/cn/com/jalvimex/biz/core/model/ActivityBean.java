/*
 * Holds one activity entry with a title, url, sort value, status, start and end values,
 * registration and friend counts, two lists of image strings, an id and two flags, and carries it
 * between components as a Parcel or by Java serialization. The Parcel constructor and
 * writeToParcel handle all fourteen fields in one fixed sequence, and that shared sequence is the
 * only thing that keeps them aligned, since a Parcel is read by position. Beyond that the class is
 * a mutable holder whose getters and setters pass values through without checks.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

public class ActivityBean implements Serializable, Parcelable {
    /**
     * Fixed stream version for Java serialization; changing it breaks deserialization of instances
     * stored under the previous value.
     */
    private static final long serialVersionUID = 6325326162277649712L;
    @Nullable
    public String list_title;
    @Nullable
    public String url;
    public double sort_number_double;
    public int activity_status;
    public long activity_start;
    public long activity_end;
    public int activity_register_count;
    @Nullable
    public String activity_register_count_general;
    @Nullable
    public List<String> list_pics;
    @Nullable
    public List<String> activity_friend_imgs;
    public int activity_friend_count;

    private String id;

    public boolean reserved;

    /**
     * The true initializer is overwritten by the Parcel constructor, the class's only constructor,
     * which sets it from the parcelled byte.
     */
    private boolean show_number = true;

    /**
     * Every read mirrors writeToParcel field for field; a new field has to be added at the same
     * position in both methods, or every later value is read from the wrong offset.
     */
    public ActivityBean(Parcel in) {
        this.list_title = in.readString();
        this.url = in.readString();
        this.sort_number_double = in.readDouble();
        this.activity_status = in.readInt();
        this.activity_start = in.readLong();
        this.activity_end = in.readLong();
        this.activity_register_count = in.readInt();
        this.activity_register_count_general = in.readString();
        // createStringArrayList returns null when the list was written as null, so a null list
        // comes back null and an empty list comes back empty.
        this.list_pics = in.createStringArrayList();
        this.activity_friend_imgs = in.createStringArrayList();
        this.activity_friend_count = in.readInt();
        this.id = in.readString();
        // Any nonzero byte means true; writeToParcel writes only 1 or 0.
        this.reserved = in.readByte() != 0;
        this.show_number = in.readByte() != 0;
    }

    public static final Creator<ActivityBean> CREATOR = new Creator<ActivityBean>() {
        @Override
        public ActivityBean createFromParcel(Parcel in) {
            return new ActivityBean(in);
        }

        @Override
        public ActivityBean[] newArray(int size) {
            return new ActivityBean[size];
        }
    };

    public long getActivity_end() {
        return activity_end;
    }

    public int getActivity_friend_count() {
        return activity_friend_count;
    }

    @Nullable
    public List<String> getActivity_friend_imgs() {
        // Returns the stored list itself, so changes made through it show up in this bean and in
        // its next writeToParcel.
        return activity_friend_imgs;
    }

    public int getActivity_register_count() {
        return activity_register_count;
    }

    @Nullable
    public String getActivity_register_count_general() {
        return activity_register_count_general;
    }

    public long getActivity_start() {
        return activity_start;
    }

    public int getActivity_status() {
        return activity_status;
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public List<String> getList_pics() {
        return list_pics;
    }

    @Nullable
    public String getList_title() {
        return list_title;
    }

    public double getSort_number_double() {
        return sort_number_double;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public boolean isReserved() {
        return reserved;
    }

    public boolean isShow_number() {
        return show_number;
    }

    public void setActivity_end(long activity_end) {
        this.activity_end = activity_end;
    }

    public void setActivity_friend_count(int activity_friend_count) {
        this.activity_friend_count = activity_friend_count;
    }

    public void setActivity_friend_imgs(@Nullable List<String> activity_friend_imgs) {
        this.activity_friend_imgs = activity_friend_imgs;
    }

    public void setActivity_register_count(int activity_register_count) {
        this.activity_register_count = activity_register_count;
    }

    public void setActivity_register_count_general(@Nullable String activity_register_count_general) {
        this.activity_register_count_general = activity_register_count_general;
    }

    public void setActivity_start(long activity_start) {
        this.activity_start = activity_start;
    }

    public void setActivity_status(int activity_status) {
        this.activity_status = activity_status;
    }

    public void setId(@Nullable String id) {
        this.id = id;
    }

    public void setList_pics(@Nullable List<String> list_pics) {
        this.list_pics = list_pics;
    }

    public void setList_title(@Nullable String list_title) {
        this.list_title = list_title;
    }

    public void setReserved(boolean reserved) {
        this.reserved = reserved;
    }

    public void setShow_number(boolean show_number) {
        this.show_number = show_number;
    }

    public void setSort_number_double(double sort_number_double) {
        this.sort_number_double = sort_number_double;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order from here down is the wire format that the Parcel constructor reads back;
        // keep both in step when editing either.
        dest.writeString(this.list_title);
        dest.writeString(this.url);
        dest.writeDouble(this.sort_number_double);
        dest.writeInt(this.activity_status);
        dest.writeLong(this.activity_start);
        dest.writeLong(this.activity_end);
        dest.writeInt(this.activity_register_count);
        dest.writeString(this.activity_register_count_general);
        // writeStringList writes the size first, or -1 for a null list, which is how
        // createStringArrayList tells null from empty.
        dest.writeStringList(this.list_pics);
        dest.writeStringList(this.activity_friend_imgs);
        dest.writeInt(this.activity_friend_count);
        dest.writeString(this.id);
        // Booleans go out as a single 1 or 0 byte because the constructor reads them with
        // readByte.
        dest.writeByte((byte) (this.reserved ? 1 : 0));
        dest.writeByte((byte) (this.show_number ? 1 : 0));
    }
}
