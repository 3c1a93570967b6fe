/*
 * Item view kinds in the comment list, split into first-level and second-level rows.
 */
package cn.com.jalvimex.comment.model;

/**
 * 评论列表Item 类型
 *
 */
public enum CommentLevelType {
    TYPE_FIRST_COMMENT,
    TYPE_FIRST_COMMENT_WITH_H5,

    TYPE_SECOND_COMMENT,
}
