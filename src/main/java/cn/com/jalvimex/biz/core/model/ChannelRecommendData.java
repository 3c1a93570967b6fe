/*
 * Holds the two nullable ugc_retrieved_to_article strings, text and url, and moves them by Java
 * serialization or through a Parcel. The Parcel constructor, reached through CREATOR, reads text
 * then url, the order writeToParcel writes them, and ChannelRecommendCircleSelectedBean nests this
 * type with writeParcelable.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.io.Serializable;

public class ChannelRecommendData implements Serializable, Parcelable {
    private static final long serialVersionUID = 3519021984583731860L;
    @Nullable private String ugc_retrieved_to_article_text;
    @Nullable private String ugc_retrieved_to_article_url;

    /**
     * Leaves both strings null until the setters run.
     */
    public ChannelRecommendData() {
    }

    public ChannelRecommendData(Parcel in) {
        ugc_retrieved_to_article_text = in.readString();
        ugc_retrieved_to_article_url = in.readString();
    }

    @Nullable
    public String getUgc_retrieved_to_article_text() {
        return ugc_retrieved_to_article_text;
    }

    @Nullable
    public String getUgc_retrieved_to_article_url() {
        return ugc_retrieved_to_article_url;
    }

    public void setUgc_retrieved_to_article_text(@Nullable String ugc_retrieved_to_article_text) {
        this.ugc_retrieved_to_article_text = ugc_retrieved_to_article_text;
    }

    public void setUgc_retrieved_to_article_url(@Nullable String ugc_retrieved_to_article_url) {
        this.ugc_retrieved_to_article_url = ugc_retrieved_to_article_url;
    }

    public static final Creator<ChannelRecommendData> CREATOR = new Creator<ChannelRecommendData>() {
        @Override
        public ChannelRecommendData createFromParcel(Parcel in) {
            return new ChannelRecommendData(in);
        }

        @Override
        public ChannelRecommendData[] newArray(int size) {
            return new ChannelRecommendData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the text before the url; a null stays null through the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ugc_retrieved_to_article_text);
        dest.writeString(ugc_retrieved_to_article_url);
    }
}
