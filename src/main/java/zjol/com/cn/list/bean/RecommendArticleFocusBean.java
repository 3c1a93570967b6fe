/*
 * Holds the content for a recommended focus area: three nullable article lists, a nullable list of
 * article lists for marquee rows, a carousel flag, three image or link strings and a picture-mode
 * number. It is Java-serializable and Android-parcelable, and as InsertData it reports the fixed
 * insert position 1. The Parcel constructor reads fields in the exact order writeToParcel writes
 * them, so both must change together. marquee_list is parceled with its own size prefix and a -1
 * marker so that null and empty stay distinct.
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
 * 推荐聚焦数据
 */
public class RecommendArticleFocusBean implements InsertData, Serializable, Parcelable {

    /**
     * Fixed UID keeps Java-serialized copies readable across builds; changing it invalidates them.
     */
    private static final long serialVersionUID = 3885909203951217564L;

    @Nullable
    private List<ArticleBean> elements;
    @Nullable
    private List<ArticleBean> elements2;
    @Nullable
    private List<ArticleBean> elements3;
    @Nullable
    private List<List<ArticleBean>> marquee_list;
    private boolean focus_carousel;
    @Nullable
    private String bg_down_image_url;
    @Nullable
    private String custom_bg_down_image_url;
    @Nullable
    private String channel_down_pic_link_url;
    private int focus_pic_mode;

    public RecommendArticleFocusBean() {
    }

    /**
     * Each list is created empty first because readList appends into the list it is given rather
     * than returning a new one.
     */
    public RecommendArticleFocusBean(Parcel in) {
        this.elements = new ArrayList<>();
        in.readList(this.elements, ArticleBean.class.getClassLoader());
        this.elements2 = new ArrayList<>();
        in.readList(this.elements2, ArticleBean.class.getClassLoader());
        this.elements3 = new ArrayList<>();
        in.readList(this.elements3, ArticleBean.class.getClassLoader());
        // This is the size prefix written by writeToParcel: -1 means marquee_list was null, and 0
        // or more is the number of inner lists that follow.
        int elementSize = in.readInt();
        if (elementSize == -1) {
            this.marquee_list = null;
        } else {
            this.marquee_list = new ArrayList<>();
            // For example, a prefix of 2 runs this loop twice, each pass reading one inner list
            // written by writeList, so the outer list keeps its order.
            for (int i = 0; i < elementSize; i++) {
                List<ArticleBean> elements = new ArrayList<>();
                in.readList(elements, ArticleBean.class.getClassLoader());
                this.marquee_list.add(elements);
            }
        }
        // Any non-zero byte is true, matching the 1 or 0 that writeToParcel stores.
        this.focus_carousel = in.readByte() != 0;
        this.bg_down_image_url = in.readString();
        this.custom_bg_down_image_url = in.readString();
        this.channel_down_pic_link_url = in.readString();
        this.focus_pic_mode = in.readInt();
    }

    @Nullable
    public List<ArticleBean> getElements() {
        return elements;
    }

    public void setElements(@Nullable List<ArticleBean> elements) {
        this.elements = elements;
    }

    @Nullable
    public List<ArticleBean> getElements2() {
        return elements2;
    }

    public void setElements2(@Nullable List<ArticleBean> elements2) {
        this.elements2 = elements2;
    }

    @Nullable
    public List<ArticleBean> getElements3() {
        return elements3;
    }

    public void setElements3(@Nullable List<ArticleBean> elements3) {
        this.elements3 = elements3;
    }

    @Nullable
    public List<List<ArticleBean>> getMarquee_list() {
        return marquee_list;
    }

    public void setMarquee_list(@Nullable List<List<ArticleBean>> marquee_list) {
        this.marquee_list = marquee_list;
    }

    public boolean isFocus_carousel() {
        return focus_carousel;
    }

    public void setFocus_carousel(boolean focus_carousel) {
        this.focus_carousel = focus_carousel;
    }

    @Nullable
    public String getBg_down_image_url() {
        return bg_down_image_url;
    }

    public void setBg_down_image_url(@Nullable String bg_down_image_url) {
        this.bg_down_image_url = bg_down_image_url;
    }

    @Nullable
    public String getCustom_bg_down_image_url() {
        return custom_bg_down_image_url;
    }

    public void setCustom_bg_down_image_url(@Nullable String custom_bg_down_image_url) {
        this.custom_bg_down_image_url = custom_bg_down_image_url;
    }

    @Nullable
    public String getChannel_down_pic_link_url() {
        return channel_down_pic_link_url;
    }

    public void setChannel_down_pic_link_url(@Nullable String channel_down_pic_link_url) {
        this.channel_down_pic_link_url = channel_down_pic_link_url;
    }

    public int getFocus_pic_mode() {
        return focus_pic_mode;
    }

    public void setFocus_pic_mode(int focus_pic_mode) {
        this.focus_pic_mode = focus_pic_mode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // written with writeList so the constructor's readList can read it back
        dest.writeList(this.elements);
        // elements2 and elements3 follow elements in the same order the constructor reads them.
        dest.writeList(this.elements2);
        dest.writeList(this.elements3);
        // A null marquee_list is marked with -1 so the constructor can restore null; an empty list
        // writes 0 and comes back as an empty list.
        if (this.marquee_list == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(this.marquee_list.size());
            for (List<ArticleBean> elements : this.marquee_list) {
                dest.writeList(elements);
            }
        }
        // The remaining fields follow the marquee block; their order here must match the
        // constructor's reads after the loop.
        dest.writeByte((byte) (this.focus_carousel ? 1 : 0));
        dest.writeString(this.bg_down_image_url);
        dest.writeString(this.custom_bg_down_image_url);
        dest.writeString(this.channel_down_pic_link_url);
        dest.writeInt(this.focus_pic_mode);
    }

    /**
     * Android finds this static CREATOR by name to rebuild instances; newArray only allocates an
     * array of nulls.
     */
    public static final Parcelable.Creator<RecommendArticleFocusBean> CREATOR = new Parcelable.Creator<RecommendArticleFocusBean>() {
        @Override
        public RecommendArticleFocusBean createFromParcel(Parcel source) {
            return new RecommendArticleFocusBean(source);
        }

        @Override
        public RecommendArticleFocusBean[] newArray(int size) {
            return new RecommendArticleFocusBean[size];
        }
    };

    /**
     * Returns the constant 1 for every instance, whatever the lists hold.
     */
    @Override
    public int getInsertPosition() {
        return 1;
    }
}
