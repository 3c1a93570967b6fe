package cn.com.jalvimex.biz.core.callbacks;

/**
 * 整页滑动列表（MediaPlayerRecyclerView）的翻页回调。
 * Written from its caller, MediaPlayerRecyclerView.
 */
public interface OnViewPagerListener {

    /**
     * 列表有数据后首个条目上屏时调用
     *
     * @return true 初始化完成，不再回调；false 下次条目上屏时再试
     */
    boolean onInitComplete();

    /**
     * 翻到（或将停在）position 页
     */
    void onPageSelected(int position);

    /**
     * 没有更多数据时在底部继续上滑
     */
    void noMore();
}
