/*
 * Data model for the splash-ad configuration, usable both as Serializable and as Parcelable.
 * AdResponse carries two lists of AdSplashBean plus a rule type and an update time. AdSplashBean
 * describes one ad with its image, target, display and tracking fields, while AdBean and
 * AdvPlacesBean model ad-place records. Every Parcelable here writes its fields in a fixed order,
 * and its Parcel constructor must read them back in exactly that order.
 */
package zjol.com.cn.launcher.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.ads.adscore.model.Tracking;

import java.io.Serializable;
import java.util.List;

public class AdResponse implements Serializable, Parcelable {
    /**
     * Changing this value makes previously serialized AdResponse data unreadable.
     */
    private static final long serialVersionUID = -6424308455956739482L;

    public int rule_type;
    public long operate_updated_at;

    public List<AdSplashBean> app_start_page_list;
    public List<AdSplashBean> preloading_start_page_list;

    public AdResponse() {
    }


    /**
     * The read order is the two lists, then the int, then the long, which is not declaration
     * order. It must mirror writeToParcel exactly.
     */
    public AdResponse(Parcel in) {
        // A list written as null comes back as null, not as an empty list.
        app_start_page_list = in.createTypedArrayList(AdSplashBean.CREATOR);
        preloading_start_page_list = in.createTypedArrayList(AdSplashBean.CREATOR);
        rule_type = in.readInt();
        operate_updated_at = in.readLong();
    }

    public static final Creator<AdResponse> CREATOR = new Creator<AdResponse>() {
        @Override
        public AdResponse createFromParcel(Parcel in) {
            return new AdResponse(in);
        }

        @Override
        public AdResponse[] newArray(int size) {
            return new AdResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(app_start_page_list);
        dest.writeTypedList(preloading_start_page_list);
        dest.writeInt(rule_type);
        dest.writeLong(operate_updated_at);
    }

    public static  class AdSplashBean  implements Serializable, Parcelable {
        private static final long serialVersionUID = 6042805144166238102L;
        public int id;//广告id
        public int status;//广告投放状态
        public String pic_url;//广告图片url
        public String url;//广告跳转url
        public String title;//广告标题
        public int view_type;//广告样式
        public String creator;//广告创建人
        public long delay_time;//广告延时时间
        public String label;//广告展示位置
        /**
         * The default 2000 holds only for instances built with the no-arg constructor; the Parcel
         * constructor overwrites it with the value read.
         */
        public long show_ad_duration = 2000L;
        public int bottom_logo;//底部logo样式
        public String tag;//广告类型标签
        public String imp_tracker;//曝光上报
        public String click_tracker;//点击上报
        public List<Tracking> tracking;//双上报
        public boolean isBusinessAd;//是否为商业广告
        public boolean isHongZeAd;//是否为虹泽科技广告

        public String deep_link;


        /**
         * bottom_logo starts at 1 for new instances, while every other int field starts at 0.
         */
        public AdSplashBean() {
            bottom_logo =1;
        }

        /**
         * Eighteen values are read in the same sequence writeToParcel emits them. Inserting a
         * field means editing both methods at the same position.
         */
        public AdSplashBean(Parcel in) {
            id = in.readInt();
            status = in.readInt();
            pic_url = in.readString();
            url = in.readString();
            title = in.readString();
            view_type = in.readInt();
            creator = in.readString();
            delay_time = in.readLong();
            label = in.readString();
            show_ad_duration = in.readLong();
            bottom_logo = in.readInt();
            tag = in.readString();
            imp_tracker = in.readString();
            click_tracker = in.readString();
            // The nested tracking list is rebuilt through Tracking.CREATOR, so Tracking's own
            // write and read order must also agree.
            tracking = in.createTypedArrayList(Tracking.CREATOR);
            // Each boolean travels as one byte, and any non-zero byte reads back as true.
            isBusinessAd = in.readByte() != 0;
            isHongZeAd = in.readByte() != 0;
            deep_link = in.readString();
        }

        public static final Creator<AdSplashBean> CREATOR = new Creator<AdSplashBean>() {
            @Override
            public AdSplashBean createFromParcel(Parcel in) {
                return new AdSplashBean(in);
            }

            @Override
            public AdSplashBean[] newArray(int size) {
                return new AdSplashBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(status);
            dest.writeString(pic_url);
            dest.writeString(url);
            dest.writeString(title);
            dest.writeInt(view_type);
            dest.writeString(creator);
            dest.writeLong(delay_time);
            dest.writeString(label);
            dest.writeLong(show_ad_duration);
            dest.writeInt(bottom_logo);
            dest.writeString(tag);
            dest.writeString(imp_tracker);
            dest.writeString(click_tracker);
            dest.writeTypedList(tracking);
            // Booleans are written as 1 or 0 to match the byte-based read in the Parcel
            // constructor.
            dest.writeByte((byte) (isBusinessAd ? 1 : 0));
            dest.writeByte((byte) (isHongZeAd ? 1 : 0));
            dest.writeString(deep_link);
        }
    }


    /**
     * Ad-place record with an id, a place id and a name, kept in private fields behind getters and
     * setters.
     */
    public static class AdBean implements Serializable ,Parcelable {

        private static final long serialVersionUID = -2329312919907540607L;
        private int id;
        private int adv_place_id;
        private String name;

        public AdBean() {
        }

        /**
         * Reads int, int, String, matching the order in writeToParcel.
         */
        public AdBean(Parcel in) {
            id = in.readInt();
            adv_place_id = in.readInt();
            name = in.readString();
        }

        public static final Creator<AdBean> CREATOR = new Creator<AdBean>() {
            @Override
            public AdBean createFromParcel(Parcel in) {
                return new AdBean(in);
            }

            @Override
            public AdBean[] newArray(int size) {
                return new AdBean[size];
            }
        };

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
            dest.writeInt(id);
            dest.writeInt(adv_place_id);
            dest.writeString(name);
        }
    }

    /**
     * Wraps a list of AdBean entries, and its parcel form is just that list.
     */
    public static class AdvPlacesBean implements  Serializable ,Parcelable {
        private static final long serialVersionUID = 1838262117033037549L;

        private List<AdBean> splash;

        public AdvPlacesBean(Parcel in) {
            splash = in.createTypedArrayList(AdBean.CREATOR);
        }

        public static final Creator<AdvPlacesBean> CREATOR = new Creator<AdvPlacesBean>() {
            @Override
            public AdvPlacesBean createFromParcel(Parcel in) {
                return new AdvPlacesBean(in);
            }

            @Override
            public AdvPlacesBean[] newArray(int size) {
                return new AdvPlacesBean[size];
            }
        };

        public List<AdBean> getSplash() {
            return splash;
        }

        public void setSplash(List<AdBean> splash) {
            this.splash = splash;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            // Each element is written by AdBean.writeToParcel and read back through AdBean.CREATOR
            // in the constructor.
            dest.writeTypedList(splash);
        }
    }

}
