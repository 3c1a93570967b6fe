/*
 * Wraps one ArticleBean list behind a getter and setter. Unlike RankTypesBean, it does not
 * implement Serializable.
 */
package zjol.com.cn.tianmu.bean;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import java.util.List;

/**
 * 图文或视频
 */
public class VideoRankBean {

    private List<ArticleBean> videoRankList;

    public List<ArticleBean> getVideoRankList() {
        return videoRankList;
    }

    public void setVideoRankList(List<ArticleBean> videoRankList) {
        this.videoRankList = videoRankList;
    }
}
