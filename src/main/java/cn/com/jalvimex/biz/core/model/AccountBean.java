/*
 * Holds one account's profile, identity, certification and score data as plain fields with getters
 * and setters. An instance can be carried either by Java serialization or by an Android Parcel.
 * The Parcel path is hand-written: writeToParcel flattens the fields in a fixed sequence, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same sequence with matching
 * types. Java serialization instead takes every non-static, non-transient field automatically,
 * checked against serialVersionUID. Most string fields are nullable, while numeric and boolean
 * fields always hold a value.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.io.Serializable;

public class AccountBean implements Serializable, Parcelable {

    /**
     * Pins the serialization identity so that instances written earlier still load after
     * compatible changes such as adding a field. Changing this number makes ObjectInputStream
     * reject older streams with InvalidClassException. Leaving it out would let the JVM derive one
     * from the class shape, which shifts with almost any edit.
     */
    private static final long serialVersionUID = 6954140566018572261L;

    /**
     * Each of the two booleans is parceled as one byte, written as 1 or 0 and read back as true
     * for any nonzero byte.
     */
    private boolean anonymous;            //是否匿名
    private boolean first_login;         //是否第一次登录
    /**
     * This class fixes no meaning for these int codes. Each is parceled with writeInt and readInt,
     * so the Java type must stay int on both sides or every later read slips.
     */
    private int cert_type;
    private int official_cert_status;
    private int virtual_type;
    private int invitation_number;      //邀请码剩余量
    private int score_level;             //积分等级
    private int user_rights_status;      //消费者维权身份认证
    private int face_cert;                //实名认证状态
    private int need_login_check;                //是否需要强制登录
    /**
     * The score counters are longs and go through writeLong and readLong. Narrowing any of them to
     * int means changing both Parcel methods together, because an 8-byte write read back as 4
     * bytes misaligns every field after it.
     */
    private long total_score;            //总积分
    private long obtain_score;           //当前积分
    private long expired_score;          //即将过期的积分
    private long created_at;             // 账号创建时间
    /**
     * Nullable strings round-trip through the Parcel as null, since writeString records null and
     * readString returns it, so callers of these getters must handle null for every field marked
     * this way.
     */
    @Nullable
    private String id;                   //唯一标识
    @Nullable
    private String act_token;
    @Nullable
    private String auth_uid;            //账户id
    @Nullable
    private String chao_id;            //账户id
    @Nullable
    private String auth_type;           //账号类型
    @Nullable
    private String ref_code;            //推荐码
    @Nullable
    private String ref_user_uid;       //推荐人uid
    @Nullable
    private String ref_user_code;      //推荐人推荐码
    @Nullable
    private String mobile;            //绑定手机
    @Nullable
    private String phone_number;            //绑定手机
    @Nullable
    private String nick_name;           //昵称
    @Nullable
    private String author_url;          //用户头像
    @Nullable
    private String account_page_url;    //用户名片页
    @Nullable
    private String image_url;           //二维码
    @Nullable
    private String emergency_phone;     //紧急联系人电话
    @Nullable
    private String delivery_address;    //收货地址
    @Nullable
    private String information;         //认证信息
    @Nullable
    private String cert_information;    //橙ⅴ认证信息
    @Nullable
    private String account_background_img;   //背景图
    @Nullable
    private String official_cert_info;
    @Nullable
    private String alipay_no;            //支付宝绑定交易帐号
    @Nullable
    private String real_cert_no;        //实名认证的身份证号
    @Nullable
    private String real_account_name;   //实名认证的本名
    @Nullable
    private String account_name;   //认证账号
    @Nullable
    private String cert_no;         //认证编号
    @Nullable
    private String university;   //毕业院校
    @Nullable
    private String university_detail_idstr;         //毕业院校唯一id
    @Nullable
    private String sex;         //性别
    @Nullable
    private String xingzuo;         //星座
    @Nullable
    private String residence;         //现居地
    @Nullable
    private String residence_detail_idstr;         //现居地唯一id
    @Nullable
    private String third_party_no;         //第三方id
    /**
     * Starts at 1, but the Parcel constructor then overwrites it with the parceled int, and Java
     * deserialization restores the stored value without running this initializer.
     */
    private int old_phone_valid = 1;
    /**
     * The nested bean is written with writeParcelable and read with that class's loader. Under
     * Java serialization it is serialized along with this object, which throws
     * NotSerializableException if QualityAccountBean is not Serializable.
     */
    @Nullable
    private QualityAccountBean account_quality;    //账号等级详细信息

    /**
     * Android looks up this public static field by the exact name CREATOR when unparceling.
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates a typed
     * array of nulls.
     */
    public static final Parcelable.Creator<AccountBean> CREATOR = new Parcelable.Creator<AccountBean>() {
        @Override
        public AccountBean createFromParcel(Parcel in) {
            return new AccountBean(in);
        }

        @Override
        public AccountBean[] newArray(int size) {
            return new AccountBean[size];
        }
    };

    /**
     * Reads fields in exactly the sequence writeToParcel writes them, which is not the declaration
     * order. Inserting, removing or reordering a read without the same change in writeToParcel
     * makes every later value come from the wrong slot, for example a String read where an int was
     * written.
     */
    public AccountBean(Parcel in) {
        this.id = in.readString();
        this.act_token = in.readString();
        this.anonymous = in.readByte() != 0;
        this.auth_uid = in.readString();
        this.chao_id = in.readString();
        this.nick_name = in.readString();
        this.ref_code = in.readString();
        this.ref_user_uid = in.readString();
        this.ref_user_code = in.readString();
        this.mobile = in.readString();
        this.delivery_address = in.readString();
        this.invitation_number = in.readInt();
        this.image_url = in.readString();
        this.author_url = in.readString();
        this.account_page_url = in.readString();
        this.phone_number = in.readString();
        this.emergency_phone = in.readString();
        this.information = in.readString();
        this.first_login = in.readByte() != 0;
        this.cert_no = in.readString();
        this.account_name = in.readString();
        this.real_cert_no = in.readString();
        this.real_account_name = in.readString();
        this.created_at = in.readLong();
        this.auth_type = in.readString();
        this.cert_type = in.readInt();
        // Passing QualityAccountBean's class loader lets the Parcel find the nested class by the
        // name that writeParcelable stored. A null written on the other side comes back as null
        // here.
        this.account_quality = in.readParcelable(QualityAccountBean.class.getClassLoader());
        this.official_cert_status = in.readInt();
        this.official_cert_info = in.readString();
        this.face_cert = in.readInt();
        this.cert_information = in.readString();
        this.account_background_img = in.readString();
        this.virtual_type = in.readInt();
        this.alipay_no = in.readString();
        this.total_score = in.readLong();
        this.obtain_score = in.readLong();
        this.expired_score = in.readLong();
        this.score_level = in.readInt();
        this.university = in.readString();
        this.university_detail_idstr = in.readString();
        this.sex = in.readString();
        this.xingzuo = in.readString();
        this.residence = in.readString();
        this.residence_detail_idstr = in.readString();
        this.user_rights_status = in.readInt();
        this.old_phone_valid = in.readInt();
        this.third_party_no = in.readString();
        // need_login_check is the last value in the Parcel. New fields are simplest to add after
        // it, and in the same place in writeToParcel, so that no earlier value shifts.
        this.need_login_check = in.readInt();
    }

    /**
     * Getters return the stored field directly with no defaults or copies, so a nullable field may
     * yield null, and account_quality yields the same nested instance, which means changes to it
     * are shared.
     */
    public boolean isAnonymous() {
        return anonymous;
    }

    @Nullable
    public String getDelivery_address() {
        return delivery_address;
    }

    public int getInvitation_number() {
        return invitation_number;
    }

    @Nullable
    public String getChao_id() {
        return chao_id;
    }

    @Nullable
    public String getImage_url() {
        return image_url;
    }

    @Nullable
    public String getAuth_uid() {
        return auth_uid;
    }

    @Nullable
    public String getAuth_type() {
        return auth_type;
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getAct_token() {
        return act_token;
    }

    @Nullable
    public String getNick_name() {
        return nick_name;
    }

    @Nullable
    public String getAuthor_url() {
        return author_url;
    }

    @Nullable
    public String getMobile() {
        return mobile;
    }

    public boolean isFirst_login() {
        return first_login;
    }

    @Nullable
    public String getEmergency_phone() {
        return emergency_phone;
    }

    public int getVirtual_type() {
        return virtual_type;
    }

    @Nullable
    public String getInformation() {
        return information;
    }

    @Nullable
    public String getRef_user_uid() {
        return ref_user_uid;
    }

    @Nullable
    public String getRef_user_code() {
        return ref_user_code;
    }

    public long getCreated_at() {
        return created_at;
    }

    @Nullable
    public String getCert_no() {
        return cert_no;
    }

    @Nullable
    public String getReal_cert_no() {
        return real_cert_no;
    }

    @Nullable
    public String getAccount_name() {
        return account_name;
    }

    @Nullable
    public String getReal_account_name() {
        return real_account_name;
    }

    public int getScore_level() {
        return score_level;
    }

    public int getCert_type() {
        return cert_type;
    }

    public int getOfficial_cert_status() {
        return official_cert_status;
    }

    @Nullable
    public String getOfficial_cert_info() {
        return official_cert_info;
    }

    public int getFace_cert() {
        return face_cert;
    }

    @Nullable
    public String getCert_information() {
        return cert_information;
    }

    @Nullable
    public String getAlipay_no() {
        return alipay_no;
    }

    /**
     * The score getters return the raw longs, and no method here ties obtain_score or
     * expired_score to total_score.
     */
    public long getTotal_score() {
        return total_score;
    }

    public long getObtain_score() {
        return obtain_score;
    }

    public long getExpired_score() {
        return expired_score;
    }

    @Nullable
    public String getUniversity() {
        return university;
    }

    @Nullable
    public String getUniversity_detail_idstr() {
        return university_detail_idstr;
    }

    @Nullable
    public String getSex() {
        return sex;
    }

    @Nullable
    public String getXingzuo() {
        return xingzuo;
    }

    @Nullable
    public String getResidence() {
        return residence;
    }

    @Nullable
    public String getResidence_detail_idstr() {
        return residence_detail_idstr;
    }

    public int getOld_phone_valid() {
        return old_phone_valid;
    }

    public int getUser_rights_status() {
        return user_rights_status;
    }

    /**
     * Returns 0 because the flattened data holds no file descriptors. The nested account_quality's
     * own describeContents is not consulted here.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Nullable
    public String getAccount_page_url() {
        return account_page_url;
    }

    @Nullable
    public String getAccount_background_img() {
        return account_background_img;
    }

    @Nullable
    public QualityAccountBean getAccount_quality() {
        return account_quality;
    }

    @Nullable
    public String getRef_code() {
        return ref_code;
    }

    @Nullable
    public String getPhone_number() {
        return phone_number;
    }

    public int getNeed_login_check() {
        return need_login_check;
    }

    @Nullable
    public String getThird_party_no() {
        return third_party_no;
    }

    /**
     * Setters assign directly with no validation or null checks. A change made after writeToParcel
     * has already run does not alter that Parcel.
     */
    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public void setDelivery_address(@Nullable String delivery_address) {
        this.delivery_address = delivery_address;
    }

    public void setImage_url(@Nullable String image_url) {
        this.image_url = image_url;
    }

    public void setAuth_uid(@Nullable String auth_uid) {
        this.auth_uid = auth_uid;
    }

    public void setChao_id(@Nullable String chao_id) {
        this.chao_id = chao_id;
    }

    public void setAuth_type(@Nullable String auth_type) {
        this.auth_type = auth_type;
    }

    public void setId(@Nullable String id) {
        this.id = id;
    }

    public void setAct_token(@Nullable String act_token) {
        this.act_token = act_token;
    }

    public void setNick_name(@Nullable String nick_name) {
        this.nick_name = nick_name;
    }

    public void setAuthor_url(@Nullable String author_url) {
        this.author_url = author_url;
    }

    public void setMobile(@Nullable String mobile) {
        this.mobile = mobile;
    }

    public void setFirst_login(boolean first_login) {
        this.first_login = first_login;
    }

    public void setEmergency_phone(@Nullable String emergency_phone) {
        this.emergency_phone = emergency_phone;
    }

    public void setInformation(@Nullable String information) {
        this.information = information;
    }

    public void setAccount_page_url(@Nullable String account_page_url) {
        this.account_page_url = account_page_url;
    }

    public void setInvitation_number(int invitation_number) {
        this.invitation_number = invitation_number;
    }

    public void setRef_user_uid(@Nullable String ref_user_uid) {
        this.ref_user_uid = ref_user_uid;
    }

    public void setRef_user_code(@Nullable String ref_user_code) {
        this.ref_user_code = ref_user_code;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setCert_no(@Nullable String cert_no) {
        this.cert_no = cert_no;
    }

    public void setReal_cert_no(@Nullable String real_cert_no) {
        this.real_cert_no = real_cert_no;
    }

    public void setAccount_name(@Nullable String account_name) {
        this.account_name = account_name;
    }

    public void setReal_account_name(@Nullable String real_account_name) {
        this.real_account_name = real_account_name;
    }

    public void setScore_level(int score_level) {
        this.score_level = score_level;
    }

    public void setCert_type(int cert_type) {
        this.cert_type = cert_type;
    }

    public void setOfficial_cert_status(int official_cert_status) {
        this.official_cert_status = official_cert_status;
    }

    public void setOfficial_cert_info(@Nullable String official_cert_info) {
        this.official_cert_info = official_cert_info;
    }

    public void setFace_cert(int face_cert) {
        this.face_cert = face_cert;
    }

    public void setCert_information(@Nullable String cert_information) {
        this.cert_information = cert_information;
    }

    /**
     * Stores the reference itself, so later edits to the passed QualityAccountBean show through
     * getAccount_quality.
     */
    public void setAccount_quality(@Nullable QualityAccountBean account_quality) {
        this.account_quality = account_quality;
    }

    public void setAccount_background_img(@Nullable String account_background_img) {
        this.account_background_img = account_background_img;
    }

    public void setVirtual_type(int virtual_type) {
        this.virtual_type = virtual_type;
    }

    public void setAlipay_no(@Nullable String alipay_no) {
        this.alipay_no = alipay_no;
    }

    public void setTotal_score(long total_score) {
        this.total_score = total_score;
    }

    public void setObtain_score(long obtain_score) {
        this.obtain_score = obtain_score;
    }

    public void setExpired_score(long expired_score) {
        this.expired_score = expired_score;
    }

    public void setUniversity(@Nullable String university) {
        this.university = university;
    }

    public void setUniversity_detail_idstr(@Nullable String university_detail_idstr) {
        this.university_detail_idstr = university_detail_idstr;
    }

    public void setSex(@Nullable String sex) {
        this.sex = sex;
    }

    public void setXingzuo(@Nullable String xingzuo) {
        this.xingzuo = xingzuo;
    }

    public void setResidence(@Nullable String residence) {
        this.residence = residence;
    }

    public void setResidence_detail_idstr(@Nullable String residence_detail_idstr) {
        this.residence_detail_idstr = residence_detail_idstr;
    }

    public void setOld_phone_valid(int old_phone_valid) {
        this.old_phone_valid = old_phone_valid;
    }

    public void setUser_rights_status(int user_rights_status) {
        this.user_rights_status = user_rights_status;
    }

    public void setRef_code(@Nullable String ref_code) {
        this.ref_code = ref_code;
    }

    public void setPhone_number(@Nullable String phone_number) {
        this.phone_number = phone_number;
    }

    public void setNeed_login_check(int need_login_check) {
        this.need_login_check = need_login_check;
    }

    public void setThird_party_no(@Nullable String third_party_no) {
        this.third_party_no = third_party_no;
    }

    /**
     * Writes each field once, in the fixed sequence the Parcel constructor reads, and must change
     * together with that constructor. The flags argument is forwarded only to the nested
     * writeParcelable call.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.act_token);
        dest.writeByte(this.anonymous ? (byte) 1 : (byte) 0);
        dest.writeString(this.auth_uid);
        dest.writeString(this.chao_id);
        dest.writeString(this.nick_name);
        dest.writeString(this.ref_code);
        dest.writeString(this.ref_user_uid);
        dest.writeString(this.ref_user_code);
        dest.writeString(this.mobile);
        dest.writeString(this.delivery_address);
        dest.writeInt(this.invitation_number);
        dest.writeString(this.image_url);
        dest.writeString(this.author_url);
        dest.writeString(this.account_page_url);
        dest.writeString(this.phone_number);
        dest.writeString(this.emergency_phone);
        dest.writeString(this.information);
        dest.writeByte(this.first_login ? (byte) 1 : (byte) 0);
        dest.writeString(this.cert_no);
        dest.writeString(this.account_name);
        dest.writeString(this.real_cert_no);
        dest.writeString(this.real_account_name);
        dest.writeLong(this.created_at);
        dest.writeString(this.auth_type);
        dest.writeInt(this.cert_type);
        // writeParcelable stores the nested object's class name before its data, or a null marker
        // when account_quality is null, so the reader can rebuild the object or return null.
        dest.writeParcelable(this.account_quality, flags);
        dest.writeInt(this.official_cert_status);
        dest.writeString(this.official_cert_info);
        dest.writeInt(this.face_cert);
        dest.writeString(this.cert_information);
        dest.writeString(this.account_background_img);
        dest.writeInt(this.virtual_type);
        dest.writeString(this.alipay_no);
        dest.writeLong(this.total_score);
        dest.writeLong(this.obtain_score);
        dest.writeLong(this.expired_score);
        dest.writeInt(this.score_level);
        dest.writeString(this.university);
        dest.writeString(this.university_detail_idstr);
        dest.writeString(this.sex);
        dest.writeString(this.xingzuo);
        dest.writeString(this.residence);
        dest.writeString(this.residence_detail_idstr);
        dest.writeInt(this.user_rights_status);
        dest.writeInt(this.old_phone_valid);
        dest.writeString(this.third_party_no);
        dest.writeInt(this.need_login_check);
    }

    /**
     * achievement_name is read by neither writeToParcel nor the Parcel constructor, so a bean
     * rebuilt from a Parcel has it as null. Java serialization, which takes all non-transient
     * fields, does keep it.
     */
    private String achievement_name;

    public void setAchievement_name(String achievement_name) {
        this.achievement_name = achievement_name;
    }
}
