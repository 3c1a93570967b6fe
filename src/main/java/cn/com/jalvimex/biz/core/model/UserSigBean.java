/*
 * Holds three strings, appid, user_sig and expiration, and carries them through a Parcel or Java
 * serialization. writeToParcel and the Parcel constructor use the same order: appid, user_sig,
 * expiration. expiration is kept as the raw string, not parsed. The only constructor takes a
 * Parcel.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class UserSigBean implements Serializable,Parcelable{
	
	private static final long serialVersionUID = -8171135492418161068L;
	
	/**
	 * No conversion or checks are applied; values are stored as set or unparceled.
	 */
	private String	appid;
	private String	user_sig;
	private String	expiration;
	
	public String getAppid() {
		return appid;
	}
	public String getExpiration() {
		return expiration;
	}
	public String getUser_sig() {
		return user_sig;
	}
	public void setAppid(String appid) {
		this.appid = appid;
	}
	public void setExpiration(String expiration) {
		this.expiration = expiration;
	}
	public void setUser_sig(String user_sig) {
		this.user_sig = user_sig;
	}


	/**
	 * Read order must match writeToParcel; swapping two reads would exchange their values with no
	 * error.
	 */
	public UserSigBean(Parcel in) {
		this.appid = in.readString();
		this.user_sig = in.readString();
		this.expiration = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.appid);
		dest.writeString(this.user_sig);
		dest.writeString(this.expiration);
	}

	/**
	 * Android finds this public static field by name when rebuilding instances from a Parcel.
	 */
	public static final Creator<UserSigBean> CREATOR = new Creator<UserSigBean>() {
		@Override
		public UserSigBean createFromParcel(Parcel source) {
			return new UserSigBean(source);
		}

		@Override
		public UserSigBean[] newArray(int size) {
			return new UserSigBean[size];
		}
	};
}
