/*
 * Extends a music track with a duration, a start and end range and a path, and parcels these after
 * the parent's fields. The Parcel constructor calls super(in) first and writeToParcel calls super
 * first, so the four extra values always follow the nine MusicBean values in the stream and are
 * read back in the same order.
 */
package cn.com.jalvimex.music.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 已编辑音乐
 */
public class MusicEntity extends MusicBean implements Parcelable {

    public long duration;
    public long rangeStart;
    public long rangeEnd;
    public String path;


    public MusicEntity() {
    }

    /**
     * Copies only id, name, singer, url and pic_url from the bean; tabId, play_duration, both
     * flags and the four range fields keep their default values.
     */
    public MusicEntity(MusicBean bean) {
        this.id = bean.id;
        this.name = bean.name;
        this.singer = bean.singer;
        this.url = bean.url;
        this.pic_url = bean.pic_url;
    }

    protected MusicEntity(Parcel in) {
        super(in);
        duration = in.readLong();
        rangeStart = in.readLong();
        rangeEnd = in.readLong();
        path = in.readString();

    }


    public static final Creator<MusicEntity> CREATOR = new Creator<MusicEntity>() {
        @Override
        public MusicEntity createFromParcel(Parcel source) {
            return new MusicEntity(source);
        }

        @Override
        public MusicEntity[] newArray(int size) {
            return new MusicEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(duration);
        dest.writeLong(rangeStart);
        dest.writeLong(rangeEnd);
        dest.writeString(path);
    }


}
