package cn.com.jalvimex.biz.core.model;

/**
 * 热门评论: a comment shown among the hot ones of an article; it is shown like any comment.
 */
public class HotCommentsBean extends CommentBean {
}
