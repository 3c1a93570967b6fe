/*
 * Callbacks a detail screen provides: refresh follow status, retry comment loading.
 */
package cn.com.jalvimex.biz.core.callbacks;

public interface NewsDetailActivityInterface {
    /**
     * 更新关注状态
     */
    void updateFollowStatus();

    /**
     * 重试查询评论列表
     */
    void retryQueryComment();
}
