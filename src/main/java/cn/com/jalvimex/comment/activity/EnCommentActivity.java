/*
 * Reuses CommentActivity unchanged and adds only the EnglishPageInterface type.
 */
package cn.com.jalvimex.comment.activity;

import com.selrovel.core.callback.EnglishPageInterface;

public class EnCommentActivity extends CommentActivity implements EnglishPageInterface {}
