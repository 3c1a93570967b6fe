package cn.com.jalvimex.biz.core.model;

import java.io.Serializable;
import java.util.List;

/**
 * 相关新闻 (a related article).
 */
public class RelatedNewsBean implements Serializable {

    private String id;
    private String mlf_id;
    private String doc_title;
    private String url;

    public String getId() {
        return id;
    }

    public String getMlf_id() {
        return mlf_id;
    }

    public String getDoc_title() {
        return doc_title;
    }

    public String getUrl() {
        return url;
    }

    private List<String> list_pics;

    /** The first list picture, or null without one: the related row shows it beside the title. */
    public String getFirstListPicUrl() {
        return list_pics == null || list_pics.isEmpty() ? null : list_pics.get(0);
    }

    private String pic;
    private String list_title;

    /** The picture of a related album, shown in the album's "more pictures" grid. */
    public String getPic() {
        return pic;
    }

    public String getList_title() {
        return list_title;
    }

    /** Author fields that the video detail page clears on its related rows. */
    private String account_id;
    private String account_nick_name;
    private String author_img;

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public void setAccount_nick_name(String account_nick_name) {
        this.account_nick_name = account_nick_name;
    }

    public void setAuthor_img(String author_img) {
        this.author_img = author_img;
    }
}
