package zjol.com.cn.news.common.callback;

/**
 * 头部城市点击events
 */
public interface OnCityHeaderClickListener {
    /**
     * 城市区域切换点击
     */
    void onCityNameClick();


    /**
     * 横幅被点击
     */
    void onHeaderClick();
}
