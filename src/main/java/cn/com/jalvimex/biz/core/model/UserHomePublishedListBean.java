/*
 * Wraps a list of published-content entries so the list can pass through a Parcel or Java
 * serialization. The outer writeToParcel writes the list as a typed list, and the Parcel
 * constructor rebuilds it through the entry CREATOR. Each entry carries five strings, parceled in
 * the order id, metadata_id, list_title, channel_name, url, which differs from the declaration
 * order. The no-argument constructors leave every field null until a setter is called.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 用户发布内容
 **/
public class UserHomePublishedListBean implements Serializable, Parcelable {
	private static final long serialVersionUID = -735093762108567180L;

	/**
	 * Stays null until set; a null list written to a parcel comes back as null, not as an empty
	 * list.
	 */
	private ArrayList<UserHomePublishedBean> article_list;

	public UserHomePublishedListBean() {
	}

	public ArrayList<UserHomePublishedBean> getArticle_list() {
		return article_list;
	}

	public void setArticle_list(ArrayList<UserHomePublishedBean> article_list) {
		this.article_list = article_list;
	}

	/**
	 * A single published item holding five strings; parceled on its own through its CREATOR.
	 */
	public static class UserHomePublishedBean implements Serializable,Parcelable{
		private static final long serialVersionUID = -1578854442897009380L;

		/**
		 * id
		 */
		private String id;

		/**
		 * metadata_id
		 */
		private String metadata_id;

		/**
		 * url
		 */
		private String url;

		/**
		 * list_title
		 */
		private String list_title;

		/**
		 * channel_name
		 */
		private String channel_name;

		public UserHomePublishedBean() {
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getMetadata_id() {
			return metadata_id;
		}

		public void setMetadata_id(String metadata_id) {
			this.metadata_id = metadata_id;
		}

		public String getList_title() {
			return list_title;
		}

		public void setList_title(String list_title) {
			this.list_title = list_title;
		}

		public String getChannel_name() {
			return channel_name;
		}

		public void setChannel_name(String channel_name) {
			this.channel_name = channel_name;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}


		public static final Parcelable.Creator<UserHomePublishedBean> CREATOR = new Parcelable
				.Creator<UserHomePublishedBean>() {
			@Override
			public UserHomePublishedBean createFromParcel(Parcel source) {
				return new UserHomePublishedBean(source);
			}

			@Override
			public UserHomePublishedBean[] newArray(int size) {
				return new UserHomePublishedBean[size];
			}
		};

		/**
		 * Reads url last even though it is declared third; this must match the write sequence in
		 * writeToParcel.
		 */
		public UserHomePublishedBean(Parcel in) {
			this.id = in.readString();
			this.metadata_id = in.readString();
			this.list_title = in.readString();
			this.channel_name = in.readString();
			this.url = in.readString();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Order id, metadata_id, list_title, channel_name, url is the contract with the Parcel
			// constructor above.
			dest.writeString(this.id);
			dest.writeString(this.metadata_id);
			dest.writeString(this.list_title);
			dest.writeString(this.channel_name);
			dest.writeString(this.url);
		}
	}


	/**
	 * createTypedArrayList builds a new ArrayList from the size written by writeTypedList and each
	 * element through the entry CREATOR.
	 */
	public UserHomePublishedListBean(Parcel in) {
		this.article_list = in.createTypedArrayList(UserHomePublishedBean.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the size followed by each entry's own writeToParcel output.
		dest.writeTypedList(this.article_list);
	}

	public static final Creator<UserHomePublishedListBean> CREATOR = new Creator<UserHomePublishedListBean>() {
		@Override
		public UserHomePublishedListBean createFromParcel(Parcel source) {
			return new UserHomePublishedListBean(source);
		}

		@Override
		public UserHomePublishedListBean[] newArray(int size) {
			return new UserHomePublishedListBean[size];
		}
	};
}
