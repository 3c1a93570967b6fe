/*
 * Lets callers report second-floor open state, ask whether the follow page is shown, and switch
 * page font darkness.
 */
package cn.com.jalvimex.biz.core.callbacks;

public interface MainActivityInterface {

    /**
     * 二楼状态监听；
     */
    void onSecondFloorStateChanged(boolean openState);

    /**
     * 当前是不是关注页
     */
    boolean isFollowFragmentShown();

    /**
     * 更改页面沉浸状态 字体颜色
     */
    void updatePageStyle(boolean darkFont);
}
