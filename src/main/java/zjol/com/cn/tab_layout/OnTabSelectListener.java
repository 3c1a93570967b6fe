/*
 * Callback with two position-taking events: selecting a tab, and selecting one again.
 */
package zjol.com.cn.tab_layout;

public interface OnTabSelectListener {
    void onTabSelect(int position);
    void onTabReselect(int position);
}
