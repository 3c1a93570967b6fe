/*
 * Single argument-free callback asking the implementer to fetch comments again.
 */
package cn.com.jalvimex.biz.core.callbacks;

/***
 * 重新获取评论
 */
public interface OnReQueryCommentCallback {

    void onReQueryComment();

}
