/*
 * Models the splash response and carries it between Android components as Parcelables. It holds
 * two lists of start-page entries, a rule type, a flag and a group of ad places; getAdBean and
 * getStartPageBean return the first entry of their list or null. Each Parcelable class writes its
 * fields in a fixed order, and its parcel constructor and readFromParcel read them back in exactly
 * that order, so a field added or moved must change all three together. adv_places travels as a
 * single Serializable object, not field by field.
 */
package zjol.com.cn.launcher.ad;

import android.os.Parcel;
import android.os.Parcelable;

import com.ads.adscore.model.Tracking;

import java.io.Serializable;
import java.util.List;

public class AdResponse implements Parcelable {

    /**
     * Read by getStartPageBean, which returns its first element.
     */
    public List<AdSplashBean> app_start_page_list;
    public List<AdSplashBean> preloading_start_page_list;

    public int rule_type;
    public boolean is_adv_show_first;
    /**
     * Written with writeSerializable, so AdvPlacesBean and everything it holds must stay
     * Serializable.
     */
    public AdvPlacesBean adv_places;

    public AdResponse() {
    }

    /**
     * 第一个开屏广告位bean类
     */
    public AdBean getAdBean() {
        // Returns null when adv_places, its splash list, or that list's contents are missing; the
        // private splash field is reachable here because it belongs to a nested class.
        if (adv_places != null && adv_places.splash != null && !adv_places.splash.isEmpty()) {
            return adv_places.splash.get(0);
        }
        return null;
    }

    /**
     * 启动页bean类
     */
    public AdSplashBean getStartPageBean() {
        if (app_start_page_list != null && !app_start_page_list.isEmpty()) {
            return app_start_page_list.get(0);
        }
        return null;
    }

    /**
     * Carries only the splash list; it travels inside the outer parcel through Java serialization.
     */
    public static class AdvPlacesBean implements Serializable {
        private List<AdBean> splash;

        public List<AdBean> getSplash() {
            return splash;
        }

        public void setSplash(List<AdBean> splash) {
            this.splash = splash;
        }
    }

    /**
     * Serializable as well as Parcelable, because it sits inside AdvPlacesBean's serialized graph;
     * its parcel order is id, adv_place_id, name.
     */
    public static class AdBean implements Parcelable, Serializable {
        private int id;
        private int adv_place_id;
        private String name;

        public int getAdv_place_id() {
            return adv_place_id;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setAdv_place_id(int adv_place_id) {
            this.adv_place_id = adv_place_id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.adv_place_id);
            dest.writeString(this.name);
        }

        public AdBean() {
        }

        /**
         * Mirrors the parcel constructor but fills an existing instance; reads must stay in
         * writeToParcel's order.
         */
        public void readFromParcel(Parcel source) {
            this.id = source.readInt();
            this.adv_place_id = source.readInt();
            this.name = source.readString();
        }

        protected AdBean(Parcel in) {
            this.id = in.readInt();
            this.adv_place_id = in.readInt();
            this.name = in.readString();
        }

        public static final Creator<AdBean> CREATOR = new Creator<AdBean>() {
            public AdBean createFromParcel(Parcel source) {
                return new AdBean(source);
            }

            public AdBean[] newArray(int size) {
                return new AdBean[size];
            }
        };
    }

    /**
     * One start-page entry; the defaults of show_ad_duration and bottom_logo apply only through
     * the no-arg constructor, because parcel reads overwrite them.
     */
    public static class AdSplashBean implements Parcelable {
        public int id;
        public int status;
        public String pic_url;
        public String url;
        public String title;
        public int view_type;
        public String creator;
        public long delay_time;
        public String label;
        public long show_ad_duration = 2000L;
        public int bottom_logo = 1;
        public String tag;
        public String click_tracker;
        public String deep_link;
        public String imp_tracker; //曝光监测地址
        public List<Tracking> tracking;
        public boolean isBusinessAd;
        public boolean isHongZeAd;

