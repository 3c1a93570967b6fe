/*
 * Bundles the account and login session returned together so they can travel in a Parcel or
 * through Java serialization, and answers whether a user is logged in. Both members are parcelled
 * with writeParcelable, which records their class, and are read back in the same order with their
 * own class loaders.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

public class DataApiInit implements Serializable, Parcelable {
    private static final long serialVersionUID = -3019607557372224908L;

    private AccountBean account;   //用户对象
    private SessionBean session;


    public AccountBean getAccount() {
        return account;
    }

    public SessionBean getSession() {
        return session;
    }

    /**
     * 判断是否登录
     */
    public boolean hasSession() {
        // Logged in means a session exists and its id is neither null nor empty. A session whose
        // id is "" counts as logged out.
        return session != null && !TextUtils.isEmpty(session.getId());
    }

    public void setAccount(AccountBean account) {
        this.account = account;
    }

    public void setSession(SessionBean session) {
        this.session = session;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.account, flags);
        dest.writeParcelable(this.session, flags);
    }

    public DataApiInit(Parcel in) {
        this.account = in.readParcelable(AccountBean.class.getClassLoader());
        this.session = in.readParcelable(SessionBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<DataApiInit> CREATOR = new Parcelable.Creator<DataApiInit>() {
        @Override
        public DataApiInit createFromParcel(Parcel source) {
            return new DataApiInit(source);
        }

        @Override
        public DataApiInit[] newArray(int size) {
            return new DataApiInit[size];
        }
    };
}
