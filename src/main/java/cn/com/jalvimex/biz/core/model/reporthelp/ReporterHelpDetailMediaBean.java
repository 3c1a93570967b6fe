/*
 * Describes one picture or video attached to a report detail: a numeric type, an address, a cover,
 * a duration and a position. It travels inside the parent's parcel through writeTypedList and this
 * CREATOR. The Parcel constructor must read the five fields in the order writeToParcel writes
 * them.
 */
package cn.com.jalvimex.biz.core.model.reporthelp;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ReporterHelpDetailMediaBean implements Serializable, Parcelable {
    private static final long serialVersionUID = -5590987046406408423L;
    /**
     * The parent's readTypedList uses this to rebuild each media item; createFromParcel delegates
     * to the Parcel constructor.
     */
    public static final Creator<ReporterHelpDetailMediaBean> CREATOR = new Creator<ReporterHelpDetailMediaBean>() {
        @Override
        public ReporterHelpDetailMediaBean createFromParcel(Parcel in) {
            return new ReporterHelpDetailMediaBean(in);
        }

        @Override
        public ReporterHelpDetailMediaBean[] newArray(int size) {
            return new ReporterHelpDetailMediaBean[size];
        }
    };

    /**
     * 文件类型
     */
    private int type;
    /**
     * 文件路径
     */
    private String url;
    /**
     * 封面
     */
    private String cover_url;
    /**
     * 时长
     */
    private long duration;
    /**
     * 位置
     */
    private int position;

    /**
     * Reads type, url, cover_url, duration and position in write order; reading duration as an int
     * instead of a long would shift position onto the wrong bytes.
     */
    public ReporterHelpDetailMediaBean(Parcel in) {
        type = in.readInt();
        url = in.readString();
        cover_url = in.readString();
        duration = in.readLong();
        position = in.readInt();
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getCover_url() {
        return cover_url;
    }

    public long getDuration() {
        return duration;
    }

    public int getPosition() {
        return position;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * A field added here must be read at the same place in the Parcel constructor, because the
     * parent's parcel stays readable only while both sides agree.
     */
    @Override
    public  void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(url);
        dest.writeString(cover_url);
        dest.writeLong(duration);
        dest.writeInt(position);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
