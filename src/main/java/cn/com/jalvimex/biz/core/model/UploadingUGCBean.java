/*
 * Describes one user upload in progress: a local id, image and video paths, a description,
 * subtitle lines, a place name, coordinates kept as strings, and a progress value. It moves
 * between components as a Parcelable or through Java serialization. writeToParcel and the Parcel
 * constructor handle all nine fields in one fixed order, so a field added to one must be added to
 * the other at the same position.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UploadingUGCBean implements java.io.Serializable, Parcelable {
	private static final long serialVersionUID = -7645290485906850680L;
	
	private String localId;
	private String imagePath;
	private String videoPath;
	private String videoDescribe;
	private List<String> subtitles;
	private String location;
	/**
	 * Longitude and latitude are plain strings here, so any parsing into numbers falls to the
	 * caller.
	 */
	private String longitude;
	private String latitude;
	/**
	 * No range is enforced on progress; whatever setProgress stores is parceled unchanged.
	 */
	private float progress;
	
	public UploadingUGCBean(Parcel in) {
		localId = in.readString();
		imagePath = in.readString();
		videoPath = in.readString();
		videoDescribe = in.readString();
		// createStringArrayList pairs with writeStringList in writeToParcel and builds a new list
		// from the written strings.
		subtitles = in.createStringArrayList();
		location = in.readString();
		longitude = in.readString();
		latitude = in.readString();
		progress = in.readFloat();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<UploadingUGCBean> CREATOR
	= new Parcelable.Creator<UploadingUGCBean>() {
		public UploadingUGCBean createFromParcel(Parcel in) {
			return new UploadingUGCBean(in);
		}
		
		public UploadingUGCBean[] newArray(int size) {
			return new UploadingUGCBean[size];
		}
	};

	public String getImagePath() {
		return imagePath;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLocalId() {
		return localId;
	}

	public String getLocation() {
		return location;
	}

	public String getLongitude() {
		return longitude;
	}

	public float getProgress() {
		return progress;
	}

	public List<String> getSubtitles() {
		return subtitles;
	}

	public String getVideoDescribe() {
		return videoDescribe;
	}

	public String getVideoPath() {
		return videoPath;
	}


	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLocalId(String localId) {
		this.localId = localId;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setProgress(float progress) {
		this.progress = progress;
	}

	public void setSubtitles(List<String> subtitles) {
		this.subtitles = subtitles;
	}

	public void setVideoDescribe(String videoDescribe) {
		this.videoDescribe = videoDescribe;
	}

	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flag) {
		// Order must mirror the constructor: localId, imagePath, videoPath, videoDescribe,
		// subtitles, location, longitude, latitude, progress.
		parcel.writeString(localId);
		parcel.writeString(imagePath);
		parcel.writeString(videoPath);
		parcel.writeString(videoDescribe);
		parcel.writeStringList(subtitles);
		parcel.writeString(location);
		parcel.writeString(longitude);
		parcel.writeString(latitude);
		parcel.writeFloat(progress);
	}
	
}
