/*
 * Wraps a single TabBean for the located city's navigation tab so it can be passed between Android
 * components as a Parcelable and also be Java-serialized. writeToParcel and the Parcel constructor
 * handle the one field, and they must stay in step when fields are added.
 */
package zjol.com.cn.news.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selrovel.core.model.TabBean;

import java.io.Serializable;

public class LocationCityBean implements Serializable, Parcelable {

    private static final long serialVersionUID = 5236676941220460879L;

    private TabBean location_city_nav;

    public LocationCityBean(Parcel in) {
        // TabBean's class loader is passed so the nested Parcelable can be rebuilt. This read must
        // mirror writeToParcel field for field and in the same order.
        this.location_city_nav = in.readParcelable(TabBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.location_city_nav, flags);
    }

    /**
     * Android uses this to rebuild instances from a Parcel. newArray only allocates an array of
     * nulls.
     */
    public static final Creator<LocationCityBean> CREATOR = new Creator<LocationCityBean>() {
        @Override
        public LocationCityBean createFromParcel(Parcel in) {
            return new LocationCityBean(in);
        }

        @Override
        public LocationCityBean[] newArray(int size) {
            return new LocationCityBean[size];
        }
    };

    public TabBean getLocation_city_nav() {
        return location_city_nav;
    }

    public void setLocation_city_nav(TabBean location_city_nav) {
        this.location_city_nav = location_city_nav;
    }
}
