/*
 * Holds one loaded batch of short-video articles: a main list, a collection list, articles pinned
 * on top, a count, a request id, track ids to ignore, a timestamp, a sort type and a has_more
 * flag. It moves through Java serialization or an Android Parcel, and writeToParcel and the Parcel
 * constructor walk the same ten values in the same order. save_size and top_article_list are
 * declared at the bottom of the class, but in the stream they are the last two values after
 * sort_type. That stream position, not the source position, is what both methods must agree on.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShortVideoBean implements Serializable, Parcelable {

    private static final long serialVersionUID = -2049749886163825903L;

    private boolean has_more;
    private List<ArticleBean> article_list;
    private int article_count;
    private List<ArticleBean> collection_list;
    private String request_id;
    private List<String> ignore_track_ids;
    private long time_stamp;
    private int sort_type;

    /**
     * Each article list gets a fresh ArrayList before readList fills it, so article_list,
     * collection_list and top_article_list are never null after unparceling. ignore_track_ids
     * comes from createStringArrayList instead and is null if null was written.
     */
    public ShortVideoBean(Parcel in) {
        has_more = in.readByte() != 0;
        article_list = new ArrayList<>();
        in.readList(article_list, ArticleBean.class.getClassLoader());
        article_count = in.readInt();
        collection_list = new ArrayList<>();
        in.readList(collection_list, ArticleBean.class.getClassLoader());
        request_id = in.readString();
        ignore_track_ids = in.createStringArrayList();
        // time_stamp is a long, written with writeLong and read with readLong. Reading it with any
        // other width would shift every later field.
        time_stamp = in.readLong();
        sort_type = in.readInt();
        // save_size and top_article_list are read last, after sort_type, matching the tail of
        // writeToParcel.
        save_size = in.readInt();
        top_article_list = new ArrayList<>();
        in.readList(top_article_list, ArticleBean.class.getClassLoader());
    }

    public static final Creator<ShortVideoBean> CREATOR = new Creator<ShortVideoBean>() {
        @Override
        public ShortVideoBean createFromParcel(Parcel in) {
            return new ShortVideoBean(in);
        }

        @Override
        public ShortVideoBean[] newArray(int size) {
            return new ShortVideoBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte((byte) (has_more ? 1 : 0));
        // lists are written with writeList so that readList in the constructor can read them back
        parcel.writeList(article_list);
        parcel.writeInt(article_count);
        parcel.writeList(collection_list);
        parcel.writeString(request_id);
        parcel.writeStringList(ignore_track_ids);
        parcel.writeLong(time_stamp);
        parcel.writeInt(sort_type);
        parcel.writeInt(save_size);
        parcel.writeList(top_article_list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public List<ArticleBean> getArticle_list() {
        return article_list;
    }

    public int getArticle_count() {
        return article_count;
    }

    public List<ArticleBean> getCollection_list() {
        return collection_list;
    }

    public String getRequest_id() {
        return request_id;
    }

    public List<String> getIgnore_track_ids() {
        return ignore_track_ids;
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public int getSort_type() {
        return sort_type;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public void setArticle_list(List<ArticleBean> article_list) {
        this.article_list = article_list;
    }

    public void setArticle_count(int article_count) {
        this.article_count = article_count;
    }

    public void setCollection_list(List<ArticleBean> collection_list) {
        this.collection_list = collection_list;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setIgnore_track_ids(List<String> ignore_track_ids) {
        this.ignore_track_ids = ignore_track_ids;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public void setSort_type(int sort_type) {
        this.sort_type = sort_type;
    }

    /** The community's selected list: how many articles the app keeps of it between loads. */
    public int save_size;
    /** Articles pinned above the list (community selected list). */
    private List<ArticleBean> top_article_list;

    /**
     * Only a getter exists. The list is filled from a Parcel or restored by Java deserialization,
     * and this returns the same list object, not a copy.
     */
    public List<ArticleBean> getTop_article_list() {
        return top_article_list;
    }

}
