/*
 * Gathers the parts of one channel's list in a single holder: regular, top, hot and collected
 * articles, the channel description, fan and focus lists, several recommendation blocks, ads, a
 * live forecast and the has_more paging flag. Every field is a private slot with a plain getter
 * and setter that does no validation and no copying. Callers get back the same list instances that
 * were set, and any field that was never assigned is null, or false for has_more.
 */
package zjol.com.cn.news.home.bean;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.FocusBean;
import cn.com.jalvimex.biz.core.model.UserInfoBean;

import java.util.List;

import zjol.com.cn.list.bean.ListAdBean;
import zjol.com.cn.list.bean.LiveRecommendBean;
import zjol.com.cn.list.bean.RecommendArticleFocusBean;
import zjol.com.cn.list.bean.RecommendArticleHotNewsBean;
import zjol.com.cn.list.bean.RecommendArticleNewsBean;
import zjol.com.cn.list.bean.RecommendArticleVideoBean;
import zjol.com.cn.list.bean.RecommendCommentBean;
import zjol.com.cn.list.bean.RecommendH5Bean;
import zjol.com.cn.list.bean.RecommendLiveForecastBean;
import zjol.com.cn.list.bean.RecommendTopicBean;

/**
 * 频道内所有列表
 */
public class DataArticleList {

    /**
     * Main article list of the channel, kept apart from the top, hot and collected lists.
     */
    private List<ArticleBean> article_list;
    private ItemChannelBean channel;
    private List<UserInfoBean> fan_list;
    private List<FocusBean> focus_list;
    /**
     * Defaults to false when never set; read through isHas_more, which puts the is prefix in front
     * of the field name.
     */
    private boolean has_more;
    private List<ArticleBean> hot_news;
    private List<ArticleBean> collection_list;

    public List<ArticleBean> getTop_article_list() {
        return top_article_list;
    }

    public void setTop_article_list(List<ArticleBean> top_article_list) {
        this.top_article_list = top_article_list;
    }

    /**
     * Declared after its accessors, which Java allows; it is still an ordinary instance field.
     */
    private List<ArticleBean> top_article_list;

    public List<ListAdBean> getRecommend_advertisement() {
        return recommend_advertisement;
    }

    public void setRecommend_advertisement(List<ListAdBean> recommend_advertisement) {
        this.recommend_advertisement = recommend_advertisement;
    }

    /**
     * Ad entries sit in their own list with their own element type, apart from the articles.
     */
    private List<ListAdBean> recommend_advertisement;

    /**
     * Separate from hot_news: this one holds RecommendArticleHotNewsBean items, the other plain
     * ArticleBean items.
     */
    private List<RecommendArticleHotNewsBean> hot_news_recommend;

    private List<RecommendArticleNewsBean> recommend_news;

    /**
     * A single object, not a list, unlike most other recommendation fields.
     */
    private RecommendArticleFocusBean recommend_focus;

    public List<RecommendArticleVideoBean> getRecommend_video() {
        return recommend_video;
    }

    public void setRecommend_video(List<RecommendArticleVideoBean> recommend_video) {
        this.recommend_video = recommend_video;
    }

    private List<RecommendArticleVideoBean> recommend_video;

    public List<RecommendH5Bean> getRecommend_release() {
        return recommend_release;
    }

    public void setRecommend_release(List<RecommendH5Bean> recommend_release) {
        this.recommend_release = recommend_release;
    }

    /**
     * Despite the release name, its elements are RecommendH5Bean.
     */
    private List<RecommendH5Bean> recommend_release;

    public List<LiveRecommendBean> getRecommend_list() {
        return recommend_list;
    }

    public void setRecommend_list(List<LiveRecommendBean> recommend_list) {
        this.recommend_list = recommend_list;
    }

    /**
     * Holds LiveRecommendBean items, although its name does not say live.
     */
    private List<LiveRecommendBean> recommend_list;

    public List<ArticleBean> getCollection_list() {
        return collection_list;
    }

    public RecommendLiveForecastBean getForecast_list() {
        return forecast_list;
    }

    public void setForecast_list(RecommendLiveForecastBean forecast_list) {
        this.forecast_list = forecast_list;
    }

    /**
     * Holds one RecommendLiveForecastBean, not a list, despite the _list suffix.
     */
    private RecommendLiveForecastBean forecast_list;

    public void setCollection_list(List<ArticleBean> collection_list) {
        this.collection_list = collection_list;
    }

    public List<RecommendTopicBean> getRecommend_topic() {
        return recommend_topic;
    }

    public void setRecommend_topic(List<RecommendTopicBean> recommend_topic) {
        this.recommend_topic = recommend_topic;
    }

    private List<RecommendTopicBean> recommend_topic;

    public RecommendCommentBean getRecommend_comment() {
        return recommend_comment;
    }

    public void setRecommend_comment(RecommendCommentBean recommend_comment) {
        this.recommend_comment = recommend_comment;
    }

    /**
     * A single comment recommendation object rather than a list.
     */
    private RecommendCommentBean recommend_comment;

    public RecommendArticleFocusBean getRecommend_focus() {
        return recommend_focus;
    }

    public void setRecommend_focus(RecommendArticleFocusBean recommend_focus) {
        this.recommend_focus = recommend_focus;
    }



    public List<RecommendArticleNewsBean> getRecommend_news() {
        return recommend_news;
    }

    public void setRecommend_news(List<RecommendArticleNewsBean> recommend_news) {
        this.recommend_news = recommend_news;
    }



    public List<RecommendArticleHotNewsBean> getHot_news_recommend() {
        return hot_news_recommend;
    }

    public void setHot_news_recommend(List<RecommendArticleHotNewsBean> hot_news_recommend) {
        this.hot_news_recommend = hot_news_recommend;
    }


    public List<ArticleBean> getArticle_list() {
        return article_list;
    }

    public void setArticle_list(List<ArticleBean> article_list) {
        this.article_list = article_list;
    }

    public ItemChannelBean getChannel() {
        return channel;
    }

    public void setChannel(ItemChannelBean channel) {
        this.channel = channel;
    }

    public List<UserInfoBean> getFan_list() {
        return fan_list;
    }

    public void setFan_list(List<UserInfoBean> fan_list) {
        this.fan_list = fan_list;
    }

    public List<FocusBean> getFocus_list() {
        return focus_list;
    }

    public void setFocus_list(List<FocusBean> focus_list) {
        this.focus_list = focus_list;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public List<ArticleBean> getHot_news() {
        return hot_news;
    }

    public void setHot_news(List<ArticleBean> hot_news) {
        this.hot_news = hot_news;
    }
}
