package cn.com.jalvimex.biz.core.callbacks;

/**
 * byPull is a ratio of the pull offset, not a pixel count; no range is enforced here.
 */
public interface OnRefreshOffsetChangeListener {

    /***
     * 刷新偏移变化
     * @param byPull 手动下拉刷新的偏移比例
     */
    void onOffsetChange(float byPull);
}
