/*
 * Holds one page of incentive cards plus a flag telling whether more pages exist, and parcels both
 * for passing between components.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class EncourageCardListBean implements Serializable, Parcelable {
    private static final long serialVersionUID = -3782434719578414257L;
    private List<EncourageCardBean> list;
    private boolean has_more;//是否有更多

    public List<EncourageCardBean> getList() {
        return list;
    }


    public boolean isHas_more() {
        return has_more;
    }


    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public void setList(List<EncourageCardBean> list) {
        this.list = list;
    }

    public EncourageCardListBean(Parcel in) {
        // The list is read first and the flag second, mirroring writeToParcel. Cards are rebuilt
        // with EncourageCardBean.CREATOR because writeTypedList stored no class names, and a null
        // list comes back as null.
        list = in.createTypedArrayList(EncourageCardBean.CREATOR);
        // The boolean travels as one byte: true is written as 1, and any non-zero byte reads back
        // as true.
        has_more = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
        dest.writeByte((byte) (has_more ? 1 : 0));
    }

    public static final Creator<EncourageCardListBean> CREATOR = new Creator<EncourageCardListBean>() {
        @Override
        public EncourageCardListBean createFromParcel(Parcel in) {
            return new EncourageCardListBean(in);
        }

        @Override
        public EncourageCardListBean[] newArray(int size) {
            return new EncourageCardListBean[size];
        }
    };
}
