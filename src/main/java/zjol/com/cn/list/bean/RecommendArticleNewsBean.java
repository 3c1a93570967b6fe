/*
 * Groups hot-news ArticleBean entries for insertion at index position, with a boolean picture flag
 * and an int style value. It is Serializable, and unlike RecommendArticleBean its display_pic is a
 * boolean rather than an int.
 */
package zjol.com.cn.list.bean;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import java.io.Serializable;
import java.util.List;

import cn.com.jalvimex.biz.core.callbacks.InsertData;

/**
 * @Description 热点新闻
 */
public class RecommendArticleNewsBean implements InsertData, Serializable {

    private boolean display_pic;
    private int position;
    private int style;
    private List<ArticleBean> elements;

    /**
     * The insertion index is the position field itself, so setPosition moves the block.
     */
    @Override
    public int getInsertPosition() {
        return position;
    }

    public boolean isDisplay_pic() {
        return display_pic;
    }

    public void setDisplay_pic(boolean display_pic) {
        this.display_pic = display_pic;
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

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
