/*
 * Holds the reply to a user-info update, a need_audit integer and a tips string, and flattens both
 * into a Parcel so the object can be passed between Android components.
 */
package cn.com.jalvimex.biz.core.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class UpdateUserInfoBean implements Serializable, Parcelable {
    private static final long serialVersionUID = -1866335864672715724L;
    private int need_audit;
    private String tips;

    public UpdateUserInfoBean(Parcel in) {
        // Fields are read in the same order and with the same types that writeToParcel writes
        // them, int first and then string. Changing one side without the other would misread the
        // parcel.
        need_audit = in.readInt();
        tips = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getNeed_audit() {
        return need_audit;
    }

    public String getTips() {
        return tips;
    }

    public void setNeed_audit(int need_audit) {
        this.need_audit = need_audit;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(need_audit);
        // A null tips is written as a null string, and readString returns null for it.
        dest.writeString(tips);
    }

    public static final Creator<UpdateUserInfoBean> CREATOR = new Creator<UpdateUserInfoBean>() {
        @Override
        public UpdateUserInfoBean createFromParcel(Parcel in) {
            return new UpdateUserInfoBean(in);
        }

        @Override
        public UpdateUserInfoBean[] newArray(int size) {
            return new UpdateUserInfoBean[size];
        }
    };
}
