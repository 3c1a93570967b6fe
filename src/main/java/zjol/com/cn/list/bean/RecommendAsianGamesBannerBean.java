/*
 * Holds data for a themed recommendation banner: a nullable article list, a background image and
 * link URL, three extra picture URLs and a day counter that starts at -1. It is Java-serializable
 * and Android-parcelable, and as InsertData it always reports insert position 1. writeToParcel and
 * the Parcel constructor share one field order that differs from the declaration order. Edits must
 * keep those two methods aligned rather than follow the field list.
 */
package zjol.com.cn.list.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.callbacks.InsertData;
import cn.com.jalvimex.biz.core.model.ArticleBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 亚运会 banner
 */
public class RecommendAsianGamesBannerBean implements InsertData, Serializable, Parcelable {

    /**
     * Fixed UID keeps previously serialized instances readable; changing it breaks their
     * deserialization.
     */
    private static final long serialVersionUID = 6144889931977918891L;

    @Nullable
    private List<ArticleBean> elements;
    @Nullable
    private String bg_down_image_url;
    @Nullable
    private String channel_down_pic_link_url;


    /**
     * 亚运类型专用 --开始
     */

    /**
     * 左侧图片
     */
    @Nullable
    private String recommend_yayun_left_pic;

    /**
     * 右上图片
     */
    @Nullable
    private String recommend_yayun_right_up_pic;

    /**
     * 右侧图片
     */
    @Nullable
    private String recommend_yayun_right_pic;

    /**
     * 第几天
     */
    private int recommend_yayun_days = -1;

    /**
     * 亚运类型专用 --结束
     */

    public RecommendAsianGamesBannerBean() {
    }

    /**
     * The list is created empty first since readList fills the list it is given.
     */
    public RecommendAsianGamesBannerBean(Parcel in) {
        this.elements = new ArrayList<>();
        in.readList(this.elements, ArticleBean.class.getClassLoader());
        this.bg_down_image_url = in.readString();
        this.channel_down_pic_link_url = in.readString();
        // Overwrites the -1 default with whatever value was written, including -1 if the sender
        // never set one.
        this.recommend_yayun_days = in.readInt();
        this.recommend_yayun_left_pic = in.readString();
        // The right picture is read before the right-up picture, mirroring writeToParcel even
        // though the fields are declared the other way round.
        this.recommend_yayun_right_pic = in.readString();
        this.recommend_yayun_right_up_pic = in.readString();
    }

    @Nullable
    public List<ArticleBean> getElements() {
        return elements;
    }

    public void setElements(@Nullable List<ArticleBean> elements) {
        this.elements = elements;
    }

    @Nullable
    public String getBg_down_image_url() {
        return bg_down_image_url;
    }

    public void setBg_down_image_url(@Nullable String bg_down_image_url) {
        this.bg_down_image_url = bg_down_image_url;
    }

    @Nullable
    public String getChannel_down_pic_link_url() {
        return channel_down_pic_link_url;
    }

    public void setChannel_down_pic_link_url(@Nullable String channel_down_pic_link_url) {
        this.channel_down_pic_link_url = channel_down_pic_link_url;
    }

    @Nullable
    public String getRecommend_yayun_left_pic() {
        return recommend_yayun_left_pic;
    }

    public void setRecommend_yayun_left_pic(@Nullable String recommend_yayun_left_pic) {
        this.recommend_yayun_left_pic = recommend_yayun_left_pic;
    }

    @Nullable
    public String getRecommend_yayun_right_up_pic() {
        return recommend_yayun_right_up_pic;
    }

    public void setRecommend_yayun_right_up_pic(@Nullable String recommend_yayun_right_up_pic) {
        this.recommend_yayun_right_up_pic = recommend_yayun_right_up_pic;
    }

    @Nullable
    public String getRecommend_yayun_right_pic() {
        return recommend_yayun_right_pic;
    }

    public void setRecommend_yayun_right_pic(@Nullable String recommend_yayun_right_pic) {
        this.recommend_yayun_right_pic = recommend_yayun_right_pic;
    }

    public int getRecommend_yayun_days() {
        return recommend_yayun_days;
    }

    public void setRecommend_yayun_days(int recommend_yayun_days) {
        this.recommend_yayun_days = recommend_yayun_days;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // written with writeList so the constructor's readList can read it back
        dest.writeList(this.elements);
        dest.writeString(this.bg_down_image_url);
        dest.writeString(this.channel_down_pic_link_url);
        // The day count sits between the two link strings and the three pictures. Moving it here
        // without moving the read in the constructor would shift every later value.
        dest.writeInt(this.recommend_yayun_days);
        dest.writeString(this.recommend_yayun_left_pic);
        dest.writeString(this.recommend_yayun_right_pic);
        dest.writeString(this.recommend_yayun_right_up_pic);

    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances; newArray returns an array
     * of nulls.
     */
    public static final Parcelable.Creator<RecommendAsianGamesBannerBean> CREATOR = new Parcelable.Creator<RecommendAsianGamesBannerBean>() {
        @Override
        public RecommendAsianGamesBannerBean createFromParcel(Parcel source) {
            return new RecommendAsianGamesBannerBean(source);
        }

        @Override
        public RecommendAsianGamesBannerBean[] newArray(int size) {
            return new RecommendAsianGamesBannerBean[size];
        }
    };


    /**
     * Returns 1 for every instance, independent of any field.
     */
    @Override
    public int getInsertPosition() {
        return 1;
    }
}
