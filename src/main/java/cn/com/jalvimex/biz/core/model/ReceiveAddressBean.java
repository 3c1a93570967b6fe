/*
 * Holds one delivery contact (name, phone number and address) inside an outer wrapper, so the
 * contact can move between Android components as a Parcel or be Java-serialized. The outer
 * writeToParcel hands DataBean to writeParcelable, and the Parcel constructor rebuilds it with
 * DataBean's class loader. Phone number and address stay in the form they were received in, both
 * in the fields and in the Parcel, and are decoded only by their getters.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.com.jalvimex.biz.core.utils.EncryptUtil;

import java.io.Serializable;

public class ReceiveAddressBean implements Serializable, Parcelable {
    private static final long serialVersionUID = 797215696836721252L;

    /**
     * Null when the source held no contact: writeParcelable writes a null marker, and
     * readParcelable returns null for it.
     */
    private DataBean delivery;

    public ReceiveAddressBean(Parcel in) {
        // DataBean's class loader lets readParcelable find DataBean.CREATOR from the class name
        // that writeParcelable recorded.
        delivery = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Creator<ReceiveAddressBean> CREATOR = new Creator<ReceiveAddressBean>() {
        @Override
        public ReceiveAddressBean createFromParcel(Parcel in) {
            return new ReceiveAddressBean(in);
        }

        @Override
        public ReceiveAddressBean[] newArray(int size) {
            return new ReceiveAddressBean[size];
        }
    };

    public DataBean getDelivery() {
        return delivery;
    }

    public void setDelivery(DataBean delivery) {
        this.delivery = delivery;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(delivery, flags);
    }

    public static class DataBean implements Serializable, Parcelable {
        private static final long serialVersionUID = -5979550002735964985L;

        private String delivery_user_name;
        private String delivery_phone_number;
        private String delivery_address;

        public DataBean(Parcel in) {
            // Reads the three strings in the order writeToParcel writes them. Reordering either
            // side moves each value into the wrong field.
            delivery_user_name = in.readString();
            delivery_phone_number = in.readString();
            delivery_address = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        // address and phone number arrive encrypted
        public String getDelivery_address() {
            // Non-empty values go through EncryptUtil.decrypt with a fixed key string on every
            // call, and nothing is cached. Null and empty values are returned unchanged without
            // calling decrypt.
            return !TextUtils.isEmpty(delivery_address) ? EncryptUtil.decrypt("AES_KEY_PLACEHOLDER", delivery_address) : delivery_address;
        }

        public String getDelivery_phone_number() {
            // Follows the same rule as the address getter: only a non-empty number is passed to
            // decrypt.
            return !TextUtils.isEmpty(delivery_phone_number) ? EncryptUtil.decrypt("AES_KEY_PLACEHOLDER", delivery_phone_number) : delivery_phone_number;
        }

        public String getDelivery_user_name() {
            return delivery_user_name;
        }

        public void setDelivery_address(String delivery_address) {
            // Stores the argument as given, so whatever is set here is what the getter later
            // passes to decrypt.
            this.delivery_address = delivery_address;
        }

        public void setDelivery_phone_number(String delivery_phone_number) {
            this.delivery_phone_number = delivery_phone_number;
        }

        public void setDelivery_user_name(String delivery_user_name) {
            this.delivery_user_name = delivery_user_name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(delivery_user_name);
            dest.writeString(delivery_phone_number);
            dest.writeString(delivery_address);
        }
    }
}
