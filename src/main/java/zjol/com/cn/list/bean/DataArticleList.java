/*
 * Carries one page of list data between components: a channel, several article lists, paging
 * flags, ad lists and a set of optional recommendation blocks. It moves by Android Parcel or by
 * Java serialization, and outside parceling it is only plain getters and setters. The Parcel
 * constructor and writeToParcel form one protocol. Each field is written and read in the same
 * fixed sequence, with matching pairs of Parcel calls. Adding, removing or reordering a field
 * therefore means changing both methods in step.
 */
package zjol.com.cn.list.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ad.AdInfo;
import cn.com.jalvimex.biz.core.model.ad.HzAdInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataArticleList implements Serializable, Parcelable {

    /**
     * Fixed so that Java-serialized copies stay readable while this value is unchanged.
     */
    private static final long serialVersionUID = 8826704798501198499L;
    @Nullable
    private ItemChannelBean channel;
    @Nullable
    private List<ArticleBean> article_list;
    @Nullable
    private List<ArticleBean> two_article_list;

    @Nullable
    private List<ArticleBean> collection_list;// 稍后播放集合

    private boolean has_more;
    private boolean two_has_more;
    private int query_city_type;

    @Nullable
    private RecommendArticleFocusBean recommend_focus;
    @Nullable
    private RecommendLiveForecastBean forecast_list;//直播预告

    @Nullable
    private List<AdInfo> adInfoList;
    @Nullable
    private List<HzAdInfo> hzAdInfoList;
    @Nullable
    private List<RecommendArticleFocusBean> recommend_zmdlb_news;
    @Nullable
    private List<ArticleBean> recommend_yayun_focus;
    @Nullable
    private RecommendAsianGamesBannerBean recommendAsianGamesBannerBean;
    /**
     * Field initializers run before the constructor body, so the Parcel constructor replaces this
     * -1 with whatever int was parceled. After a round trip, -1 remains only if -1 was the value
     * written.
     */
    private int recommend_yayun_days= -1;
    @Nullable
    private String recommend_yayun_left_pic;
    @Nullable
    private String recommend_yayun_right_pic;
    @Nullable
    private String recommend_yayun_right_up_pic;

    @Nullable
    private List<ArticleBean> recommend_event_focus;
    @Nullable
    private String nav_html_content;
    private int nav_html_height;
    @Nullable
    private RecommendEventFocusBean recommendEventFocusBean;

    /**
     * Each list read with readList is first given a fresh ArrayList, because readList adds into an
     * existing list. So a list that was null when written comes back empty, not null. Example:
     * article_list null → writeList writes count -1 → readList adds nothing → empty list.
     */
    public DataArticleList(Parcel in) {
        // readParcelable returns null when writeParcelable wrote a null marker, so channel and the
        // other single objects keep their null across a parcel.
        channel = in.readParcelable(ItemChannelBean.class.getClassLoader());
        article_list = new ArrayList<>();
        in.readList(article_list, ArticleBean.class.getClassLoader());
        two_article_list = new ArrayList<>();
        in.readList(two_article_list, ArticleBean.class.getClassLoader());
        collection_list = new ArrayList<>();
        in.readList(collection_list, ArticleBean.class.getClassLoader());
        // Each boolean arrives as one byte, and any nonzero byte counts as true. Example: the 1
        // written for a true has_more reads back as true.
        has_more = in.readByte() != 0;
        two_has_more = in.readByte() != 0;
        query_city_type = in.readInt();
        recommend_focus = in.readParcelable( RecommendArticleFocusBean.class.getClassLoader());
        forecast_list = in.readParcelable(RecommendLiveForecastBean.class.getClassLoader());
        // Unlike readList, readArrayList returns null when writeList wrote a null list. So
        // adInfoList and hzAdInfoList keep null across a parcel, while the readList fields turn
        // null into empty.
        adInfoList = in.readArrayList(AdInfo.class.getClassLoader());
        hzAdInfoList = in.readArrayList(HzAdInfo.class.getClassLoader());
        // createTypedArrayList builds each element through the element type's CREATOR and pairs
        // only with writeTypedList. A null list written that way comes back as null.
        recommend_zmdlb_news = in.createTypedArrayList(RecommendArticleFocusBean.CREATOR);
        recommend_yayun_focus = new ArrayList<>();
        in.readList(recommend_yayun_focus, ArticleBean.class.getClassLoader());
        recommendAsianGamesBannerBean = in.readParcelable(RecommendAsianGamesBannerBean.class.getClassLoader());
        recommend_yayun_days = in.readInt();
        recommend_yayun_left_pic = in.readString();
        recommend_yayun_right_pic = in.readString();
        recommend_yayun_right_up_pic = in.readString();
        recommend_event_focus = new ArrayList<>();
        in.readList(recommend_event_focus, ArticleBean.class.getClassLoader());
        // The HTML string and its int height travel as a pair. The height is 0 when it was never
        // set.
        nav_html_content = in.readString();
        nav_html_height = in.readInt();
        recommendEventFocusBean = in.readParcelable(RecommendEventFocusBean.class.getClassLoader());
    }

    /**
     * Android finds this static CREATOR by name to rebuild instances. createFromParcel delegates
     * to the Parcel constructor, and newArray gives typed arrays for Parcel array reads.
     */
    public static final Creator<DataArticleList> CREATOR = new Creator<DataArticleList>() {
        @Override
        public DataArticleList createFromParcel(Parcel in) {
            return new DataArticleList(in);
        }

        @Override
        public DataArticleList[] newArray(int size) {
            return new DataArticleList[size];
        }
    };

    @Nullable
    public List<AdInfo> getAdInfoList() {
        return adInfoList;
    }

    /**
     * Getters return the stored list objects themselves, so a caller that changes a returned list
     * changes this bean.
     */
    @Nullable
    public List<ArticleBean> getArticle_list() {
        return article_list;
    }

    @Nullable
    public ItemChannelBean getChannel() {
        return channel;
    }

    @Nullable
    public List<ArticleBean> getCollection_list() {
        return collection_list;
    }

    @Nullable
    public RecommendLiveForecastBean getForecast_list() {
        return forecast_list;
    }

    @Nullable
    public List<HzAdInfo> getHzAdInfoList() {
        return hzAdInfoList;
    }

    @Nullable
    public String getNav_html_content() {
        return nav_html_content;
    }

    public int getNav_html_height() {
        return nav_html_height;
    }

    public int getQuery_city_type() {
        return query_city_type;
    }

    @Nullable
    public RecommendAsianGamesBannerBean getRecommendAsianGamesBannerBean() {
        return recommendAsianGamesBannerBean;
    }

    @Nullable
    public RecommendEventFocusBean getRecommendEventFocusBean() {
        return recommendEventFocusBean;
    }

    @Nullable
    public List<ArticleBean> getRecommend_event_focus() {
        return recommend_event_focus;
    }

    @Nullable
    public RecommendArticleFocusBean getRecommend_focus() {
        return recommend_focus;
    }

    public int getRecommend_yayun_days() {
        return recommend_yayun_days;
    }

    @Nullable
    public List<ArticleBean> getRecommend_yayun_focus() {
        return recommend_yayun_focus;
    }

    @Nullable
    public String getRecommend_yayun_left_pic() {
        return recommend_yayun_left_pic;
    }

    @Nullable
    public String getRecommend_yayun_right_pic() {
        return recommend_yayun_right_pic;
    }

    @Nullable
    public String getRecommend_yayun_right_up_pic() {
        return recommend_yayun_right_up_pic;
    }

    @Nullable
    public List<RecommendArticleFocusBean> getRecommend_zmdlb_news() {
        return recommend_zmdlb_news;
    }

    @Nullable
    public List<ArticleBean> getTwo_article_list() {
        return two_article_list;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public boolean isTwo_has_more() {
        return two_has_more;
    }

    /**
     * Setters keep the caller's reference as given, with no copy, and accept null.
     */
    public void setAdInfoList(@Nullable List<AdInfo> adInfoList) {
        this.adInfoList = adInfoList;
    }

    public void setArticle_list(@Nullable List<ArticleBean> article_list) {
        this.article_list = article_list;
    }

    public void setChannel(@Nullable ItemChannelBean channel) {
        this.channel = channel;
    }

    public void setCollection_list(@Nullable List<ArticleBean> collection_list) {
        this.collection_list = collection_list;
    }

    public void setForecast_list(@Nullable RecommendLiveForecastBean forecast_list) {
        this.forecast_list = forecast_list;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public void setHzAdInfoList(@Nullable List<HzAdInfo> hzAdInfoList) {
        this.hzAdInfoList = hzAdInfoList;
    }

    public void setNav_html_content(@Nullable String nav_html_content) {
        this.nav_html_content = nav_html_content;
    }

    public void setNav_html_height(int nav_html_height) {
        this.nav_html_height = nav_html_height;
    }

    public void setQuery_city_type(int query_city_type) {
        this.query_city_type = query_city_type;
    }

    public void setRecommendAsianGamesBannerBean(@Nullable RecommendAsianGamesBannerBean recommendAsianGamesBannerBean) {
        this.recommendAsianGamesBannerBean = recommendAsianGamesBannerBean;
    }

    public void setRecommendEventFocusBean(@Nullable RecommendEventFocusBean recommendEventFocusBean) {
        this.recommendEventFocusBean = recommendEventFocusBean;
    }

    public void setRecommend_event_focus(@Nullable List<ArticleBean> recommend_event_focus) {
        this.recommend_event_focus = recommend_event_focus;
    }

    public void setRecommend_focus(@Nullable RecommendArticleFocusBean recommend_focus) {
        this.recommend_focus = recommend_focus;
    }

    public void setRecommend_yayun_days(int recommend_yayun_days) {
        this.recommend_yayun_days = recommend_yayun_days;
    }

    public void setRecommend_yayun_focus(@Nullable List<ArticleBean> recommend_yayun_focus) {
        this.recommend_yayun_focus = recommend_yayun_focus;
    }

    public void setRecommend_yayun_left_pic(@Nullable String recommend_yayun_left_pic) {
        this.recommend_yayun_left_pic = recommend_yayun_left_pic;
    }

    public void setRecommend_yayun_right_pic(@Nullable String recommend_yayun_right_pic) {
        this.recommend_yayun_right_pic = recommend_yayun_right_pic;
    }

    public void setRecommend_yayun_right_up_pic(@Nullable String recommend_yayun_right_up_pic) {
        this.recommend_yayun_right_up_pic = recommend_yayun_right_up_pic;
    }

    public void setRecommend_zmdlb_news(@Nullable List<RecommendArticleFocusBean> recommend_zmdlb_news) {
        this.recommend_zmdlb_news = recommend_zmdlb_news;
    }

    public void setTwo_article_list(@Nullable List<ArticleBean> two_article_list) {
        this.two_article_list = two_article_list;
    }

    public void setTwo_has_more(boolean two_has_more) {
        this.two_has_more = two_has_more;
    }

    /**
     * Returns 0: no field written here carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes the object's class name before its fields, or a null marker. The
        // constructor's readParcelable with the matching class loader reverses this.
        dest.writeParcelable(this.channel, flags);
        // lists read back with readList are written with writeList to match its format
        dest.writeList(this.article_list);
        dest.writeList(this.two_article_list);
        dest.writeList(this.collection_list);
        // Each boolean becomes byte 1 or 0. Example: two_has_more false writes 0, and the
        // constructor reads 0 != 0 as false.
        dest.writeByte((byte) (this.has_more ? 1 : 0));
        dest.writeByte((byte) (this.two_has_more ? 1 : 0));
        dest.writeInt(this.query_city_type);
        dest.writeParcelable(this.recommend_focus,flags);
        dest.writeParcelable(this.forecast_list,flags);
        // Both ad lists use plain writeList, the format that readArrayList in the constructor
        // expects.
        dest.writeList(this.adInfoList);
        dest.writeList(this.hzAdInfoList);
        // This must stay writeTypedList because the reader uses createTypedArrayList. The two
        // formats differ, so a different write call here would shift every later field.
        dest.writeTypedList(this.recommend_zmdlb_news);
        dest.writeList(this.recommend_yayun_focus);
        dest.writeParcelable(this.recommendAsianGamesBannerBean,flags);
        // The day count goes between the banner parcelable and the three picture strings, matching
        // the read order in the constructor.
        dest.writeInt(this.recommend_yayun_days);
        dest.writeString(this.recommend_yayun_left_pic);
        dest.writeString(this.recommend_yayun_right_pic);
        dest.writeString(this.recommend_yayun_right_up_pic);
        // Written with writeList and read back into a fresh list with readList, like the other
        // ArticleBean lists.
        dest.writeList(this.recommend_event_focus);
        dest.writeString(this.nav_html_content);
        dest.writeInt(this.nav_html_height);
        // This is the last field written, and the constructor also reads it last. A new field
        // appended here must also be appended at the end of the constructor.
        dest.writeParcelable(this.recommendEventFocusBean, flags);
    }
}
