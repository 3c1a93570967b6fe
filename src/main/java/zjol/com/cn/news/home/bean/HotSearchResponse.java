/*
 * Wraps the list of hot search words and moves it through Java serialization or a Parcel. The
 * Parcel form is a single typed list rebuilt through HotSearchBean.CREATOR.
 */
package zjol.com.cn.news.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class HotSearchResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -4023125639308357367L;
    private List<HotSearchBean> hot_word_list;

    public HotSearchResponse(Parcel in) {
        // Each word is rebuilt with HotSearchBean.CREATOR, which also restores its textColor. A
        // list written as null comes back as null.
        hot_word_list = in.createTypedArrayList(HotSearchBean.CREATOR);
    }


    public static final Creator<HotSearchResponse> CREATOR = new Creator<HotSearchResponse>() {
        @Override
        public HotSearchResponse createFromParcel(Parcel in) {
            return new HotSearchResponse(in);
        }

        @Override
        public HotSearchResponse[] newArray(int size) {
            return new HotSearchResponse[size];
        }
    };

    public List<HotSearchBean> getHot_word_list() {
        return hot_word_list;
    }

    public void setHot_word_list(List<HotSearchBean> hot_word_list) {
        this.hot_word_list = hot_word_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The single typed list here pairs with createTypedArrayList in the constructor.
        dest.writeTypedList(this.hot_word_list);
    }
}
