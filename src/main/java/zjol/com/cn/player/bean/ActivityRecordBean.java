/*
 * Holds a list of lottery records and can be passed between Android components as a Parcel or
 * stored through Java serialization. The outer bean parcels only its list and relies on the nested
 * record class's writeToParcel and CREATOR for each element, so the two classes must agree on the
 * element format. Each record is a flat row of ints, longs and strings, written and read in one
 * fixed field order.
 */
package zjol.com.cn.player.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class ActivityRecordBean implements Serializable, Parcelable {

    /**
     * Pinned so that previously serialized instances still match this class for as long as the
     * value stays the same.
     */
    private static final long serialVersionUID = -2878614122486805584L;

    private List<LotteryRecordListBean> lottery_record_list;

    /**
     * Rebuilds the list through the element CREATOR. A list that writeTypedList wrote as null
     * comes back as null, not as an empty list.
     */
    public ActivityRecordBean(Parcel in) {
        lottery_record_list = in.createTypedArrayList(LotteryRecordListBean.CREATOR);
    }

    /**
     * Android uses this to rebuild instances from a Parcel. createFromParcel just hands the parcel
     * to the constructor above, and newArray gives Parcel a typed array of the requested size.
     */
    public static final Creator<ActivityRecordBean> CREATOR = new Creator<ActivityRecordBean>() {
        @Override
        public ActivityRecordBean createFromParcel(Parcel in) {
            return new ActivityRecordBean(in);
        }

        @Override
        public ActivityRecordBean[] newArray(int size) {
            return new ActivityRecordBean[size];
        }
    };

    public List<LotteryRecordListBean> getLottery_record_list() {
        return lottery_record_list;
    }

    public void setLottery_record_list(List<LotteryRecordListBean> lottery_record_list) {
        this.lottery_record_list = lottery_record_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes an element count, then each element through its own writeToParcel. The
        // constructor must read this back with createTypedArrayList and the same CREATOR.
        dest.writeTypedList(lottery_record_list);
    }

    /**
     * A single lottery record made of three ints, five strings and two longs, parcelled in
     * declaration order.
     */
    public static class LotteryRecordListBean implements Serializable, Parcelable {

        private static final long serialVersionUID = -120848442127772172L;

        private int market_id;
        private String qy_activity_id;
        private int type;
        private String join_time;
        private int status;
        private long start_time;
        private long end_time;
        private String activity_img;
        private String qy_back_activity_id;
        private String name;

        /**
         * Reads the fields in exactly the order writeToParcel writes them. A Parcel has no field
         * tags, so a reordered read shifts values into the wrong fields. For example, swapping the
         * start_time and end_time reads would silently swap the two times, because both are longs.
         */
        public LotteryRecordListBean(Parcel in) {
            market_id = in.readInt();
            qy_activity_id = in.readString();
            type = in.readInt();
            join_time = in.readString();
            status = in.readInt();
            start_time = in.readLong();
            end_time = in.readLong();
            activity_img = in.readString();
            qy_back_activity_id = in.readString();
            name = in.readString();
        }

        public static final Creator<LotteryRecordListBean> CREATOR = new Creator<LotteryRecordListBean>() {
            @Override
            public LotteryRecordListBean createFromParcel(Parcel in) {
                return new LotteryRecordListBean(in);
            }

            @Override
            public LotteryRecordListBean[] newArray(int size) {
                return new LotteryRecordListBean[size];
            }
        };

        public String getActivity_img() {
            return activity_img;
        }

        public long getEnd_time() {
            return end_time;
        }

        public String getJoin_time() {
            return join_time;
        }

        public int getMarket_id() {
            return market_id;
        }

        public String getName() {
            return name;
        }

        public String getQy_activity_id() {
            return qy_activity_id;
        }

        public String getQy_back_activity_id() {
            return qy_back_activity_id;
        }

        public long getStart_time() {
            return start_time;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public void setActivity_img(String activity_img) {
            this.activity_img = activity_img;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public void setJoin_time(String join_time) {
            this.join_time = join_time;
        }

        public void setMarket_id(int market_id) {
            this.market_id = market_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQy_activity_id(String qy_activity_id) {
            this.qy_activity_id = qy_activity_id;
        }

        public void setQy_back_activity_id(String qy_back_activity_id) {
            this.qy_back_activity_id = qy_back_activity_id;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public void setStatus(int status) {
            this.status = status;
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
            dest.writeInt(market_id);
            dest.writeString(qy_activity_id);
            dest.writeInt(type);
            dest.writeString(join_time);
            dest.writeInt(status);
            dest.writeLong(start_time);
            dest.writeLong(end_time);
            dest.writeString(activity_img);
            dest.writeString(qy_back_activity_id);
            dest.writeString(name);
        }
    }
}
