/*
 * Models ad slot data in three levels: records holds BusinessItemBean slots, and each slot holds
 * AdCodeInfoBean entries. Every level is both Serializable and Parcelable. The nested lists travel
 * through writeTypedList on one side and createTypedArrayList on the other, so each outer class
 * relies on the CREATOR of the class it contains. The integer codes are stored as they arrive,
 * without validation, and the field comments list the known values.
 */
package zjol.com.cn.news.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

public class BusinessAdCodeBean implements Serializable, Parcelable {

    private static final long serialVersionUID = 1418953382480530659L;


    /**
     * records is declared further down but has no initializer, so the value set here is not
     * overwritten. A null list written out is read back as null.
     */
    public BusinessAdCodeBean(Parcel in) {
        records = in.createTypedArrayList(BusinessItemBean.CREATOR);
    }


    public static final Creator<BusinessAdCodeBean> CREATOR = new Creator<BusinessAdCodeBean>() {
        @Override
        public BusinessAdCodeBean createFromParcel(Parcel in) {
            return new BusinessAdCodeBean(in);
        }

        @Override
        public BusinessAdCodeBean[] newArray(int size) {
            return new BusinessAdCodeBean[size];
        }
    };

    /**
     * This top-level list holds the slots. Each slot carries its own list of ad codes.
     */
    private List<BusinessItemBean> records;

    public List<BusinessItemBean> getRecords() {
        return records;
    }

    public void setRecords(List<BusinessItemBean> records) {
        this.records = records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.records);
    }

    /**
     * One ad slot: a space string, a slot type code and the ad code entries that belong to it.
     */
    public static class BusinessItemBean implements Serializable, Parcelable {


        /**
         * The read order is space, then space_type, then code_list. It must match the write order
         * in writeToParcel below.
         */
        public BusinessItemBean(Parcel in) {
            space = in.readString();
            space_type = in.readInt();
            // This uses the creator of AdCodeInfoBean, declared later in this file. Because that
            // is a static nested class, the order in the source does not matter.
            code_list = in.createTypedArrayList(AdCodeInfoBean.CREATOR);
        }

        public static final Creator<BusinessItemBean> CREATOR = new Creator<BusinessItemBean>() {
            @Override
            public BusinessItemBean createFromParcel(Parcel in) {
                return new BusinessItemBean(in);
            }

            @Override
            public BusinessItemBean[] newArray(int size) {
                return new BusinessItemBean[size];
            }
        };

        private static final long serialVersionUID = -4791777604898922445L;

        private String space;
        /**
         * 广告位类型：1 闪屏 2 频道 3 详情 4 列表占位
         */

        private int space_type;
        /**
         * Each entry pairs a code string with its source type and slot kind.
         */
        private List<AdCodeInfoBean> code_list;

        public List<AdCodeInfoBean> getCode_list() {
            return code_list;
        }

        public String getSpace() {
            return space;
        }

        /**
         * Returns the raw code described on the field. An unknown number is passed through
         * unchanged.
         */
        public int getSpace_type() {
            return space_type;
        }

        public void setCode_list(List<AdCodeInfoBean> code_list) {
            this.code_list = code_list;
        }

        public void setSpace(String space) {
            this.space = space;
        }

        public void setSpace_type(int space_type) {
            this.space_type = space_type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // These writes mirror the Parcel constructor field for field.
            dest.writeString(this.space);
            dest.writeInt(this.space_type);
            dest.writeTypedList(this.code_list);
        }
    }

    /**
     * One ad code entry in a slot's code_list: a code string plus two integer codes.
     */
    public static class AdCodeInfoBean implements Serializable, Parcelable {
        private static final long serialVersionUID = 5710876057075921572L;


        /**
         * The read order is code, ad_type, position. writeToParcel below writes the fields in the
         * same order.
         */
        public AdCodeInfoBean(Parcel in) {
            code = in.readString();
            ad_type = in.readInt();
            position = in.readInt();
        }


        public static final Creator<AdCodeInfoBean> CREATOR = new Creator<AdCodeInfoBean>() {
            @Override
            public AdCodeInfoBean createFromParcel(Parcel in) {
                return new AdCodeInfoBean(in);
            }

            @Override
            public AdCodeInfoBean[] newArray(int size) {
                return new AdCodeInfoBean[size];
            }
        };

        /**
         * 广告位编码
         */

        private String code;
        /**
         * 广告源类型：1 字节；2 分众传媒；3 移动快传
         */

        private int ad_type;
        /**
         * 广告位类型：1 banner；2 插屏；3 闪屏；4 渲染信息流；5 自渲染信息流；6 激励视频
         */

        private int position;

        public int getAd_type() {
            return ad_type;
        }

        public String getCode() {
            return code;
        }

        /**
         * This value is the slot-kind code listed on the field, for example 3 for a splash slot.
         * It is not an index into code_list.
         */
        public int getPosition() {
            return position;
        }

        public void setAd_type(int ad_type) {
            this.ad_type = ad_type;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            // Same order as the Parcel constructor. A change on one side must be made on the
            // other.
            dest.writeString(this.code);
            dest.writeInt(this.ad_type);
            dest.writeInt(this.position);
        }
    }
}
