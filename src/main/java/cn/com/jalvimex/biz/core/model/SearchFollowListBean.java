/*
 * Extends RecommendBean with a list of UserInfoBean entries and parcels that list after the
 * superclass data. The parent part is written and read first, then the typed list, so the Parcel
 * holds the parent's fields followed by the users.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalvimex.biz.core.recommend.model.RecommendBean;

import java.util.ArrayList;
import java.util.List;

public class SearchFollowListBean extends RecommendBean {

    private static final long serialVersionUID = 5354996766140139776L;

    private List<UserInfoBean> elements;

    public SearchFollowListBean() {
    }

    public SearchFollowListBean(Parcel parcel) {
        super(parcel);
        // readTypedList fills a list it is handed, so a fresh one is made here. After unparceling,
        // elements is never null; with the no-argument constructor it stays null until setElements
        // is called.
        this.elements = new ArrayList<>();
        parcel.readTypedList(this.elements, UserInfoBean.CREATOR);
    }

    public static final Parcelable.Creator<SearchFollowListBean> CREATOR = new Creator<SearchFollowListBean>() {

        @Override
        public SearchFollowListBean createFromParcel(Parcel parcel) {
            return new SearchFollowListBean(parcel);
        }

        @Override
        public SearchFollowListBean[] newArray(int i) {
            return new SearchFollowListBean[i];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeTypedList(elements);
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

}
