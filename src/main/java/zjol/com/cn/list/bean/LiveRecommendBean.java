/*
 * Carries a recommendation block shown inside live content: an id, a title, a string of referenced
 * ids, a picture and link address, a sort number and a list of ArticleBean entries. It implements
 * InsertData with position as the insertion index. It is Serializable, so the block can be written
 * out and read back as a whole.
 */
package zjol.com.cn.list.bean;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import java.io.Serializable;
import java.util.List;

import cn.com.jalvimex.biz.core.callbacks.InsertData;

/**
 * @Description 在直播中推荐
 */
public class LiveRecommendBean implements InsertData, Serializable {

    private int id;
    private String title;
    /**
     * Kept as one string exactly as set; nothing here splits it into separate ids.
     */
    private String ref_ids;

    private int position;
    /**
     * A long, unlike the int position, and getInsertPosition never reads it.
     */
    private long sort_number;
    private String pic_url;
    private String url;
    private List<ArticleBean> articles;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRef_ids() {
        return ref_ids;
    }

    public void setRef_ids(String ref_ids) {
        this.ref_ids = ref_ids;
    }

    /**
     * The insertion index is the position field itself; there is no separate field behind it.
     */
    @Override
    public int getInsertPosition() {
        return position;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getSort_number() {
        return sort_number;
    }

    public void setSort_number(long sort_number) {
        this.sort_number = sort_number;
    }

    public int getPosition() {
        return position;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<ArticleBean> getArticles() {
        return articles;
    }

    public void setArticles(List<ArticleBean> articles) {
        this.articles = articles;
    }

}
