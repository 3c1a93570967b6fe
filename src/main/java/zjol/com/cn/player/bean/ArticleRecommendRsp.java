/*
 * Response body for an article recommendation: an integer code, 0 until set, and the
 * recommendation in data, null until set, on top of whatever BaseData holds.
 */
package zjol.com.cn.player.bean;

import cn.com.jalvimex.biz.core.model.BaseData;

public class ArticleRecommendRsp extends BaseData {

    private int code;
    private ArticleRecommendBean data;

    public int getCode() {
        return code;
    }

    public ArticleRecommendBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(ArticleRecommendBean data) {
        this.data = data;
    }
}
