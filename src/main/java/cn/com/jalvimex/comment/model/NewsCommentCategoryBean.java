/*
 * Holds one comment-category title, set only through the constructor.
 */
package cn.com.jalvimex.comment.model;

/**
 * 评论分类标题
 */
public class NewsCommentCategoryBean {
    private String title;

    public NewsCommentCategoryBean(String title) {
        this.title = title;
    }
}
