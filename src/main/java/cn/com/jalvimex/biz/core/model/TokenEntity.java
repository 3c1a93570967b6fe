/*
 * Holds an id, key, token, upload URL, an int cloud type, callback, access id, policy, directory,
 * expiry, cover URL and a nested OSSConfigBean. It can pass through Java serialization or an
 * Android Parcel. writeToParcel and the Parcel constructor move the twelve values in one order,
 * ending with the nested bean, and the two must stay in step.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TokenEntity implements Serializable, Parcelable {

    private static final long serialVersionUID = 4544817896891140550L;

    private long id;
    private String key;
    private String token;
    private String uploadUrl;
    private int cloudType;
    private String callback;
    private String accessid;
    private String policy;
    private String dir;
    /**
     * expire is kept as a String, so no parsing or time comparison happens in this class.
     */
    private String expire;
    private String coverUrl;
    private OSSConfigBean sts;


    /**
     * Reads the values in write order: the long id, three strings, the cloudType int, six strings,
     * then the nested bean. Reading the long or the int in the wrong spot would misalign
     * everything after it.
     */
    public TokenEntity(Parcel in) {
        id = in.readLong();
        key = in.readString();
        token = in.readString();
        uploadUrl = in.readString();
        cloudType = in.readInt();
        callback = in.readString();
        accessid = in.readString();
        policy = in.readString();
        dir = in.readString();
        expire = in.readString();
        coverUrl = in.readString();
        // readParcelable uses OSSConfigBean's class loader to find the class named in the stream.
        // A null sts written by writeParcelable reads back as null.
        sts = in.readParcelable(OSSConfigBean.class.getClassLoader());
    }

    public static final Creator<TokenEntity> CREATOR = new Creator<TokenEntity>() {
        @Override
        public TokenEntity createFromParcel(Parcel in) {
            return new TokenEntity(in);
        }

        @Override
        public TokenEntity[] newArray(int size) {
            return new TokenEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeString(key);
        parcel.writeString(token);
        parcel.writeString(uploadUrl);
        parcel.writeInt(cloudType);
        parcel.writeString(callback);
        parcel.writeString(accessid);
        parcel.writeString(policy);
        parcel.writeString(dir);
        parcel.writeString(expire);
        parcel.writeString(coverUrl);
        // The flags argument i is passed on to the nested bean's own writeToParcel.
        parcel.writeParcelable(sts, i);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAccessid() {
        return accessid;
    }

    public String getCallback() {
        return callback;
    }

    public int getCloudType() {
        return cloudType;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDir() {
        return dir;
    }

    public String getExpire() {
        return expire;
    }

    public long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getPolicy() {
        return policy;
    }

    /**
     * Returns the nested bean itself, so changes made to it also show up in this TokenEntity.
     */
    public OSSConfigBean getSts() {
        return sts;
    }

    public String getToken() {
        return token;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setAccessid(String accessid) {
        this.accessid = accessid;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public void setSts(OSSConfigBean sts) {
        this.sts = sts;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

}
