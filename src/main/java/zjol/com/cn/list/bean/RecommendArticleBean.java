/*
 * Groups hot-article ArticleBean entries for insertion into a list at index position, together
 * with an int display_pic value. getInsertPosition simply returns position.
 */
package zjol.com.cn.list.bean;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import java.util.List;

import cn.com.jalvimex.biz.core.callbacks.InsertData;

/**
 * @Description 热点文章
 */
public class RecommendArticleBean implements InsertData {
    private int display_pic;
    private int position;
    private List<ArticleBean> elements;

    @Override
    public int getInsertPosition() {
        return position;
    }

    public int getDisplay_pic() {
        return display_pic;
    }

    /**
     * The parameter name differs from the field, but the value is stored unchanged as display_pic.
     */
    public void setDisplay_pic(int pic_type) {
        this.display_pic = pic_type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<ArticleBean> getElements() {
        return elements;
    }

    public void setElements(List<ArticleBean> elements) {
        this.elements = elements;
    }

}
