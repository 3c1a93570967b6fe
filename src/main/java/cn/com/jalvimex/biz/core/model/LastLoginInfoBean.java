/*
 * Holds the details of the most recent login (phone number, account, platform and country) and
 * moves them between Android components as a Parcel or through Java serialization. The Parcel
 * constructor reads the five strings in exactly the order writeToParcel writes them, so the two
 * methods must always be changed together.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 上次登录信息
 */

public class LastLoginInfoBean implements Serializable, Parcelable {
    private static final long serialVersionUID = -4053918014182944774L;

    /**
     * The no-argument constructor leaves every field null; callers fill the object through the
     * setters.
     */
    public LastLoginInfoBean() {

    }

    /**
     * Rebuilds an instance from a Parcel. The read order (phoneNumber, account, platform,
     * countryName, countryCode) must mirror writeToParcel, or values land in the wrong fields. A
     * string written as null reads back as null.
     */
    public LastLoginInfoBean(Parcel in) {
        phoneNumber = in.readString();
        account = in.readString();
        platform = in.readString();
        countryName = in.readString();
        countryCode = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild single instances and arrays when
     * unparcelling.
     */
    public static final Creator<LastLoginInfoBean> CREATOR = new Creator<LastLoginInfoBean>() {
        @Override
        public LastLoginInfoBean createFromParcel(Parcel in) {
            return new LastLoginInfoBean(in);
        }

        @Override
        public LastLoginInfoBean[] newArray(int size) {
            return new LastLoginInfoBean[size];
        }
    };

    private String phoneNumber;//手机号 mobile平台登录有返回
    private String account;//账号 mobile平台登录没有返回 other平台登录有返回
    private String platform;//登录平台 mobile、other
    private String countryName;//国家名称
    private String countryCode;//国家代码 86、1

    /********************** set/get ********************/

    public String getAccount() {
        return account;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPlatform() {
        return platform;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phoneNumber);
        dest.writeString(account);
        dest.writeString(platform);
        dest.writeString(countryName);
        dest.writeString(countryCode);
    }
}
