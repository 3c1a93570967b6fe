/*
 * Serializable result of a comment list request. It carries the total count as a number and as a
 * string, the has_more paging flag, a preset hint, share info for the article, a top comment, the
 * page of comments and the hot comments. Getters and setters store values as they are, so any list
 * or object may be null when absent. Several accessor names differ from their fields: getComments
 * returns comment_list, getHot_comments returns hot_comment_list, and ShareArticleInfo's
 * getList_title returns doc_title. Code that maps by field name and code that maps by accessor
 * name therefore see different keys.
 */
package cn.com.jalvimex.comment.model;

import cn.com.jalvimex.biz.core.model.CommentBean;
import cn.com.jalvimex.biz.core.model.HotCommentsBean;
import cn.com.jalvimex.biz.core.model.PresetCommentHint;

import java.io.Serializable;
import java.util.List;

public class CommentResponse implements Serializable {
    /**
     * A fixed id keeps serialized instances readable across changes to the class that Java treats
     * as compatible.
     */
    private static final long serialVersionUID = -5137913716419958828L;

    private long comment_count;

    private String comment_count_general;

    private boolean has_more;

    private PresetCommentHint preset_comment_hint;

    private ShareArticleInfo share_article_info;

    private CommentBean top_comment;

    // 此评论列表数据
    private List<CommentBean> comment_list;

    /**
     * Holds HotCommentsBean items, while comment_list holds CommentBean items.
     */
    private List<HotCommentsBean> hot_comment_list;

    public long getComment_count() {
        return comment_count;
    }

    public String getComment_count_general() {
        return comment_count_general;
    }

    public List<CommentBean> getComments() {
        return comment_list;
    }

    public List<HotCommentsBean> getHot_comments() {
        return hot_comment_list;
    }

    public PresetCommentHint getPreset_comment_hint() {
        return preset_comment_hint;
    }

    public ShareArticleInfo getShare_article_info() {
        return share_article_info;
    }

    public CommentBean getTop_comment() {
        return top_comment;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setComment_count(long comment_count) {
        this.comment_count = comment_count;
    }

    public void setComment_count_general(String comment_count_general) {
        this.comment_count_general = comment_count_general;
    }

    public void setComments(List<CommentBean> comment_list) {
        this.comment_list = comment_list;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public void setHot_comments(List<HotCommentsBean> hot_comment_list) {
        this.hot_comment_list = hot_comment_list;
    }

    public void setPreset_comment_hint(PresetCommentHint preset_comment_hint) {
        this.preset_comment_hint = preset_comment_hint;
    }

    public void setShare_article_info(ShareArticleInfo share_article_info) {
        this.share_article_info = share_article_info;
    }

    public void setTop_comment(CommentBean top_comment) {
        this.top_comment = top_comment;
    }

    /**
     * Share details for the article, with the title stored in doc_title but exposed through the
     * getList_title and setList_title pair.
     */
    public static class ShareArticleInfo implements Serializable {
        private static final long serialVersionUID = -4219055315538661046L;

        private String article_pic;
        private String summary;
        private String url;
        private String doc_title;

        public String getArticle_pic() {
            return article_pic;
        }

        public String getList_title() {
            return doc_title;
        }

        public String getSummary() {
            return summary;
        }

        public String getUrl() {
            return url;
        }

        public void setArticle_pic(String article_pic) {
            this.article_pic = article_pic;
        }

        public void setList_title(String doc_title) {
            this.doc_title = doc_title;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

}
