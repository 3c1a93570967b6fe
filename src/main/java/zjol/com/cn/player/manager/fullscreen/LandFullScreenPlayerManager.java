/*
 * Full-screen manager that swaps in landscape versions of the player view and controller, each
 * added to the builder's container at full size. It also reacts to orientation changes while the
 * activity is not paused: portrait leaves through a back press, and landscape is applied to the
 * activity.
 */
package zjol.com.cn.player.manager.fullscreen;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;

import com.selrovel.core.utils.AppManager;

import zjol.com.cn.player.manager.normal.DailyPlayerManager;

/**
 * 横屏播放管理器
 */
public class LandFullScreenPlayerManager extends DailyPlayerManager {

    @Override
    public void createPlayerView() {
        playerView = new LandFullScreenPlayerView(builder);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        builder.getContainer().addView((View) playerView, params);
        playerView.start();
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (activityPaused) return;

        switch (orientation) {
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT://竖屏
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                // Only the activity on top of the app's stack is backed out, so a rotation sensed
                // while another screen is in front leaves this one open.
                if (builder.getActivity() != AppManager.getInstance().getTopActivity()) return;
                if (builder.getActivity() != null) {
                    builder.getActivity().onBackPressed();
                }
                break;
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE://横屏
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE://反横屏
                if (builder.getActivity() != null) {
                    // Passing the sensed value through lets reverse landscape flip the screen as
                    // well; any orientation not listed is ignored.
                    builder.getActivity().setRequestedOrientation(orientation);
                }
                break;
        }
    }

    @Override
    public void createVideoController() {
        videoController = new LandFullScreenControllerView(builder.getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        builder.getContainer().addView((View) videoController, params);
    }
}