        /**
         * The parcel order differs from the field order: imp_tracker comes before click_tracker
         * and deep_link comes last, so follow writeToParcel, not the declarations.
         */
        public void readFromParcel(Parcel source) {
            this.id = source.readInt();
            this.status = source.readInt();
            this.pic_url = source.readString();
            this.url = source.readString();
            this.title = source.readString();
            this.view_type = source.readInt();
            this.creator = source.readString();
            this.delay_time = source.readLong();
            this.label = source.readString();
            this.show_ad_duration = source.readLong();
            this.bottom_logo = source.readInt();
            this.tag = source.readString();
            this.imp_tracker = source.readString();
            this.click_tracker = source.readString();
            // A list written as null by writeTypedList is read back as null, not as an empty list.
            this.tracking = source.createTypedArrayList(Tracking.CREATOR);
            this.isBusinessAd = source.readByte() != 0;
            this.isHongZeAd = source.readByte() != 0;
            this.deep_link = source.readString();
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.status);
            dest.writeString(this.pic_url);
            dest.writeString(this.url);
            dest.writeString(this.title);
            dest.writeInt(this.view_type);
            dest.writeString(this.creator);
            dest.writeLong(this.delay_time);
            dest.writeString(this.label);
            dest.writeLong(this.show_ad_duration);
            dest.writeInt(this.bottom_logo);
            dest.writeString(this.tag);
            dest.writeString(this.imp_tracker);
            dest.writeString(this.click_tracker);
            dest.writeTypedList(this.tracking);
            // Booleans take one byte each, 1 or 0; reading treats any nonzero byte as true.
            dest.writeByte((byte) (isBusinessAd ? 1 : 0));
            dest.writeByte((byte) (isHongZeAd ? 1 : 0));
            dest.writeString(this.deep_link);

        }

        public AdSplashBean() {
        }

        /**
         * Used by CREATOR; must read the same sequence as readFromParcel.
         */
        protected AdSplashBean(Parcel in) {
            this.id = in.readInt();
            this.status = in.readInt();
            this.pic_url = in.readString();
            this.url = in.readString();
            this.title = in.readString();
            this.view_type = in.readInt();
            this.creator = in.readString();
            this.delay_time = in.readLong();
            this.label = in.readString();
            this.show_ad_duration = in.readLong();
            this.bottom_logo = in.readInt();
            this.tag = in.readString();
            this.imp_tracker = in.readString();
            this.click_tracker = in.readString();
            this.tracking = in.createTypedArrayList(Tracking.CREATOR);
            this.isBusinessAd = in.readByte() != 0;
            this.isHongZeAd = in.readByte() != 0;
            this.deep_link = in.readString();
        }

        public static final Creator<AdSplashBean> CREATOR = new Creator<AdSplashBean>() {
            public AdSplashBean createFromParcel(Parcel source) {
                return new AdSplashBean(source);
            }

            public AdSplashBean[] newArray(int size) {
                return new AdSplashBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Outer order: start-page list, preloading list, rule_type, flag byte, then the serialized
        // ad places.
        dest.writeTypedList(this.app_start_page_list);
        dest.writeTypedList(this.preloading_start_page_list);
        dest.writeInt(this.rule_type);
        dest.writeByte((byte) (is_adv_show_first ? 1 : 0));
        dest.writeSerializable(this.adv_places);

    }

    public void readFromParcel(Parcel source) {
        this.app_start_page_list = source.createTypedArrayList(AdSplashBean.CREATOR);
        this.preloading_start_page_list = source.createTypedArrayList(AdSplashBean.CREATOR);
        this.rule_type = source.readInt();
        this.is_adv_show_first = source.readByte() != 0;
        // The cast holds only because writeToParcel wrote an AdvPlacesBean, or null, in this
        // position.
        this.adv_places = (AdvPlacesBean) source.readSerializable();
    }

    protected AdResponse(Parcel in) {
        this.app_start_page_list = in.createTypedArrayList(AdSplashBean.CREATOR);
        this.preloading_start_page_list = in.createTypedArrayList(AdSplashBean.CREATOR);
        this.rule_type = in.readInt();
        this.is_adv_show_first = in.readByte() != 0;
        this.adv_places = (AdvPlacesBean) in.readSerializable();
    }

    /**
     * Used by Android to rebuild an AdResponse from a parcel through the protected constructor.
     */
    public static final Creator<AdResponse> CREATOR = new Creator<AdResponse>() {
        public AdResponse createFromParcel(Parcel source) {
            return new AdResponse(source);
        }

        public AdResponse[] newArray(int size) {
            return new AdResponse[size];
        }
    };
}
