/*
 * Carries the channel navigation tabs together with a version number, a preference type string and
 * a floating window setting, so the whole set can be passed in a Parcel or serialized.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import zjol.com.cn.news.home.bean.FloatWindowBean;

import com.selrovel.core.model.TabBean;

import java.io.Serializable;
import java.util.List;

/**
 * 全局频道
 */
public class DataHomeChannelList implements Serializable, Parcelable {

    private static final long serialVersionUID = -5124186227764011459L;
    private int nav_version;
    private String preference_nav_type;
    private List<TabBean> nav;
    private FloatWindowBean floating_window;


    public FloatWindowBean getFloating_window() {
        return floating_window;
    }

    public List<TabBean> getNav() {
        return nav;
    }

    public int getNav_version() {
        return nav_version;
    }

    public String getPreference_nav_type() {
        return preference_nav_type;
    }

    public void setFloating_window(FloatWindowBean floating_window) {
        this.floating_window = floating_window;
    }

    public void setNav(List<TabBean> nav) {
        this.nav = nav;
    }

    public void setNav_version(int nav_version) {
        this.nav_version = nav_version;
    }

    public void setPreference_nav_type(String preference_nav_type) {
        this.preference_nav_type = preference_nav_type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is version, type string, tab list, then floating window. The Parcel
        // constructor must read the same types in the same order, because the Parcel holds no
        // field names.
        dest.writeInt(this.nav_version);
        dest.writeString(this.preference_nav_type);
        // writeTypedList stores no class names and relies on TabBean.CREATOR when reading back. A
        // null list is written as a marker, and createTypedArrayList returns null for it.
        dest.writeTypedList(this.nav);
        // writeParcelable records the class name, so the constructor can pass FloatWindowBean's
        // class loader, and a null window comes back as null.
        dest.writeParcelable(this.floating_window, flags);
    }

    public DataHomeChannelList(Parcel in) {
        this.nav_version = in.readInt();
        this.preference_nav_type = in.readString();
        this.nav = in.createTypedArrayList(TabBean.CREATOR);
        this.floating_window = in.readParcelable(FloatWindowBean.class.getClassLoader());
    }

    public static final Creator<DataHomeChannelList> CREATOR = new Creator<DataHomeChannelList>() {
        @Override
        public DataHomeChannelList createFromParcel(Parcel source) {
            return new DataHomeChannelList(source);
        }

        @Override
        public DataHomeChannelList[] newArray(int size) {
            return new DataHomeChannelList[size];
        }
    };
}
