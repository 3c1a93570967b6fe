/*
 * Holds the one recommended article a response carries under video_recommend; it stays null until
 * set.
 */
package zjol.com.cn.player.bean;

import cn.com.jalvimex.biz.core.model.ArticleBean;

public class ArticleRecommendBean {
    private ArticleBean video_recommend;

    public ArticleBean getVideo_recommend() {
        return video_recommend;
    }

    public void setVideo_recommend(ArticleBean video_recommend) {
        this.video_recommend = video_recommend;
    }
}
