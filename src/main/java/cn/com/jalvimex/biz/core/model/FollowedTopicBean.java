/*
 * Describes a topic the user may follow, with its text, logo, share address, sort key and follow
 * state, and passes it in a Parcel or through Java serialization. The follow state is kept as the
 * integer follow_status. isFollowed and setFollowed convert to and from that integer, so code
 * using either form sees the same state.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class FollowedTopicBean implements Serializable, Parcelable {
    private static final long serialVersionUID = 7427865706286348508L;

    private String id;
    private String name;
    private String description;
    private long sort_number;
    private String logo_url;
    private String url;//分享路径
    /**
     * Only the value 1 means followed.
     */
    private int follow_status;//关注状态 0未关注 1已关注
    private boolean followed;//是否关注

    public String getDescription() {
        return description;
    }

    public int getFollow_status() {
        return follow_status;
    }

    public String getId() {
        return id;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public String getName() {
        return name;
    }

    public long getSort_number() {
        return sort_number;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 判断是否已关注
     */
    public boolean isFollowed() {
        // Compares with 1 exactly, so a status of 0, or any other number such as 2, counts as not
        // followed.
        return follow_status == 1;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFollow_status(int follow_status) {
        this.follow_status = follow_status;
    }

    /**
     * 变更关注状态
     *
     * @param followed 是否关注
     */
    public void setFollowed(boolean followed) {
        // Stores true as 1 and false as 0 in follow_status, so both getFollow_status and
        // isFollowed reflect the change.
        this.follow_status = followed ? 1 : 0;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort_number(long sort_number) {
        this.sort_number = sort_number;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeLong(this.sort_number);
        dest.writeString(this.logo_url);
        dest.writeString(this.url);
        // The int status comes before the boolean byte, and the constructor reads them in that
        // same order.
        dest.writeInt(this.follow_status);
        dest.writeByte((byte) (this.followed ? 1 : 0));
    }

    public FollowedTopicBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.sort_number = in.readLong();
        this.logo_url = in.readString();
        this.url = in.readString();
        this.follow_status = in.readInt();
        this.followed = in.readByte() != 0;
    }

    public static final Creator<FollowedTopicBean> CREATOR = new Creator<FollowedTopicBean>() {
        @Override
        public FollowedTopicBean createFromParcel(Parcel source) {
            return new FollowedTopicBean(source);
        }

        @Override
        public FollowedTopicBean[] newArray(int size) {
            return new FollowedTopicBean[size];
        }
    };
}
