/*
 * Picker item that can be passed between screens as a Parcelable; path, size and duration are
 * fixed at construction, while the selection flag can change and is parceled with them.
 */
package cn.com.jalvimex.biz.core.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One local image or video of the media pickers: its file path, size in bytes, duration in
 * milliseconds (videos) and whether it is selected. Returned to the caller as a parcel.
 */
public class MediaEntity implements Parcelable {
    private String path;
    private long size;
    private long duration;
    /**
     * The public constructor leaves this false, so new entries start unselected.
     */
    private boolean selected;

    public MediaEntity(String path, long size, long duration) {
        this.path = path;
        this.size = size;
        this.duration = duration;
    }

    /**
     * Reads in writeToParcel's order: path, size, duration, selected; changing one side alone
     * misreads every later field.
     */
    protected MediaEntity(Parcel in) {
        path = in.readString();
        size = in.readLong();
        duration = in.readLong();
        // Any nonzero byte reads back as true; writeToParcel writes 1 or 0.
        selected = in.readByte() != 0;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild entries from a parcel.
     */
    public static final Creator<MediaEntity> CREATOR = new Creator<MediaEntity>() {
        @Override
        public MediaEntity createFromParcel(Parcel in) {
            return new MediaEntity(in);
        }

        @Override
        public MediaEntity[] newArray(int size) {
            return new MediaEntity[size];
        }
    };
}
