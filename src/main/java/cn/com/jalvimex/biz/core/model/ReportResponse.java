/*
 * Carries a list of tags, each with an id, a text and a selected flag, in a form that can be
 * parcelled or Java-serialized. The outer writeToParcel passes the list to writeTypedList, which
 * calls each TagListBean's writeToParcel. On reading, createTypedArrayList rebuilds each element
 * through TagListBean.CREATOR.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

public class ReportResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -354158615862549635L;

    @Nullable
    public List<TagListBean> tag_list;

    public ReportResponse(Parcel in) {
        // createTypedArrayList returns null when a null list was written, so tag_list stays null
        // across a round trip, and an empty list comes back empty.
        this.tag_list = in.createTypedArrayList(TagListBean.CREATOR);
    }

    public static final Creator<ReportResponse> CREATOR = new Creator<ReportResponse>() {
        @Override
        public ReportResponse createFromParcel(Parcel in) {
            return new ReportResponse(in);
        }

        @Override
        public ReportResponse[] newArray(int size) {
            return new ReportResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.tag_list);
    }

    public static class TagListBean implements Serializable, Parcelable {
        private static final long serialVersionUID = -6016921394141035880L;
        public long id;
        @Nullable
        public String tag;
        public boolean selected;//是否被选过

        public TagListBean(Parcel in) {
            this.id = in.readLong();
            this.tag = in.readString();
            // The flag travels as one byte: writeToParcel writes 1 or 0, and any nonzero byte
            // reads back as true.
            this.selected = in.readByte() != 0;
        }

        public static final Creator<TagListBean> CREATOR = new Creator<TagListBean>() {
            @Override
            public TagListBean createFromParcel(Parcel in) {
                return new TagListBean(in);
            }

            @Override
            public TagListBean[] newArray(int size) {
                return new TagListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.id);
            dest.writeString(this.tag);
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        }
    }
}
