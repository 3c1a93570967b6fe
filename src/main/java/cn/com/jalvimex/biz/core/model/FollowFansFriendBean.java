/*
 * Pairs a page of user entries with a flag telling whether more pages exist, and parcels both for
 * passing between components or serializes them.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 关注、粉丝、朋友数据
 */
public class FollowFansFriendBean implements Serializable, Parcelable {


    private static final long serialVersionUID = 7070075355395413474L;

    private boolean has_more;
    private List<UserInfoBean> elements;


    public List<UserInfoBean> getElements() {
        return elements;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setElements(List<UserInfoBean> elements) {
        this.elements = elements;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Here the flag is written before the list, unlike in EncourageCardListBean. The
        // constructor also reads the flag first, and the two orders must stay paired within this
        // class.
        dest.writeByte((byte) (this.has_more ? 1 : 0));
        dest.writeTypedList(this.elements);
    }

    public FollowFansFriendBean(Parcel in) {
        this.has_more = in.readByte() != 0;
        // UserInfoBean.CREATOR rebuilds each entry, and a list that was written as null is read
        // back as null.
        this.elements = in.createTypedArrayList(UserInfoBean.CREATOR);
    }

    public static final Creator<FollowFansFriendBean> CREATOR = new Creator<FollowFansFriendBean>() {
        @Override
        public FollowFansFriendBean createFromParcel(Parcel source) {
            return new FollowFansFriendBean(source);
        }

        @Override
        public FollowFansFriendBean[] newArray(int size) {
            return new FollowFansFriendBean[size];
        }
    };
}
