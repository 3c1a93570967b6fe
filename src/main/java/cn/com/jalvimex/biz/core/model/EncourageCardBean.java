/*
 * Describes one incentive card with its title, cover pictures, type and state codes, timing text
 * and counters, and moves it between components in a Parcel or through Java serialization. The
 * Parcel constructor and writeToParcel handle all fifteen fields in one fixed order. getFirstPic
 * reduces the picture list to a single string that is not null when the list is null or empty.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class EncourageCardBean implements Serializable, Parcelable {

    private static final long serialVersionUID = 8712504560646946123L;

    private long id;
    private String uuid;
    private String list_title;//卡片标题
    private List<String> list_pics;//封面图片列表
    private int doc_type;//类型
    private String url;//访问域名
    private int status;//活动状态
    private int end_status;//激励卡状态
    private String end_status_desc;//激励卡状态描述
    private long use_at;//投递时间
    private String expired_at_line;//过期时间
    private int target_number;//激励卡等级值
    private long show_number;
    private long read_number;
    private long sort_number;


    /**
     * Reads fields in exactly the order writeToParcel writes them, each with the matching type,
     * for example readLong for id and readInt for doc_type. Swapping two lines, or changing a
     * field from int to long on one side only, shifts every value that follows.
     */
    public EncourageCardBean(Parcel in) {
        id = in.readLong();
        uuid = in.readString();
        list_title = in.readString();
        // createStringArrayList pairs with writeStringList and returns null when a null list was
        // written.
        list_pics = in.createStringArrayList();
        doc_type = in.readInt();
        url = in.readString();
        status = in.readInt();
        end_status = in.readInt();
        end_status_desc = in.readString();
        use_at = in.readLong();
        expired_at_line = in.readString();
        target_number = in.readInt();
        show_number = in.readLong();
        read_number = in.readLong();
        sort_number = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(uuid);
        dest.writeString(list_title);
        dest.writeStringList(list_pics);
        dest.writeInt(doc_type);
        dest.writeString(url);
        dest.writeInt(status);
        dest.writeInt(end_status);
        dest.writeString(end_status_desc);
        dest.writeLong(use_at);
        dest.writeString(expired_at_line);
        dest.writeInt(target_number);
        dest.writeLong(show_number);
        dest.writeLong(read_number);
        dest.writeLong(sort_number);
    }

    /**
     * Parcel.readParcelable and createTypedArrayList use this to rebuild cards, as
     * EncourageCardDetailBean and EncourageCardListBean do.
     */
    public static final Creator<EncourageCardBean> CREATOR = new Creator<EncourageCardBean>() {
        @Override
        public EncourageCardBean createFromParcel(Parcel in) {
            return new EncourageCardBean(in);
        }

        @Override
        public EncourageCardBean[] newArray(int size) {
            return new EncourageCardBean[size];
        }
    };

    public int getDoc_type() {
        return doc_type;
    }

    public int getEnd_status() {
        return end_status;
    }

    public String getEnd_status_desc() {
        return end_status_desc;
    }

    public String getExpired_at_line() {
        return expired_at_line;
    }

    public String getFirstPic() {
        // Returns "" when the list is null or empty, and otherwise the first entry as stored. For
        // example, a list of two picture addresses yields the first one, while an empty list
        // yields "" instead of failing on get(0).
        return null == list_pics || list_pics.isEmpty() || TextUtils.isEmpty(list_pics.toString()) ? "" : list_pics.get(0);
    }

    public long getId() {
        return id;
    }

    public List<String> getList_pics() {
        return list_pics;
    }

    public String getList_title() {
        return list_title;
    }

    public long getRead_number() {
        return read_number;
    }

    public long getShow_number() {
        return show_number;
    }

    public long getSort_number() {
        return sort_number;
    }

    public int getStatus() {
        return status;
    }

    public int getTarget_number() {
        return target_number;
    }

    public String getUrl() {
        return url;
    }

    public long getUse_at() {
        return use_at;
    }

    public String getUuid() {
        return uuid;
    }

    public void setDoc_type(int doc_type) {
        this.doc_type = doc_type;
    }

    public void setEnd_status(int end_status) {
        this.end_status = end_status;
    }

    public void setEnd_status_desc(String end_status_desc) {
        this.end_status_desc = end_status_desc;
    }

    public void setExpired_at_line(String expired_at_line) {
        this.expired_at_line = expired_at_line;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setList_pics(List<String> list_pics) {
        this.list_pics = list_pics;
    }

    public void setList_title(String list_title) {
        this.list_title = list_title;
    }

    public void setRead_number(long read_number) {
        this.read_number = read_number;
    }

    public void setShow_number(long show_number) {
        this.show_number = show_number;
    }

    public void setSort_number(long sort_number) {
        this.sort_number = sort_number;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTarget_number(int target_number) {
        this.target_number = target_number;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUse_at(long use_at) {
        this.use_at = use_at;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
