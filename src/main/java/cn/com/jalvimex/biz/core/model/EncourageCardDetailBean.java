/*
 * Wraps a single incentive card under a detail field so it can be parcelled or serialized. The
 * card is written with writeParcelable, which records its class, and is read back with
 * EncourageCardBean's class loader, so a null card stays null.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class EncourageCardDetailBean implements Serializable, Parcelable {


    private static final long serialVersionUID = -2690874864705565022L;

    private EncourageCardBean detail;

    public EncourageCardBean getDetail() {
        return detail;
    }

    public void setDetail(EncourageCardBean detail) {
        this.detail = detail;
    }

    public EncourageCardDetailBean(Parcel in) {
        // The recorded class name leads the Parcel to EncourageCardBean.CREATOR, which rebuilds
        // the card.
        detail = in.readParcelable(EncourageCardBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(detail, flags);
    }

    public static final Creator<EncourageCardDetailBean> CREATOR = new Creator<EncourageCardDetailBean>() {
        @Override
        public EncourageCardDetailBean createFromParcel(Parcel in) {
            return new EncourageCardDetailBean(in);
        }

        @Override
        public EncourageCardDetailBean[] newArray(int size) {
            return new EncourageCardDetailBean[size];
        }
    };
}
