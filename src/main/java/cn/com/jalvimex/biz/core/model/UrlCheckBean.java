/*
 * Carries the result of a URL check as two strings, pass and allow_jump, and lets it travel as a
 * Parcelable or through Java serialization. Both fields are written and read in that order.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UrlCheckBean implements java.io.Serializable, Parcelable {
    private static final long serialVersionUID = 1132609864021533004L;
    /**
     * Initial value for allow_jump.
     */
    public static final String NOT_EXIST = "not_exist";

    private String pass;
    /**
     * The Parcel constructor overwrites this default with whatever value was written, which may be
     * null.
     */
    private String allow_jump = NOT_EXIST;
    /**
     * This is the only constructor; it reads pass and then allow_jump, matching the order in
     * writeToParcel.
     */
    public UrlCheckBean(Parcel in) {
        pass = in.readString();
        allow_jump = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 通过验证
     */
    public String getPass() {
        return pass;
    }

    public String getAllow_jump() {
        return allow_jump;
    }

    public void setAllow_jump(String allow_jump) {
        this.allow_jump = allow_jump;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public static final Parcelable.Creator<UrlCheckBean> CREATOR = new Parcelable.Creator<UrlCheckBean>() {
        @Override
        public UrlCheckBean createFromParcel(Parcel in) {
            return new UrlCheckBean(in);
        }

        @Override
        public UrlCheckBean[] newArray(int size) {
            return new UrlCheckBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeString(pass);
        parcel.writeString(allow_jump);
    }
}
