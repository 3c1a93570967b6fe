/*
 * Level constants for a comment. With SOURCE retention, the annotation is dropped after
 * compilation.
 */
package cn.com.jalvimex.comment.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 评论类型
 *
 */
@Retention(RetentionPolicy.SOURCE)
public @interface CommentLevel {
    int FIRST_LEVEL = 1;
    int SECOND_LEVEL = 2;
    int THIRD_LEVEL = 3;
}
