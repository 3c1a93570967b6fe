package zjol.com.cn.list.bean;

import java.io.Serializable;

/**
 * An entry of a news list's hot_news_recommend (DataArticleList of the news home); no caller reads its fields.
 */
public class RecommendArticleHotNewsBean implements Serializable {
}
