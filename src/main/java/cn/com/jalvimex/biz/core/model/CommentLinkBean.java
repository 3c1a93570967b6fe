/*
 * Holds one link span of a comment and supports two transports: Java serialization, pinned by a
 * fixed serialVersionUID, and Parcel, where the Parcel constructor and writeToParcel must keep one
 * field order.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A link inside a comment's text: the characters from start to end show text and open url; type 1
 * is an @ mention.
 */
public class CommentLinkBean implements Serializable, Parcelable {

    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 2364118842651473020L;

    private int start;
    private int end;
    private String text;
    private String url;
    private int type;

    /**
     * The empty constructor plus the setters let callers build a span field by field.
     */
    public CommentLinkBean() {
    }

    /**
     * The field order must match writeToParcel: start, end, text, url, type.
     */
    protected CommentLinkBean(Parcel in) {
        start = in.readInt();
        end = in.readInt();
        text = in.readString();
        url = in.readString();
        type = in.readInt();
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    /**
     * start and end are kept exactly as given; nothing here checks them against the length of the
     * text.
     */
    public void setStart(int start) {
        this.start = start;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** 链接类型，1 为@用户 */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(start);
        dest.writeInt(end);
        dest.writeString(text);
        dest.writeString(url);
        dest.writeInt(type);
    }

    /**
     * Parcelable requires this static CREATOR; it calls the Parcel constructor to rebuild each
     * span.
     */
    public static final Creator<CommentLinkBean> CREATOR = new Creator<CommentLinkBean>() {
        @Override
        public CommentLinkBean createFromParcel(Parcel in) {
            return new CommentLinkBean(in);
        }

        @Override
        public CommentLinkBean[] newArray(int size) {
            return new CommentLinkBean[size];
        }
    };
}
