/*
 * Carries one morning or evening news digest: titles, share texts, a cover image, slogans, an
 * audio link and a list of page entries. It can be handed between Android components as a Parcel
 * or stored through Java serialization. The Parcel constructor and writeToParcel form a pair that
 * writes and reads fourteen values (ints, strings and one list) in one fixed order. The stream
 * holds no field names or tags. Any field that is added, removed or moved must change both methods
 * at the same position, or every later value lands in the wrong field.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecommendMorningEveningNewsBean implements Serializable, Parcelable {

    private static final long serialVersionUID = 8918555689352389348L;

    private int pub_date;
    private int time_type;
    private String title;
    private String share_title;
    private String share_subtitle;
    private String share_image;
    /**
     * Written with writeList, which tags each element with its type through Parcel.writeValue.
     * Every element must therefore be a type writeValue accepts, such as a Parcelable or
     * Serializable.
     */
    private List<MorningEveningNewsPageList> page_list;
    private String url;
    private String morning_slogan;
    private String evening_slogan;
    private String cover_image;
    private int weather_show_switch;
    private int paper_list_type;
    private String paper_audio_url;

    public RecommendMorningEveningNewsBean(Parcel in) {
        pub_date = in.readInt();
        time_type = in.readInt();
        title = in.readString();
        share_title = in.readString();
        share_subtitle = in.readString();
        share_image = in.readString();
        // A fresh list is created first because readList appends into an existing list. A
        // page_list that was null when written comes back here as an empty list, not null.
        page_list = new ArrayList<>();
        // The class loader of MorningEveningNewsPageList lets the reader resolve each element's
        // class from the name written with it.
        in.readList(page_list, MorningEveningNewsPageList.class.getClassLoader());
        url = in.readString();
        morning_slogan = in.readString();
        evening_slogan = in.readString();
        cover_image = in.readString();
        weather_show_switch = in.readInt();
        paper_list_type = in.readInt();
        paper_audio_url = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling, so it must keep that name
     * and stay public static final.
     */
    public static final Creator<RecommendMorningEveningNewsBean> CREATOR = new Creator<RecommendMorningEveningNewsBean>() {
        @Override
        public RecommendMorningEveningNewsBean createFromParcel(Parcel in) {
            return new RecommendMorningEveningNewsBean(in);
        }

        @Override
        public RecommendMorningEveningNewsBean[] newArray(int size) {
            return new RecommendMorningEveningNewsBean[size];
        }
    };

    public String getCover_image() {
        return cover_image;
    }

    public String getEvening_slogan() {
        return evening_slogan;
    }

    public String getMorning_slogan() {
        return morning_slogan;
    }

    /**
     * Returns the stored list itself, not a copy. Changes made by the caller show up in this
     * object and in the next writeToParcel.
     */
    public List<MorningEveningNewsPageList> getPage_list() {
        return page_list;
    }

    public String getPaper_audio_url() {
        return paper_audio_url;
    }

    public int getPaper_list_type() {
        return paper_list_type;
    }

    public int getPub_date() {
        return pub_date;
    }

    public String getShare_image() {
        return share_image;
    }

    public String getShare_subtitle() {
        return share_subtitle;
    }

    public String getShare_title() {
        return share_title;
    }

    public int getTime_type() {
        return time_type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getWeather_show_switch() {
        return weather_show_switch;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public void setEvening_slogan(String evening_slogan) {
        this.evening_slogan = evening_slogan;
    }

    public void setMorning_slogan(String morning_slogan) {
        this.morning_slogan = morning_slogan;
    }

    /**
     * Keeps the given list by reference. A null stored here becomes an empty list after a Parcel
     * round trip.
     */
    public void setPage_list(List<MorningEveningNewsPageList> page_list) {
        this.page_list = page_list;
    }

    public void setPaper_audio_url(String paper_audio_url) {
        this.paper_audio_url = paper_audio_url;
    }

    public void setPaper_list_type(int paper_list_type) {
        this.paper_list_type = paper_list_type;
    }

    public void setPub_date(int pub_date) {
        this.pub_date = pub_date;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public void setShare_subtitle(String share_subtitle) {
        this.share_subtitle = share_subtitle;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setTime_type(int time_type) {
        this.time_type = time_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWeather_show_switch(int weather_show_switch) {
        this.weather_show_switch = weather_show_switch;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must stay identical to the Parcel constructor. Ints and strings carry no
        // names, so only their position tells them apart.
        dest.writeInt(pub_date);
        dest.writeInt(time_type);
        dest.writeString(title);
        dest.writeString(share_title);
        dest.writeString(share_subtitle);
        dest.writeString(share_image);
        // must match readList in the constructor
        dest.writeList(page_list);
        dest.writeString(url);
        dest.writeString(morning_slogan);
        dest.writeString(evening_slogan);
        dest.writeString(cover_image);
        dest.writeInt(weather_show_switch);
        dest.writeInt(paper_list_type);
        dest.writeString(paper_audio_url);
    }
}
