/*
 * One search hit, supporting two transports: the fixed serialVersionUID guards Java serialization,
 * and the Parcel constructor and writeToParcel share the order content, start, end.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One highlighted hit of a search: the matched text and its start and end offsets in the field.
 */
public class HighLightBean implements Serializable, Parcelable {

    private static final long serialVersionUID = 4280315839371957203L;

    private String content;
    private int start;
    private int end;

    /**
     * No setters exist, so an instance built here keeps null content and zero offsets.
     */
    public HighLightBean() {
    }

    /**
     * Must read in writeToParcel's order; swapping the two int reads would silently exchange start
     * and end.
     */
    protected HighLightBean(Parcel in) {
        content = in.readString();
        start = in.readInt();
        end = in.readInt();
    }

    public String getContent() {
        return content;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeInt(start);
        dest.writeInt(end);
    }

    /**
     * Parcelable requires this static CREATOR.
     */
    public static final Creator<HighLightBean> CREATOR = new Creator<HighLightBean>() {
        @Override
        public HighLightBean createFromParcel(Parcel in) {
            return new HighLightBean(in);
        }

        @Override
        public HighLightBean[] newArray(int size) {
            return new HighLightBean[size];
        }
    };
}
