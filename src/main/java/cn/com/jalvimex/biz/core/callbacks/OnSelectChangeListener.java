package cn.com.jalvimex.biz.core.callbacks;

/***
 * 自定义 TabLayout
 *
 */
public interface OnSelectChangeListener {

    /***
     * TabLayout 初始化后默认选中
     *
     * @param selectName
     */
    void onInit(String selectName);

    /***
     * Tab 切换后刷新数据
     *
     * @param selectName
     */
    void onChange(String selectName);


}
