/*
 * Carries a page of collected newspaper entries: an optional list of CollectListBean items and a
 * has_more flag, both Java-serializable and Android-parcelable. Parceling nests.
 * NewspaperBean.writeToParcel hands the list to writeTypedList, which calls each item's
 * writeToParcel. The Parcel constructor then rebuilds the items through CollectListBean.CREATOR.
 * Each class reads its fields back in exactly the order it writes them. Any field added, removed
 * or reordered must change the writer and the reader together, or every later value is read from
 * the wrong position.
 */
package zjol.com.cn.list.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

public class NewspaperBean implements Serializable, Parcelable {

    /**
     * Fixed so Java serialization matches across builds; changing it makes previously serialized
     * instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 4167744083949004814L;

    @Nullable
    private List<CollectListBean> collect_list;

    private boolean has_more;

    @Nullable
    public List<CollectListBean> getCollect_list() {
        return collect_list;
    }

    public void setCollect_list(@Nullable List<CollectListBean> collect_list) {
        this.collect_list = collect_list;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    /**
     * One collected entry. Its parcel layout is twelve values in declaration order, mixing ints,
     * strings and longs, with a single byte for deleted.
     */
    public static class CollectListBean implements Serializable, Parcelable {

        private static final long serialVersionUID = 1121041853919901001L;

        private int id;
        private String account_id;
        private String url;
        private int type;
        private String title;
        private String subtitle;
        private String title_md5;
        private long sort_number;
        private long created_at;
        private long updated_at;
        private boolean deleted;
        private long newspaper_date;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAccount_id() {
            return account_id;
        }

        public void setAccount_id(String account_id) {
            this.account_id = account_id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getTitle_md5() {
            return title_md5;
        }

        public void setTitle_md5(String title_md5) {
            this.title_md5 = title_md5;
        }

        public long getSort_number() {
            return sort_number;
        }

        public void setSort_number(long sort_number) {
            this.sort_number = sort_number;
        }

        public long getCreated_at() {
            return created_at;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public long getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(long updated_at) {
            this.updated_at = updated_at;
        }

        public boolean isDeleted() {
            return deleted;
        }

        public void setDeleted(boolean deleted) {
            this.deleted = deleted;
        }

        public long getNewspaper_date() {
            return newspaper_date;
        }

        public void setNewspaper_date(long newspaper_date) {
            this.newspaper_date = newspaper_date;
        }


        /**
         * Returns 0 because the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.account_id);
            dest.writeString(this.url);
            dest.writeInt(this.type);
            dest.writeString(this.title);
            dest.writeString(this.subtitle);
            dest.writeString(this.title_md5);
            dest.writeLong(this.sort_number);
            dest.writeLong(this.created_at);
            dest.writeLong(this.updated_at);
            // deleted travels as a byte, 1 for true and 0 for false; the constructor treats any
            // non-zero byte as true.
            dest.writeByte((byte) (this.deleted ? 1 : 0));
            dest.writeLong(this.newspaper_date);
        }

        /**
         * Reads the values in the same sequence writeToParcel wrote them; a mismatch in type or
         * position shifts every field after it.
         */
        public CollectListBean(Parcel in) {
            this.id = in.readInt();
            this.account_id = in.readString();
            this.url = in.readString();
            this.type = in.readInt();
            this.title = in.readString();
            this.subtitle = in.readString();
            this.title_md5 = in.readString();
            this.sort_number = in.readLong();
            this.created_at = in.readLong();
            this.updated_at = in.readLong();
            this.deleted = in.readByte() != 0;
            this.newspaper_date = in.readLong();
        }

        /**
         * Android looks up this static CREATOR field by name to rebuild items, and NewspaperBean's
         * constructor also passes it to createTypedArrayList.
         */
        public static final Parcelable.Creator<CollectListBean> CREATOR = new Parcelable.Creator<CollectListBean>() {
            @Override
            public CollectListBean createFromParcel(Parcel source) {
                return new CollectListBean(source);
            }

            @Override
            public CollectListBean[] newArray(int size) {
                return new CollectListBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes -1 for a null list, otherwise the count followed by each item, so
        // a null collect_list comes back as null.
        dest.writeTypedList(this.collect_list);
        // Written after the list, so it must be read after the list as well.
        dest.writeByte((byte) (this.has_more ? 1 : 0));
    }

    public NewspaperBean(Parcel in) {
        // createTypedArrayList reads the count written above and builds each item with
        // CollectListBean.CREATOR; for the -1 marker it returns null.
        this.collect_list = in.createTypedArrayList(CollectListBean.CREATOR);
        this.has_more = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild a NewspaperBean from a parcel; newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Parcelable.Creator<NewspaperBean> CREATOR = new Parcelable.Creator<NewspaperBean>() {
        @Override
        public NewspaperBean createFromParcel(Parcel source) {
            return new NewspaperBean(source);
        }

        @Override
        public NewspaperBean[] newArray(int size) {
            return new NewspaperBean[size];
        }
    };
}
