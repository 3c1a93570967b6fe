/*
 * Carries no data, and only its type distinguishes it. It can pass between components through Java
 * serialization or through a Parcel.
 */
package com.selrovel.zjxw.detail.request.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class NewsCommentEmptyBean implements Serializable,Parcelable {

    private static final long serialVersionUID = -7872196370849162236L;

    public NewsCommentEmptyBean() {
    }

    /**
     * Reads nothing because writeToParcel writes nothing. If a field is ever added, both methods
     * must change together.
     */
    public NewsCommentEmptyBean(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable unmarshalling looks this static field up by name. createFromParcel hands the
     * Parcel to the Parcel constructor.
     */
    public static final Creator<NewsCommentEmptyBean> CREATOR = new Creator<NewsCommentEmptyBean>() {
        @Override
        public NewsCommentEmptyBean createFromParcel(Parcel in) {
            return new NewsCommentEmptyBean(in);
        }

        @Override
        public NewsCommentEmptyBean[] newArray(int size) {
            return new NewsCommentEmptyBean[size];
        }
    };
}
