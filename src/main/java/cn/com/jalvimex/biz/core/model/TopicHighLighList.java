/*
 * Wraps a list of highlight entries so it can be passed as a Parcelable or serialized. The list is
 * its only field; writeToParcel writes it with writeList and the Parcel constructor reads it into
 * a new ArrayList.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TopicHighLighList implements java.io.Serializable, Parcelable {
	private static final long serialVersionUID = 6930538876900000011L;
	
	private List<HighLightBean> name;
	
	/**
	 * The no-argument constructor leaves the list null until setName is called.
	 */
	public TopicHighLighList(){}
	
	public TopicHighLighList(Parcel in) {
		name = new ArrayList<HighLightBean>();
		in.readList(name, HighLightBean.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	public static final Creator<TopicHighLighList> CREATOR
	= new Creator<TopicHighLighList>() {
		public TopicHighLighList createFromParcel(Parcel in) {
			return new TopicHighLighList(in);
		}
		
		public TopicHighLighList[] newArray(int size) {
			return new TopicHighLighList[size];
		}
	};

	public List<HighLightBean> getName() {
		return name;
	}

	public void setName(List<HighLightBean> name) {
		this.name = name;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flag) {
		parcel.writeList(name);
	}
}
