/*
 * Wraps a page of UserInfoBean results and a has_more flag so they can cross a Java serialization
 * or Android Parcel boundary. Both directions handle the list before the flag, giving the same
 * layout as SearchRecommendTianMuBean.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class SearchRecommendUserBean implements Serializable, Parcelable {

    private static final long serialVersionUID = 5237060181994947310L;

    private List<UserInfoBean> elements;

    private boolean has_more;

    public SearchRecommendUserBean(Parcel in) {
        // The list is rebuilt through UserInfoBean.CREATOR. A null list written by writeTypedList
        // comes back as null, not as an empty list.
        elements = in.createTypedArrayList(UserInfoBean.CREATOR);
        has_more = in.readByte() != 0;
    }

    public static final Creator<SearchRecommendUserBean> CREATOR = new Creator<SearchRecommendUserBean>() {
        @Override
        public SearchRecommendUserBean createFromParcel(Parcel in) {
            return new SearchRecommendUserBean(in);
        }

        @Override
        public SearchRecommendUserBean[] newArray(int size) {
            return new SearchRecommendUserBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(elements);
        // has_more travels as a single byte, either 1 or 0.
        parcel.writeByte((byte) (has_more ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<UserInfoBean> getElements() {
        return elements;
    }

    public void setElements(List<UserInfoBean> elements) {
        this.elements = elements;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }
}
