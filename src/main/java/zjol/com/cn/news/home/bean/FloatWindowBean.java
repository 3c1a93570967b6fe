/*
 * Carries the four fields both as a Serializable and as a Parcelable. The Parcel constructor reads
 * a long and then three strings, in the same order writeToParcel writes them, and CREATOR calls
 * that constructor.
 */
package zjol.com.cn.news.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A floating window of a channel (/api/channel_recommend/float_window): the picture shown over the
 * list, the link a tap opens, and the title and id that the click is reported with.
 */
public class FloatWindowBean implements Serializable, Parcelable {

    /**
     * A fixed version number for Java serialization; keep it if the fields change compatibly.
     */
    private static final long serialVersionUID = 1L;

    private long id;
    private String title;
    private String image_url;
    private String link_url;

    /**
     * Leaves id at 0 and the three strings null until the setters run.
     */
    public FloatWindowBean() {
    }

    /**
     * Must read in writeToParcel's order. Swapping title and image_url in only one of the two
     * would put image_url's value into title after unparcelling.
     */
    protected FloatWindowBean(Parcel in) {
        id = in.readLong();
        title = in.readString();
        image_url = in.readString();
        link_url = in.readString();
    }

    public static final Creator<FloatWindowBean> CREATOR = new Creator<FloatWindowBean>() {
        @Override
        public FloatWindowBean createFromParcel(Parcel in) {
            return new FloatWindowBean(in);
        }

        @Override
        public FloatWindowBean[] newArray(int size) {
            return new FloatWindowBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(image_url);
        dest.writeString(link_url);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }
}
