/*
 * Holds the personal-center configuration: feature switches, two lists of recommended entries, a
 * report link, raw counters, preformatted count strings and a privacy settings object. Instances
 * travel between Android components through a Parcel and can also go through Java serialization.
 * writeToParcel writes the fields in one fixed sequence, and the Parcel constructor reads them
 * back in exactly that sequence, so any field added or moved must change in both places. The
 * nested PersonalRecommend entries are written inside the outer parcel as typed lists using their
 * own CREATOR. The only constructor takes a Parcel.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心配置
 */
public class UserCenterResponse implements Serializable,Parcelable {

    /**
     * Pinned so Java serialization stays compatible when fields change; a different value makes
     * previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -8140631027575083889L;

    /**
     * 更换头像
     */
    public boolean custom_portrait_switch;

    /**
     * 积分商城开关
     */
    public boolean score_mall_switch;

    /**
     * 个人中心-推荐列表
     */
    public List<PersonalRecommend> personal_recommend_list;

    /**
     * 个人中心-推荐列表(从上到下)
     */
    public List<PersonalRecommend> personal_recommend_list_down;

    /**
     * 红包开关
     */
    public boolean personal_my_packet_switch;

    /**
     * 红包账单开关
     */
    public boolean personal_packet_account_switch;
    /**
     * Declared among the public fields but written and read last in the parcel layout; it goes
     * through writeParcelable/readParcelable, so its type must itself be Parcelable.
     */
    private PrivacySettingBean privacy;

    /**
     * Parceled as a plain string directly after the four switches and before the counters, not in
     * declaration order.
     */
    public String	jubao_url;

    /**
     * 作品数量
     */
	private long works_count;

	/**
	 * 关注的人数
	 */
	private long follow_count;

	/**
	 * 粉丝数量
	 */
	private long fans_count;

	/**
	 * 喜欢数量
	 */
	private long liked_count;

	/**
	 * 投稿数量
	 */
	private long common_article_count;

	/**
	 * 作品数量文案
	 */
	private String works_count_general;

	/**
	 * 关注的人数文案
	 */
	private String follow_count_general;

	/**
	 * 粉丝数量文案
	 */
	private String fans_count_general;

	/**
	 * 喜欢数量文案
	 */
	private String liked_count_general;

	/**
	 * 播放数量文案
	 */
	private String play_count_general;

	/**
	 * 好友数量文案
	 */
	private String friends_count_general;

	/**
	 * 投稿数量文案
	 */
	private String common_article_count_general;

	/**
	 * 动态数量文案
	 */
	private String dynamic_count_general;

	/**
	 * 短视频数量文案
	 */
	private String short_video_count_general;

	/**
	 * 我的投诉数量文案
	 */
	private String report_count_general;

	/**
	 * Accessors only hold values: each *_general string is stored independently of its matching
	 * long counter, so setting one never updates the other.
	 */
	public String getReport_count_general() {
		return report_count_general;
	}

	public void setReport_count_general(String report_count_general) {
		this.report_count_general = report_count_general;
	}

	public long getWorks_count() {
		return works_count;
	}

	public void setWorks_count(long works_count) {
		this.works_count = works_count;
	}

	public long getFollow_count() {
		return follow_count;
	}

	public void setFollow_count(long follow_count) {
		this.follow_count = follow_count;
	}

	public long getFans_count() {
		return fans_count;
	}

	public void setFans_count(long fans_count) {
		this.fans_count = fans_count;
	}

	public long getLiked_count() {
		return liked_count;
	}

	public void setLiked_count(long liked_count) {
		this.liked_count = liked_count;
	}

	public long getCommon_article_count() {
		return common_article_count;
	}

	public void setCommon_article_count(long common_article_count) {
		this.common_article_count = common_article_count;
	}

	public String getWorks_count_general() {
		return works_count_general;
	}

	public void setWorks_count_general(String works_count_general) {
		this.works_count_general = works_count_general;
	}

	public String getFollow_count_general() {
		return follow_count_general;
	}

	public void setFollow_count_general(String follow_count_general) {
		this.follow_count_general = follow_count_general;
	}

	public String getFans_count_general() {
		return fans_count_general;
	}

	public void setFans_count_general(String fans_count_general) {
		this.fans_count_general = fans_count_general;
	}

	public String getLiked_count_general() {
		return liked_count_general;
	}

	public void setLiked_count_general(String liked_count_general) {
		this.liked_count_general = liked_count_general;
	}

	public String getPlay_count_general() {
		return play_count_general;
	}

	public void setPlay_count_general(String play_count_general) {
		this.play_count_general = play_count_general;
	}

	public String getFriends_count_general() {
		return friends_count_general;
	}

	public void setFriends_count_general(String friends_count_general) {
		this.friends_count_general = friends_count_general;
	}

	public String getCommon_article_count_general() {
		return common_article_count_general;
	}

	public void setCommon_article_count_general(String common_article_count_general) {
		this.common_article_count_general = common_article_count_general;
	}

	public String getDynamic_count_general() {
		return dynamic_count_general;
	}

	public void setDynamic_count_general(String dynamic_count_general) {
		this.dynamic_count_general = dynamic_count_general;
	}

	public String getShort_video_count_general() {
		return short_video_count_general;
	}

	public void setShort_video_count_general(String short_video_count_general) {
		this.short_video_count_general = short_video_count_general;
	}

	public PrivacySettingBean getPrivacy() {
		return privacy;
	}

	public void setPrivacy(PrivacySettingBean privacy) {
		this.privacy = privacy;
	}

	/**
	 * One recommended entry with public fields, parceled as an int followed by three strings; like
	 * the outer class, its only constructor takes a Parcel.
	 */
	public static class PersonalRecommend implements Serializable,Parcelable{
    	
