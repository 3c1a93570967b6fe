package zjol.com.cn.player.utils;

import java.util.ArrayList;
import java.util.List;

import cn.com.jalvimex.biz.core.model.ArticleBean;

/**
 * Hands a feed's list over to the short-video player page opened from it. Lists are too large for
 * the intent extras, so the feed stores them here before navigating and the player reads them once
 * and clears its slot.
 */
public class FeedCache {

    private static final FeedCache instance = new FeedCache();

    /** The list of the feed the player was opened from (focus feed, local drafts). */
    private List<ArticleBean> articleList;
    /** The recommend feed's list, read by the recommend player. */
    private List<ArticleBean> recommendList;
    /** The topic feed's list, read by the topic player. */
    private List<ArticleBean> topicList;
    /** The same-city list with its start position. */
    private PositionArrayList<ArticleBean> sameCityList;

    private FeedCache() {
    }

    public static FeedCache getInstance() {
        return instance;
    }

    public List<ArticleBean> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<ArticleBean> articleList) {
        this.articleList = articleList;
    }

    /** Stores the article list; the caller's list is copied so later edits of its adapter stay out. */
    public void setArticles(List<ArticleBean> articles) {
        this.articleList = articles == null ? null : new ArrayList<>(articles);
    }

    /** Stores the article list of a feed. */
    public void setData(List<ArticleBean> data) {
        setArticles(data);
    }

    /** Stores the articles of a mixed feed list; entries that are not articles are left out. */
    public void setDataList(List<?> dataList) {
        if (dataList == null) {
            this.articleList = null;
            return;
        }
        List<ArticleBean> articles = new ArrayList<>();
        for (Object item : dataList) {
            if (item instanceof ArticleBean) {
                articles.add((ArticleBean) item);
            }
        }
        this.articleList = articles;
    }

    public List<ArticleBean> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<ArticleBean> recommendList) {
        this.recommendList = recommendList;
    }

    /** Stores the recommend feed's list for the recommend player. */
    public void put(List<ArticleBean> recommendList) {
        this.recommendList = recommendList == null ? null : new ArrayList<>(recommendList);
    }

    public List<ArticleBean> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<ArticleBean> topicList) {
        this.topicList = topicList;
    }

    public PositionArrayList<ArticleBean> getSameCityList() {
        return sameCityList;
    }

    public void setSameCityList(PositionArrayList<ArticleBean> sameCityList) {
        this.sameCityList = sameCityList;
    }
}
