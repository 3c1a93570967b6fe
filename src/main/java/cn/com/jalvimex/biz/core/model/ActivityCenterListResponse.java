/*
 * Holds a has_more flag, a nullable list of ActivityBean entries and a nullable list of nested
 * KingKongBean entries, each of those having a title, a picture URL and a link, and passes it
 * between components as a Parcel or by Java serialization. writeToParcel writes the flag and then
 * each list as a typed list, and the Parcel constructor reads them back in that order through each
 * element type's CREATOR. KingKongBean follows the same scheme with three strings.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

public class ActivityCenterListResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -1013188174762314331L;

    private boolean has_more;
    @Nullable
    private List<ActivityBean> list;
    @Nullable
    private List<KingKongBean> king_kong_list;

    public ActivityCenterListResponse(Parcel in) {
        // The flag is read first because writeToParcel writes it first, as a 1 or 0 byte.
        this.has_more = in.readByte() != 0;
        // createTypedArrayList builds each element through ActivityBean.CREATOR and returns null
        // when the list was written as null, so null and empty lists stay distinct.
        this.list = in.createTypedArrayList(ActivityBean.CREATOR);
        this.king_kong_list = in.createTypedArrayList(KingKongBean.CREATOR);
    }

    public static final Creator<ActivityCenterListResponse> CREATOR = new Creator<ActivityCenterListResponse>() {
        @Override
        public ActivityCenterListResponse createFromParcel(Parcel in) {
            return new ActivityCenterListResponse(in);
        }

        @Override
        public ActivityCenterListResponse[] newArray(int size) {
            return new ActivityCenterListResponse[size];
        }
    };

    @Nullable
    public List<KingKongBean> getKing_kong_list() {
        return king_kong_list;
    }

    @Nullable
    public List<ActivityBean> getList() {
        return list;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public void setKing_kong_list(@Nullable List<KingKongBean> king_kong_list) {
        this.king_kong_list = king_kong_list;
    }

    public void setList(@Nullable List<ActivityBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (this.has_more ? 1 : 0));
        // writeTypedList writes the count and then each element's own fields with no class name,
        // which is why the constructor must name ActivityBean.CREATOR and then
        // KingKongBean.CREATOR in this same order.
        dest.writeTypedList(this.list);
        dest.writeTypedList(this.king_kong_list);
    }

    /**
     * Nested holder for three nullable strings, parcelled as title, pic_url, then url by both its
     * constructor and its writeToParcel.
     */
    public static class KingKongBean implements Serializable, Parcelable {
        private static final long serialVersionUID = -7017175142537293460L;
        @Nullable
        private String title;
        @Nullable
        private String pic_url;
        @Nullable
        private String url;

        /**
         * All three values are strings, so a mismatch with writeToParcel's order would not fail;
         * it would swap values silently.
         */
        public KingKongBean(Parcel in) {
            this.title = in.readString();
            this.pic_url = in.readString();
            this.url = in.readString();
        }

        public static final Creator<KingKongBean> CREATOR = new Creator<KingKongBean>() {
            @Override
            public KingKongBean createFromParcel(Parcel in) {
                return new KingKongBean(in);
            }

            @Override
            public KingKongBean[] newArray(int size) {
                return new KingKongBean[size];
            }
        };

        @Nullable
        public String getPic_url() {
            return pic_url;
        }

        @Nullable
        public String getTitle() {
            return title;
        }

        @Nullable
        public String getUrl() {
            return url;
        }

        public void setPic_url(@Nullable String pic_url) {
            this.pic_url = pic_url;
        }

        public void setTitle(@Nullable String title) {
            this.title = title;
        }

        public void setUrl(@Nullable String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.pic_url);
            dest.writeString(this.url);
        }
    }
}
