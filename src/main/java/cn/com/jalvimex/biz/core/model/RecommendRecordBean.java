/*
 * Records, for one content value, the time it last occurred and how many times it has occurred, in
 * a form that can be parcelled or Java-serialized.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class RecommendRecordBean implements Serializable, Parcelable {
    private static final long serialVersionUID = -3732306305129906798L;
    /**
     * A plain long set from the constructor's time argument. This class attaches no unit or range
     * to it.
     */
    private long lastTime;
    //次数频率
    private int frequency;
    //评论类型或消息类型
    private String content;

    /**
     * Fills all three fields at once. The no-argument constructor instead leaves lastTime and
     * frequency at 0 and content null.
     */
    public RecommendRecordBean(long time, int frequency, String content) {
        this.lastTime = time;
        this.frequency = frequency;
        this.content = content;
    }


    /**
     * Reads a long, an int and a string, the same order writeToParcel writes them in.
     */
    public RecommendRecordBean(Parcel in) {
        lastTime = in.readLong();
        frequency = in.readInt();
        content = in.readString();
    }

    public static final Creator<RecommendRecordBean> CREATOR = new Creator<RecommendRecordBean>() {
        @Override
        public RecommendRecordBean createFromParcel(Parcel in) {
            return new RecommendRecordBean(in);
        }

        @Override
        public RecommendRecordBean[] newArray(int size) {
            return new RecommendRecordBean[size];
        }
    };

    public RecommendRecordBean() {

    }

    public String getContent() {
        return content;
    }

    public long getLastTime() {
        return lastTime;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(lastTime);
        dest.writeInt(frequency);
        dest.writeString(content);
    }
}
