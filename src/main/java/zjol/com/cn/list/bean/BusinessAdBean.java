/*
 * An ArticleBean that also implements InsertData, exposing its stored slot through
 * getInsertPosition to whatever inserts it into a feed.
 */
package zjol.com.cn.list.bean;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.callbacks.InsertData;

/**
 * 信息流里的商业广告/策划稿件：一篇文章，另带它在列表中的位置（从 1 起）。
 */
public class BusinessAdBean extends ArticleBean implements InsertData {

    /**
     * 插入位置，从 1 起；大于列表长度时放在末尾。
     */
    private Integer ad_position;

    public Integer getAd_position() {
        return ad_position;
    }

    public void setAd_position(Integer ad_position) {
        this.ad_position = ad_position;
    }

    @Override
    public int getInsertPosition() {
        // An unset slot reads as 0, outside the 1-based range.
        return ad_position == null ? 0 : ad_position;
    }

}
