package zjol.com.cn.list.bean;

import java.io.Serializable;

/**
 * An entry of a news list's recommend_release (DataArticleList of the news home); no caller reads its fields.
 */
public class RecommendH5Bean implements Serializable {
}
