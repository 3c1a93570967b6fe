/*
 * Holds a list of UserInfoBean entries plus a has_more flag, for Java serialization or an Android
 * Parcel. The typed list goes first and the flag byte second, in both writeToParcel and the Parcel
 * constructor.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class SearchRecommendTianMuBean implements Serializable, Parcelable {

    private static final long serialVersionUID = -8864660223475155011L;

    private List<UserInfoBean> elements;

    private boolean has_more;

    public SearchRecommendTianMuBean(Parcel in) {
        // createTypedArrayList builds the list through UserInfoBean.CREATOR. It returns null when
        // writeTypedList was given null, so elements can be null after unparceling.
        elements = in.createTypedArrayList(UserInfoBean.CREATOR);
        has_more = in.readByte() != 0;
    }

    public static final Creator<SearchRecommendTianMuBean> CREATOR = new Creator<SearchRecommendTianMuBean>() {
        @Override
        public SearchRecommendTianMuBean createFromParcel(Parcel in) {
            return new SearchRecommendTianMuBean(in);
        }

        @Override
        public SearchRecommendTianMuBean[] newArray(int size) {
            return new SearchRecommendTianMuBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(elements);
        // Written as 1 or 0 and read back with a nonzero test.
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
