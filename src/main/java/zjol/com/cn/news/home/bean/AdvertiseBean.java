/*
 * Holds one advertisement entry and can travel either through Java serialization or through a
 * Parcel. The Parcel constructor and writeToParcel handle the same eight fields in the same order:
 * a long, three strings, three ints, then a string. Any new field has to be added at the same
 * place in both. The only constructor takes a Parcel.
 */
package zjol.com.cn.news.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AdvertiseBean implements Serializable, Parcelable {

    /**
     * id : 10
     * pic_url : android/avatar/1718255838541.png
     * url :
     * advert_pic_ratio : 3:4
     * show_position : 1
     * close_type : 1
     * close_second : 3
     * close_text : 跳过广告
     */

    private static final long serialVersionUID = -2729189939991707573L;


    private long id;
    private String pic_url;
    private String url;
    private String advert_pic_ratio;
    /**
     * A plain int with no range check; the sample above shows 1.
     */
    private int show_position;
    private int close_type;
    /**
     * Kept as a raw int. The sample shows 3 alongside the close_text label.
     */
    private int close_second;
    private String close_text;

    /**
     * A Parcel is an untyped stream, so this read order must match writeToParcel exactly. Swapping
     * two reads would shift every later field and mix up the strings and ints.
     */
    public AdvertiseBean(Parcel in) {
        id = in.readLong();
        pic_url = in.readString();
        url = in.readString();
        advert_pic_ratio = in.readString();
        show_position = in.readInt();
        close_type = in.readInt();
        close_second = in.readInt();
        close_text = in.readString();
    }


    /**
     * Other classes use this creator to rebuild list elements, for example AdvertiseResponse
     * through createTypedArrayList.
     */
    public static final Creator<AdvertiseBean> CREATOR = new Creator<AdvertiseBean>() {
        @Override
        public AdvertiseBean createFromParcel(Parcel in) {
            return new AdvertiseBean(in);
        }

        @Override
        public AdvertiseBean[] newArray(int size) {
            return new AdvertiseBean[size];
        }
    };

    public String getAdvert_pic_ratio() {
        return advert_pic_ratio;
    }

    public int getClose_second() {
        return close_second;
    }

    public String getClose_text() {
        return close_text;
    }

    public int getClose_type() {
        return close_type;
    }

    public long getId() {
        return id;
    }

    public String getPic_url() {
        return pic_url;
    }

    public int getShow_position() {
        return show_position;
    }

    public String getUrl() {
        return url;
    }

    public void setAdvert_pic_ratio(String advert_pic_ratio) {
        this.advert_pic_ratio = advert_pic_ratio;
    }

    public void setClose_second(int close_second) {
        this.close_second = close_second;
    }

    public void setClose_text(String close_text) {
        this.close_text = close_text;
    }

    public void setClose_type(int close_type) {
        this.close_type = close_type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setShow_position(int show_position) {
        this.show_position = show_position;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is long id, then pic_url, url, advert_pic_ratio, the three ints and
        // close_text. It mirrors the Parcel constructor.
        dest.writeLong(this.id);
        dest.writeString(this.pic_url);
        dest.writeString(this.url);
        dest.writeString(this.advert_pic_ratio);
        dest.writeInt(this.show_position);
        dest.writeInt(this.close_type);
        dest.writeInt(this.close_second);
        dest.writeString(this.close_text);
    }
}
