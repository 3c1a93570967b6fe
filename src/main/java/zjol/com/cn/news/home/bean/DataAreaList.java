/*
 * Carries a list of area tabs and a show_style code. It travels as Serializable or through a
 * Parcel, where the typed list comes first and the int second on both sides.
 */
package zjol.com.cn.news.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selrovel.core.model.TabBean;

import java.io.Serializable;
import java.util.List;

public class DataAreaList implements Serializable, Parcelable {

    private static final long serialVersionUID = -4106719714591831169L;

    private List<TabBean> areas;
    /**
     * 频道默认显示样式 0 不显示 1 大图 2 小图
     */

    private int show_style;

    public DataAreaList(Parcel in) {
        // Each tab is rebuilt through TabBean.CREATOR. A list written as null comes back as null.
        areas = in.createTypedArrayList(TabBean.CREATOR);
        // This is read after the list because writeToParcel writes the int last.
        show_style = in.readInt();
    }


    public static final Creator<DataAreaList> CREATOR = new Creator<DataAreaList>() {
        @Override
        public DataAreaList createFromParcel(Parcel in) {
            return new DataAreaList(in);
        }

        @Override
        public DataAreaList[] newArray(int size) {
            return new DataAreaList[size];
        }
    };

    public List<TabBean> getAreas() {
        return areas;
    }

    /**
     * No range check is done, so any int in the source is returned unchanged.
     */
    public int getShow_style() {
        return show_style;
    }

    public void setAreas(List<TabBean> areas) {
        this.areas = areas;
    }

    public void setShow_style(int show_style) {
        this.show_style = show_style;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.areas);
        dest.writeInt(this.show_style);
    }
}
