/*
 * Wraps a list of HobbyItemBean and supports both Serializable and Parcelable. The list is
 * parcelled as a typed list and rebuilt with HobbyItemBean.CREATOR, so each item goes through
 * HobbyItemBean's own writeToParcel and Parcel constructor.
 */
package cn.com.jalvimex.me.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class HobbyResponse implements Serializable, Parcelable {

    private static final long serialVersionUID = 7805973234918832212L;

    private List<HobbyItemBean> list;

    public HobbyResponse() {
    }

    public HobbyResponse(Parcel in) {
        // This builds a fresh ArrayList. A list written as null reads back as null.
        list = in.createTypedArrayList(HobbyItemBean.CREATOR);
    }

    public static final Creator<HobbyResponse> CREATOR = new Creator<HobbyResponse>() {
        @Override
        public HobbyResponse createFromParcel(Parcel in) {
            return new HobbyResponse(in);
        }

        @Override
        public HobbyResponse[] newArray(int size) {
            return new HobbyResponse[size];
        }
    };

    public List<HobbyItemBean> getList() {
        return list;
    }

    public void setList(List<HobbyItemBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }
}
