/*
 * Keeps a scrolling play activity in step with its side drawer. On open it stores state 1 on
 * drawerLayout, pauses the page and disables drag-back. On close it stores state 0 and restores
 * the page. Drag-back is re-enabled only when the drawer is closed, the current position is 0 and
 * dragBlocked is false. When a drag starts from a closed drawer, the current article is analysed,
 * and the user fragment's info is reset once the drawer settles closed.
 */
package zjol.com.cn.player.impl;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.callbacks.UserHomeFragmentInterface;

import com.obribex.adapter.BaseRecyclerAdapter;

import zjol.com.cn.player.base.AbsScrollPlayStatusActivity;

public class MyDrawerListener implements DrawerLayout.DrawerListener {
    private AbsScrollPlayStatusActivity activity;

    public MyDrawerListener(AbsScrollPlayStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
    }

    // 滑动关闭监听 当关闭侧边栏时恢复页面状态
    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        if (activity == null) return;
        activity.drawerLayout.setState(0);
        activity.onResumeRestore();
        // 当第一个的时候可以处理、第一个的时候从多功能页面恢复处理
        activity.setCanDragBack(activity.getCurrentPosition() == 0 && !activity.dragBlocked);
    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        if (activity == null) return;
        activity.drawerLayout.setState(1);
        activity.onPauseCleanup();
        activity.setCanDragBack(false);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        if (activity == null) return;
        // DrawerLayout reports 0 for idle and 1 for dragging; other non-zero values are settling.
        if (newState == 0) {// 空闲
            activity.setCanDragBack(activity.drawerLayout.getState() == 0 &&
                    activity.getCurrentPosition() == 0 && !activity.dragBlocked);
            if (activity.drawerLayout.getState() == 0) {
                if (activity.userFragment instanceof UserHomeFragmentInterface) {
                    ((UserHomeFragmentInterface) activity.userFragment).resetUserInfo();
                }
            }
        } else {// 滑动
            activity.setCanDragBack(false);
            // Only a user drag beginning while the stored state says closed counts as opening the
            // drawer.
            if (newState == 1 && activity.drawerLayout.getState() == 0) {
                RecyclerView.Adapter adapter = activity.recyclerView.getAdapter();
                if (adapter instanceof BaseRecyclerAdapter) {
                    int headerCount = ((BaseRecyclerAdapter) adapter).getHeaderCount();
                    // Subtracting the adapter's header count turns the current position into an
                    // index into articles, so the article is analysed only when that index is
                    // below the list size.
                    if (activity.articles.size() > activity.getCurrentPosition() - headerCount) {// 保护
                        activity.analyseCurrentArticle();
                    }
                }
            }
        }
    }
}
