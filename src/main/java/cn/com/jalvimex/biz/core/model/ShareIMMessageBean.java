/*
 * Describes an item shared in an instant message: a business id, title and detail text, an image
 * URL with its width and height, an author with a header URL, a link and an int type. It can be
 * built empty and filled by setters, or rebuilt from an Android Parcel, and it also implements
 * Serializable. writeToParcel and the Parcel constructor handle the ten fields in one order, with
 * strings and ints interleaved, so both must change together.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ShareIMMessageBean implements Serializable, Parcelable {
    private static final long serialVersionUID = 6836852139232462060L;
    /**
     * Starts with a fixed value for objects made by the no-argument constructor. The Parcel
     * constructor replaces it with whatever was written, including null.
     */
    private String businessID = "share_text_image_with_desc";
    private String title;
    private String detail;
    private String imageUrl;
    /**
     * Image width and height are plain ints with no unit or range enforced here. An unset size
     * reads as 0.
     */
    private int imageWidth;
    private int imageHeight;
    private String headerUrl;
    private String authorName;
    private String link;
    /**
     * type is an int code with no checks in this class; it is 0 when never set.
     */
    private int type;


    public ShareIMMessageBean() {

    }

    /**
     * Reads the ten fields in write order: four strings, two ints, three strings, then the type
     * int. For example, imageWidth is the fifth value read and must stay the fifth written.
     */
    public ShareIMMessageBean(Parcel in) {
        businessID = in.readString();
        title = in.readString();
        detail = in.readString();
        imageUrl = in.readString();
        imageWidth = in.readInt();
        imageHeight = in.readInt();
        headerUrl = in.readString();
        authorName = in.readString();
        link = in.readString();
        type = in.readInt();
    }

    public static final Creator<ShareIMMessageBean> CREATOR = new Creator<ShareIMMessageBean>() {
        @Override
        public ShareIMMessageBean createFromParcel(Parcel in) {
            return new ShareIMMessageBean(in);
        }

        @Override
        public ShareIMMessageBean[] newArray(int size) {
            return new ShareIMMessageBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(businessID);
        parcel.writeString(title);
        parcel.writeString(detail);
        parcel.writeString(imageUrl);
        parcel.writeInt(imageWidth);
        parcel.writeInt(imageHeight);
        parcel.writeString(headerUrl);
        parcel.writeString(authorName);
        parcel.writeString(link);
        parcel.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getBusinessID() {
        return businessID;
    }

    public String getDetail() {
        return detail;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
