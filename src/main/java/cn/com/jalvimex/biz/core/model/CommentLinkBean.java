package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A link inside a comment's text: the characters from start to end show text and open url.
 */
public class CommentLinkBean implements Serializable, Parcelable {

    private static final long serialVersionUID = 2364118842651473020L;

    private int start;
    private int end;
    private String text;
    private String url;

    public CommentLinkBean() {
    }

    protected CommentLinkBean(Parcel in) {
        start = in.readInt();
        end = in.readInt();
        text = in.readString();
        url = in.readString();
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
    }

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