		private static final long serialVersionUID = 8005179404129468881L;
    	
    	/**
    	 * id
    	 */
    	public int id;
    	
    	/**
    	 * 标题
    	 */
    	public String title;
    	
    	/**
    	 * 图标
    	 */
    	public String pic_url;
    	
    	/**
    	 * 跳转地址
    	 */
    	public String url;



		/**
		 * Looked up by the outer Parcel constructor through readTypedList, so each list element is
		 * rebuilt by the PersonalRecommend(Parcel) constructor.
		 */
		public static final Creator<PersonalRecommend> CREATOR = new Creator<PersonalRecommend>() {
			@Override
			public PersonalRecommend createFromParcel(Parcel source) {
				return new PersonalRecommend(source);
			}

			@Override
			public PersonalRecommend[] newArray(int size) {
				return new PersonalRecommend[size];
			}
		};

		/**
		 * Read order id, title, pic_url, url must mirror writeToParcel below; swapping two strings
		 * would silently exchange their values rather than fail.
		 */
		public PersonalRecommend(Parcel in) {
			this.id = in.readInt();
			this.title = in.readString();
			this.pic_url = in.readString();
			this.url = in.readString();
		}

		/**
		 * Zero means the parcel holds no file descriptors.
		 */
		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Writes id as an int and then the three strings; the Parcel constructor reads them back
		 * in this same sequence.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.id);
			dest.writeString(this.title);
			dest.writeString(this.pic_url);
			dest.writeString(this.url);
		}
	}



	/**
	 * Mirrors writeToParcel field for field; one mismatched type or position misaligns every read
	 * after it. Both list fields are assigned new ArrayLists before reading, so they are never
	 * null after unparceling.
	 */
	public UserCenterResponse(Parcel in) {
		// Booleans travel as one byte; any non-zero byte reads as true, matching the 1/0 written
		// by writeToParcel.
		this.custom_portrait_switch = in.readByte() != 0;
		this.score_mall_switch = in.readByte() != 0;
		this.personal_recommend_list = new ArrayList<PersonalRecommend>();
		// readTypedList fills the list passed in rather than returning one, which is why the list
		// is created just before.
		in.readTypedList(this.personal_recommend_list, PersonalRecommend.CREATOR);
		this.personal_recommend_list_down = new ArrayList<PersonalRecommend>();
		in.readTypedList(this.personal_recommend_list_down, PersonalRecommend.CREATOR);
		this.personal_my_packet_switch = in.readByte() != 0;
		this.personal_packet_account_switch = in.readByte() != 0;
		this.jubao_url = in.readString();
		// Five longs in the order works, follow, fans, liked, common_article, matching the
		// writeLong calls.
		this.works_count = in.readLong();
		this.follow_count = in.readLong();
		this.fans_count = in.readLong();
		this.liked_count = in.readLong();
		this.common_article_count = in.readLong();
		// The ten count strings follow, ending with report_count_general.
		this.works_count_general = in.readString();
		this.follow_count_general = in.readString();
		this.fans_count_general = in.readString();
		this.liked_count_general = in.readString();
		this.play_count_general = in.readString();
		this.friends_count_general = in.readString();
		this.common_article_count_general = in.readString();
		this.dynamic_count_general = in.readString();
		this.short_video_count_general = in.readString();
		this.report_count_general = in.readString();
		// Last item in the parcel; the class loader of PrivacySettingBean is passed so the stored
		// Parcelable can be resolved.
		this.privacy = in.readParcelable(PrivacySettingBean.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Defines the parcel layout that the Parcel constructor reads; keep both in the same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// True is written as byte 1 and false as 0, e.g. an enabled custom_portrait_switch yields
		// 1.
		dest.writeByte(this.custom_portrait_switch ? (byte) 1 : (byte) 0);
		dest.writeByte(this.score_mall_switch ? (byte) 1 : (byte) 0);
		// writeTypedList writes the list size and then each element through
		// PersonalRecommend.writeToParcel.
		dest.writeTypedList(this.personal_recommend_list);
		dest.writeTypedList(this.personal_recommend_list_down);
		dest.writeByte(this.personal_my_packet_switch ? (byte) 1 : (byte) 0);
		dest.writeByte(this.personal_packet_account_switch ? (byte) 1 : (byte) 0);
		dest.writeString(this.jubao_url);
		dest.writeLong(this.works_count);
		dest.writeLong(this.follow_count);
		dest.writeLong(this.fans_count);
		dest.writeLong(this.liked_count);
		dest.writeLong(this.common_article_count);
		dest.writeString(this.works_count_general);
		dest.writeString(this.follow_count_general);
		dest.writeString(this.fans_count_general);
		dest.writeString(this.liked_count_general);
		dest.writeString(this.play_count_general);
		dest.writeString(this.friends_count_general);
		dest.writeString(this.common_article_count_general);
		dest.writeString(this.dynamic_count_general);
		dest.writeString(this.short_video_count_general);
		dest.writeString(this.report_count_general);
		// Written last so it lines up with the final readParcelable in the constructor; flags are
		// passed through unchanged.
		dest.writeParcelable(this.privacy, flags);
	}

	/**
	 * Android finds this public static field by name to rebuild instances and arrays from a
	 * Parcel.
	 */
	public static final Creator<UserCenterResponse> CREATOR = new Creator<UserCenterResponse>() {
		@Override
		public UserCenterResponse createFromParcel(Parcel source) {
			return new UserCenterResponse(source);
		}

		@Override
		public UserCenterResponse[] newArray(int size) {
			return new UserCenterResponse[size];
		}
	};
}
