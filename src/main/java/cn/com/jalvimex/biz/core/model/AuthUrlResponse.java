/*
 * Holds two nullable strings, a certify_id and a url, and carries them either by Java
 * serialization or inside a Parcel. The Parcel constructor reads the two strings in the same order
 * writeToParcel writes them, and CREATOR sends unparcelling to that constructor.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.io.Serializable;

@Deprecated
public class AuthUrlResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -8878163409244128131L;
    @Nullable private String certify_id;
    @Nullable private String url;

    /**
     * Reads certify_id before url, matching writeToParcel; a null string written there comes back
     * as null.
     */
    public AuthUrlResponse(Parcel in) {
        certify_id = in.readString();
        url = in.readString();
    }

    public static final Creator<AuthUrlResponse> CREATOR = new Creator<AuthUrlResponse>() {
        @Override
        public AuthUrlResponse createFromParcel(Parcel in) {
            return new AuthUrlResponse(in);
        }

        @Override
        public AuthUrlResponse[] newArray(int size) {
            return new AuthUrlResponse[size];
        }
    };

    @Nullable
    public String getCertify_id() {
        return certify_id;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public void setCertify_id(@Nullable String certify_id) {
        this.certify_id = certify_id;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(certify_id);
        dest.writeString(url);
    }
}
