/*
 * Holds three ranking-page addresses as public fields. They move through Java serialization or a
 * Parcel of three strings in field order.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class RankInfoBean implements Serializable, Parcelable {
    private static final long serialVersionUID = 6785999559037958082L;

    /**
     * Reads chaoke_url, cmh_url and chao_mall_url in the order writeToParcel writes them; a field
     * written as null comes back null.
     */
    public RankInfoBean(Parcel in) {
        chaoke_url = in.readString();
        cmh_url = in.readString();
        chao_mall_url = in.readString();
    }

    public static final Creator<RankInfoBean> CREATOR = new Creator<RankInfoBean>() {
        @Override
        public RankInfoBean createFromParcel(Parcel in) {
            return new RankInfoBean(in);
        }

        @Override
        public RankInfoBean[] newArray(int size) {
            return new RankInfoBean[size];
        }
    };

    public String chaoke_url;//超客排行榜地址
    public String cmh_url;//超名堂排行榜地址
    public String chao_mall_url;//超市排行榜地址

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chaoke_url);
        dest.writeString(cmh_url);
        dest.writeString(chao_mall_url);
    }
}
