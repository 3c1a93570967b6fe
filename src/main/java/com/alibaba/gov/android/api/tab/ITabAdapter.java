/*
 * Supplies the tab bar's data: the number of tabs, a TabConfig and a Fragment for each position,
 * and the starting position. It also gives a click hook that returns true to consume a tap, a
 * swipe switch and a Context.
 */
package com.alibaba.gov.android.api.tab;

import android.content.Context;

import androidx.fragment.app.Fragment;

public interface ITabAdapter {
    /**
     * 获取Tab数量
     */
    int getTabCount();
    
    /**
     * 获取Tab的配置信息
     * @param position
     */
    TabConfig getTabConfig(int position);

    /**
     * 获取Tab的内容
     * @param position
     */
    Fragment getFragment(int position);

    /**
     * 获取默认显示tab索引
     */
    int getDefaultSelectedPosition();

    /**
     * 点击Item进行拦截操作，比如有一个tab跳入第三方的h5页面
     * @return true 表示当前Tab点击事件不继续进行处理，需要自己做对应操作。返回false表示当前Tab点击事件继续执行
     */
    boolean onTabClicked(int position);


    /**
     * 是否支持左右之间手势滑动切换tab
     */
    boolean pageScrollEnable();

    Context getContext();

}
