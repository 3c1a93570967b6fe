/*
 * Groups four optional nested objects, a CircleData, a ChannelRecommendData, a TopicLabelBean and
 * a FilmBean, into one value sent by Java serialization or inside a Parcel. Each nested object is
 * written with writeParcelable and read with readParcelable, so each of the four types must itself
 * be Parcelable. Any mix of them may be null, since a null slot is written as a marker and read
 * back as null.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.io.Serializable;

public class ChannelRecommendCircleSelectedBean implements Serializable, Parcelable {
    private static final long serialVersionUID = -2623256414601252600L;
    @Nullable private CircleData circle;
    @Nullable private ChannelRecommendData recommendData;
    @Nullable private TopicLabelBean topicLabelBean;
    @Nullable private FilmBean filmBean;

    public ChannelRecommendCircleSelectedBean() {
    }

    /**
     * Reads circle, recommendData, topicLabelBean, then filmBean, the order writeToParcel uses;
     * swapping two lines on one side only would hand each read another class's data.
     */
    public ChannelRecommendCircleSelectedBean(Parcel in) {
        circle = in.readParcelable(CircleData.class.getClassLoader());
        recommendData = in.readParcelable(ChannelRecommendData.class.getClassLoader());
        topicLabelBean = in.readParcelable(TopicLabelBean.class.getClassLoader());
        filmBean = in.readParcelable(FilmBean.class.getClassLoader());
    }

    public static final Creator<ChannelRecommendCircleSelectedBean> CREATOR = new Creator<ChannelRecommendCircleSelectedBean>() {
        @Override
        public ChannelRecommendCircleSelectedBean createFromParcel(Parcel in) {
            return new ChannelRecommendCircleSelectedBean(in);
        }

        @Override
        public ChannelRecommendCircleSelectedBean[] newArray(int size) {
            return new ChannelRecommendCircleSelectedBean[size];
        }
    };

    @Nullable
    public CircleData getCircle() {
        return circle;
    }

    @Nullable
    public FilmBean getFilmBean() {
        return filmBean;
    }

    @Nullable
    public ChannelRecommendData getRecommendData() {
        return recommendData;
    }

    @Nullable
    public TopicLabelBean getTopicLabelBean() {
        return topicLabelBean;
    }

    public void setCircle(@Nullable CircleData circle) {
        this.circle = circle;
    }

    public void setFilmBean(@Nullable FilmBean filmBean) {
        this.filmBean = filmBean;
    }

    public void setRecommendData(@Nullable ChannelRecommendData recommendData) {
        this.recommendData = recommendData;
    }

    public void setTopicLabelBean(@Nullable TopicLabelBean topicLabelBean) {
        this.topicLabelBean = topicLabelBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Passes flags on to each nested writeToParcel; a new field must go at the same position here
     * and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(circle, flags);
        dest.writeParcelable(recommendData, flags);
        dest.writeParcelable(topicLabelBean, flags);
        dest.writeParcelable(filmBean, flags);
    }
}
