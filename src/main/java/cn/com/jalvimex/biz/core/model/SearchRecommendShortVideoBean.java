/*
 * Holds one page of ArticleBean results with a has_more flag, passed by Java serialization or an
 * Android Parcel. The list is written first and the flag second, and the Parcel constructor reads
 * them back in that order.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchRecommendShortVideoBean implements Serializable, Parcelable {

    private static final long serialVersionUID = -3354307165512919524L;

    /**
     * Nullable because setElements accepts null. A copy built from a Parcel always starts with a
     * non-null list.
     */
    @Nullable
    private List<ArticleBean> elements;
    private boolean has_more;

    public SearchRecommendShortVideoBean(Parcel in) {
        // readList appends into an existing list and uses the ArticleBean class loader to rebuild
        // the entries, so the list must exist before the call.
        this.elements = new ArrayList<>();
        in.readList(this.elements, ArticleBean.class.getClassLoader());
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes for
        // has_more.
        has_more = in.readByte() != 0;
    }

    public static final Creator<SearchRecommendShortVideoBean> CREATOR = new Creator<SearchRecommendShortVideoBean>() {
        @Override
        public SearchRecommendShortVideoBean createFromParcel(Parcel in) {
            return new SearchRecommendShortVideoBean(in);
        }

        @Override
        public SearchRecommendShortVideoBean[] newArray(int size) {
            return new SearchRecommendShortVideoBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // written with writeList so that readList in the constructor can read it back
        parcel.writeList(elements);
        parcel.writeByte((byte) (has_more ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Nullable
    public List<ArticleBean> getElements() {
        return elements;
    }

    public void setElements(@Nullable List<ArticleBean> elements) {
        this.elements = elements;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }
}
