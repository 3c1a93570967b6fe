/*
 * Holds one page of topic articles and a flag telling whether more exist, so the page can pass
 * between Android components as a Parcelable or through Java serialization. writeToParcel writes
 * the list and then the flag as one byte, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TopicArticleListBean implements java.io.Serializable, Parcelable {
	private static final long serialVersionUID = -2540508644407898849L;
	
	private List<ArticleBean> article_list;
	private boolean has_more;
	
	
	/**
	 * Reads the fields in the exact order writeToParcel wrote them, so changing one side without
	 * the other misreads the parcel.
	 */
	public TopicArticleListBean(Parcel in) {
		article_list = new ArrayList<ArticleBean>();
		in.readList(article_list, ArticleBean.class.getClassLoader());
		// The flag travels as a byte: true is written as 1 and false as 0, and any nonzero byte
		// reads back as true.
		has_more = in.readByte() != 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	public static final Creator<TopicArticleListBean> CREATOR
	= new Creator<TopicArticleListBean>() {
		public TopicArticleListBean createFromParcel(Parcel in) {
			return new TopicArticleListBean(in);
		}
		
		public TopicArticleListBean[] newArray(int size) {
			return new TopicArticleListBean[size];
		}
	};
	
	
	public List<ArticleBean> getArticle_list() {
		return article_list;
	}
	public boolean isHas_more() {
		return has_more;
	}

	public void setArticle_list(List<ArticleBean> article_list) {
		this.article_list = article_list;
	}

	public void setHas_more(boolean has_more) {
		this.has_more = has_more;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flag) {
		parcel.writeList(article_list);
		parcel.writeByte((byte) (has_more ? 1 : 0));
	}

}
