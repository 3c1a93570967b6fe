/*
 * Holds a page of ArticleBean elements with a has_more flag, together with an author's profile
 * data: names, images, description, follow status, level and certification codes, background
 * image, tags and IP address. It flattens all of this into a Parcel. The constructor and
 * writeToParcel must list the nineteen fields in exactly the same order and with matching Parcel
 * types. has_more is stored as a byte, elements as a generic list and filled_tag as a string list,
 * so a change to one side must be mirrored on the other.
 */
package cn.com.jalvimex.biz.core.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @描述 视频
 */
public class UserVideoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -6365138212460152150L;
    public String account_id;
    public boolean has_more;
    public String author;
    public String author_img;
    public String chao_id;
    public String account_desc;
    public int follow_status;
    public String author_url;
    public int score_level;
    public int cert_type;
    public int quality_type;
    public int virtual_type;
    public int official_cert_status;
    public String official_cert_info;
    public String cert_information;
    public String account_background_img;
    /**
     * The constructor always assigns a new ArrayList before reading into it, so elements is not
     * null after unparcelling.
     */
    public List<ArticleBean> elements;
    public List<String> filled_tag;
    public String ip_address;

    public UserVideoResponse(Parcel in) {
        account_id = in.readString();
        // Any nonzero byte counts as true. writeToParcel writes 1 or 0.
        has_more = in.readByte() != 0;
        author = in.readString();
        author_img = in.readString();
        chao_id = in.readString();
        account_desc = in.readString();
        follow_status = in.readInt();
        author_url = in.readString();
        score_level = in.readInt();
        cert_type = in.readInt();
        quality_type = in.readInt();
        virtual_type = in.readInt();
        official_cert_status = in.readInt();
        official_cert_info = in.readString();
        cert_information = in.readString();
        account_background_img = in.readString();
        // readList appends into the list created here. The ArticleBean class loader is passed so
        // each element can be recreated from the parcel.
        elements = new ArrayList<ArticleBean>();
        in.readList(elements, ArticleBean.class.getClassLoader());
        // Unlike elements, this returns null when a null list was written, so callers must still
        // check filled_tag for null.
        filled_tag = in.createStringArrayList();
        ip_address = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order below mirrors the constructor field for field. Inserting a field in only
        // one of the two places shifts every later read.
        dest.writeString(account_id);
        dest.writeByte((byte) (has_more ? 1 : 0));
        dest.writeString(author);
        dest.writeString(author_img);
        dest.writeString(chao_id);
        dest.writeString(account_desc);
        dest.writeInt(follow_status);
        dest.writeString(author_url);
        dest.writeInt(score_level);
        dest.writeInt(cert_type);
        dest.writeInt(quality_type);
        dest.writeInt(virtual_type);
        dest.writeInt(official_cert_status);
        dest.writeString(official_cert_info);
        dest.writeString(cert_information);
        dest.writeString(account_background_img);
        // 与构造方法中的 readList 对应
        dest.writeList(elements);
        dest.writeStringList(filled_tag);
        dest.writeString(ip_address);
    }

    public static final Creator<UserVideoResponse> CREATOR = new Creator<UserVideoResponse>() {
        @Override
        public UserVideoResponse createFromParcel(Parcel in) {
            return new UserVideoResponse(in);
        }

        @Override
        public UserVideoResponse[] newArray(int size) {
            return new UserVideoResponse[size];
        }
    };
}
