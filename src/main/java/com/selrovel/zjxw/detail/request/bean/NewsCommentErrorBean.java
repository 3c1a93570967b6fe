/*
 * Holds no fields and can be passed either as a Serializable or through a Parcel, so only its
 * class tells receivers apart from other beans.
 */
package com.selrovel.zjxw.detail.request.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class NewsCommentErrorBean implements Serializable ,Parcelable {

    private static final long serialVersionUID = -2907448927227288621L;

    public NewsCommentErrorBean() {
    }

    /**
     * Has an empty body to match the empty writeToParcel. Any future field must be read here in
     * the same order it is written.
     */
    public NewsCommentErrorBean(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay public, static and named CREATOR for Parcel to rebuild instances.
     */
    public static final Creator<NewsCommentErrorBean> CREATOR = new Creator<NewsCommentErrorBean>() {
        @Override
        public NewsCommentErrorBean createFromParcel(Parcel in) {
            return new NewsCommentErrorBean(in);
        }

        @Override
        public NewsCommentErrorBean[] newArray(int size) {
            return new NewsCommentErrorBean[size];
        }
    };
}
