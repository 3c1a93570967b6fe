/*
 * Ties list-embedded video playback to the shared DailyPlayerManager singleton. Results from other
 * activities restore, pause, show an end screen for, or release the player. When the page becomes
 * hidden, the player is released only if the container it plays in belongs to a currently attached
 * row. Subclasses supply the RecyclerView, and each lookup scans the layout manager's attached
 * children for a view tagged "video_container".
 */
package zjol.com.cn.news.common.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.DailyFragment;

import zjol.com.cn.player.bean.PlayerAction;
import zjol.com.cn.player.manager.normal.DailyPlayerManager;

/**
 * The container lookups only find anything when getRecyclerView returns a list that has a layout
 * manager set.
 */
public abstract class AbsListVideoFragment extends DailyFragment {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A -1 result carries a PlayerAction under "event"; a rotate-screen action is checked
        // before play-end, so an action with both flags only restores.
        if (requestCode == -1
                && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            DailyPlayerManager.Builder builder = DailyPlayerManager.getInstance().getBuilder();
            PlayerAction action = (PlayerAction) bundle.getSerializable("event");
            if (action.isRotateScreen()) {
                // Player work is skipped when the fragment is no longer attached to an activity.
                if (getActivity() != null) {
                    DailyPlayerManager.getInstance().restorePlayer(builder);
                    // Pausing comes after restorePlayer so it acts on the restored player.
                    if (action.isShouldPause()) {
                        DailyPlayerManager.getInstance().pause();
                    }
                }
            } else if (action.isPlayEnd()) {
                if (getActivity() != null) {
                    DailyPlayerManager.getInstance().initPlayer(builder, false);
                    DailyPlayerManager.getInstance().showPlayEnd(builder.getPlayContainer());
                }
            }
        } else if (requestCode == 210
                && resultCode == Activity.RESULT_OK) {
            DailyPlayerManager.getInstance().restoreFromDetail(findVideoContainer());
            DailyPlayerManager.getInstance().releasePlayer();
        }
    }

    // Returns the first visible list item's view tagged "video_container", or null
    protected ViewGroup findVideoContainer() {
        if (getRecyclerView() != null && getRecyclerView().getLayoutManager() != null) {
            // Only attached children are visited, so recycled off-screen rows are never matched;
            // the first match in child order wins.
            for (int i = 0; i < getRecyclerView().getLayoutManager().getChildCount(); i++) {
                View view = getRecyclerView().getLayoutManager().getChildAt(i);
                if (view instanceof ViewGroup) {
                    ViewGroup container = ((ViewGroup) view).findViewWithTag("video_container");
                    if (container != null) {
                        return container;
                    }
                }
            }
        }
        return null;
    }

    protected abstract RecyclerView getRecyclerView();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //页面处于隐藏状态,正在播放的视频，应释放其资源！
        if (!isVisibleToUser && getRecyclerView() != null && getRecyclerView().getLayoutManager() != null) {
            ViewGroup container = findVideoContainer();
            // Release only when an attached item's container is the one currently playing, by reference.
            if (container != null && isAttachedVideoContainer(DailyPlayerManager.getInstance().getBuilder().getPlayContainer())) {
                DailyPlayerManager.getInstance().releasePlayer();
            }
        }
    }

    // True if target is the "video_container" view of any attached list item
    private boolean isAttachedVideoContainer(ViewGroup target) {
        if (target == null) {
            return false;
        }
        RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View view = layoutManager.getChildAt(i);
            if (view instanceof ViewGroup
                    && ((ViewGroup) view).findViewWithTag("video_container") == target) {
                return true;
            }
        }
        return false;
    }
}
