package zjol.com.cn.player.impl;

/**
 * ViewPager 导航监听器
 */
public interface OnViewPagerListener {
    /**
     * 初始化完成
     */
    boolean onInitComplete();

    /**
     * Called during scrolling; no position is passed.
     */
    void onPageScrolled();

    /**
     * 选中当前页
     * @param position 当前页角标
     */
    void onPageSelected(int position);

}
