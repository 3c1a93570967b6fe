/*
 * Wraps one upload credential object so it can be handed between components in a Parcel or stored
 * with Java serialization. The credential is the only field and is parcelled with writeParcelable,
 * so it may be null and then comes back null.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataToken  implements Serializable,Parcelable {
    private static final long serialVersionUID = 3774740883662364790L;


    private TokenEntity uploadToken;//凭证

    public TokenEntity getUploadToken() {
        return uploadToken;
    }

    public void setUploadToken(TokenEntity uploadToken) {
        this.uploadToken = uploadToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.uploadToken, flags);
    }

    public DataToken(Parcel in) {
        // Uses TokenEntity's class loader to recreate the class that writeParcelable recorded.
        this.uploadToken = in.readParcelable(TokenEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<DataToken> CREATOR = new Parcelable.Creator<DataToken>() {
        @Override
        public DataToken createFromParcel(Parcel source) {
            return new DataToken(source);
        }

        @Override
        public DataToken[] newArray(int size) {
            return new DataToken[size];
        }
    };
}
