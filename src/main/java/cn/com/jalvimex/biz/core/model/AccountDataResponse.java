/*
 * Holds an account payload made of a nullable alipay_no string and a nullable nested
 * AccountManagementBean, and passes it between components as a Parcel or by Java serialization.
 * The outer writeToParcel writes alipay_no and then hands the nested bean to writeParcelable,
 * which calls the nested bean's own writeToParcel. Each Parcel constructor reads its values back
 * in exactly the order its writeToParcel wrote them. Both classes are mutable holders whose
 * setters store values without checks, so any string or nested bean may be null.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.io.Serializable;

public class AccountDataResponse implements Serializable, Parcelable {
    /**
     * Fixed stream version for Java serialization; changing it makes instances serialized under
     * the old value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 5812406514051337212L;
    @Nullable
    private AccountManagementBean account_management;
    @Nullable
    private String alipay_no;

    /**
     * Parcel stores values by position, not by name, so these two reads must stay in
     * writeToParcel's order or the string read would consume the nested bean's bytes.
     */
    public AccountDataResponse(Parcel in) {
        this.alipay_no = in.readString();
        // The class loader lets readParcelable resolve the nested class named in the parcel; a
        // bean written as null comes back as null.
        this.account_management = in.readParcelable(AccountManagementBean.class.getClassLoader());
    }

    /**
     * The framework looks up this field by the name CREATOR to rebuild instances and arrays of
     * them from a Parcel.
     */
    public static final Creator<AccountDataResponse> CREATOR = new Creator<AccountDataResponse>() {
        @Override
        public AccountDataResponse createFromParcel(Parcel in) {
            return new AccountDataResponse(in);
        }

        @Override
        public AccountDataResponse[] newArray(int size) {
            return new AccountDataResponse[size];
        }
    };

    @Nullable
    public AccountManagementBean getAccount_management() {
        return account_management;
    }

    @Nullable
    public String getAlipay_no() {
        return alipay_no;
    }

    public void setAccount_management(@Nullable AccountManagementBean account_management) {
        this.account_management = account_management;
    }

    public void setAlipay_no(@Nullable String alipay_no) {
        this.alipay_no = alipay_no;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.alipay_no);
        // writeParcelable records the nested class name before its fields, which is what the
        // constructor's readParcelable needs to find the right CREATOR.
        dest.writeParcelable(this.account_management, flags);
    }

    /**
     * Nested holder of three boolean flags plus phone_number and country_code strings, parcelled
     * on its own through its own CREATOR.
     */
    public static class AccountManagementBean implements Serializable, Parcelable {
        private static final long serialVersionUID = -2211800727911787846L;
        public boolean wei_bo;
        public boolean qq;
        public boolean wei_xin;
        @Nullable
        public String phone_number;
        @Nullable
        public String country_code;

        /**
         * The read order is phone_number, the three flags, then country_code, which differs from
         * the field declaration order; it must match writeToParcel, not the declarations.
         */
        public AccountManagementBean(Parcel in) {
            phone_number = in.readString();
            // Each boolean travels as one byte: writeToParcel writes 1 or 0, and any nonzero byte
            // reads back as true.
            wei_bo = in.readByte() != 0;
            qq = in.readByte() != 0;
            wei_xin = in.readByte() != 0;
            country_code = in.readString();
        }

        public static final Creator<AccountManagementBean> CREATOR = new Creator<AccountManagementBean>() {
            @Override
            public AccountManagementBean createFromParcel(Parcel in) {
                return new AccountManagementBean(in);
            }

            @Override
            public AccountManagementBean[] newArray(int size) {
                return new AccountManagementBean[size];
            }
        };

        @Nullable
        public String getCountry_code() {
            return country_code;
        }

        @Nullable
        public String getPhone_number() {
            return phone_number;
        }

        public boolean isQq() {
            return qq;
        }

        public boolean isWei_bo() {
            return wei_bo;
        }

        public boolean isWei_xin() {
            return wei_xin;
        }

        public void setCountry_code(@Nullable String country_code) {
            this.country_code = country_code;
        }

        public void setPhone_number(@Nullable String phone_number) {
            this.phone_number = phone_number;
        }

        public void setQq(boolean qq) {
            this.qq = qq;
        }

        public void setWei_bo(boolean wei_bo) {
            this.wei_bo = wei_bo;
        }

        public void setWei_xin(boolean wei_xin) {
            this.wei_xin = wei_xin;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.phone_number);
            dest.writeByte((byte) (wei_bo ? 1 : 0));
            dest.writeByte((byte) (qq ? 1 : 0));
            dest.writeByte((byte) (wei_xin ? 1 : 0));
            dest.writeString(this.country_code);
        }
    }
}
