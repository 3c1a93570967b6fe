/*
 * Holds a session record: three string ids, flags for anonymous and expired sessions, and an
 * access token, transferable by Java serialization or an Android Parcel. writeToParcel and the
 * Parcel constructor share one order of six values. A field added to one must be added at the same
 * spot in the other, or every later value is read from the wrong bytes.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SessionBean implements Serializable, Parcelable {

    private static final long serialVersionUID = 8584065732653886930L;

    private String id;
    private String account_id;
    private String device_id;
    private boolean anonymous;
    private boolean expired;
    private String access_token;

    /**
     * This is the only constructor, reached through CREATOR, so a SessionBean cannot be built here
     * without a Parcel.
     */
    public SessionBean(Parcel parcel) {
        id = parcel.readString();
        account_id = parcel.readString();
        device_id = parcel.readString();
        // Each flag is one byte: 1 reads back as true and 0 as false. The two flag bytes sit
        // between device_id and access_token in the stream.
        anonymous = parcel.readByte() != 0;
        expired = parcel.readByte() != 0;
        access_token = parcel.readString();
    }

    public static final Creator<SessionBean> CREATOR = new Creator<SessionBean>() {
        @Override
        public SessionBean createFromParcel(Parcel in) {
            return new SessionBean(in);
        }

        @Override
        public SessionBean[] newArray(int size) {
            return new SessionBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(account_id);
        parcel.writeString(device_id);
        parcel.writeByte((byte) (anonymous ? 1 : 0));
        parcel.writeByte((byte) (expired ? 1 : 0));
        parcel.writeString(access_token);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the token string as stored; nothing here consults the expired flag first.
     */
    public String getAccess_token() {
        return access_token;
    }

    public String getAccount_id() {
        return account_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getId() {
        return id;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public void setId(String id) {
        this.id = id;
    }
}
