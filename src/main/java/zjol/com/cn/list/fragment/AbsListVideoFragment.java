/*
 * Base for list fragments that play video inside their rows. Subclasses supply the RecyclerView,
 * and this class searches it for the laid-out row view tagged "video_container" and drives the
 * shared DailyPlayerManager singleton. Results coming back from other screens either restore or
 * end playback through the manager's current builder, or bind the player to the found container
 * and stop it. When the fragment is hidden, playback stops only if the player's container sits
 * inside one of the list's laid-out children.
 */
package zjol.com.cn.list.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.DailyFragment;

import zjol.com.cn.player.bean.PlayerAction;
import zjol.com.cn.player.manager.normal.DailyPlayerManager;

public abstract class AbsListVideoFragment extends DailyFragment {
    protected abstract RecyclerView getRecyclerView();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Activity.RESULT_OK && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            DailyPlayerManager.Builder builder = DailyPlayerManager.getInstance().getBuilder();
            // The extras must carry a PlayerAction under the key "event"; its flags choose between
            // restoring playback and ending it.
            PlayerAction event = (PlayerAction) bundle.getSerializable("event");
            // Rotation is checked first; the play-end flag is only looked at when isRotateScreen
            // is false.
            if (event.isRotateScreen()) {
                if (getActivity() != null) {
                    DailyPlayerManager.getInstance().restore(builder);
                    // After a rotation the restored player is paused only when the event asks for
                    // it, so otherwise playback continues.
                    if (event.isShouldPause()) {
                        DailyPlayerManager.getInstance().pause();
                    }
                }
            } else if (event.isPlayEnd()) {
                // Both branches act only while the fragment is attached to an activity. In the
                // play-end case the builder is prepared again with a false flag, and the end is
                // reported on the builder's own container.
                if (getActivity() != null) {
                    DailyPlayerManager.getInstance().prepare(builder, false);
                    DailyPlayerManager.getInstance().onPlayEnd(builder.getPlayContainer());
                }
            }
        } else if (requestCode == 210 && resultCode == Activity.RESULT_OK) {
            // The container may be null when no laid-out row has the tag; it is bound first and
            // the player is then stopped, in that order.
            ViewGroup videoContainer = findVideoContainer();

            DailyPlayerManager.getInstance().bindContainer(videoContainer);

            DailyPlayerManager.getInstance().stop();
        }
    }

    /**
     * Scans only the children the layout manager currently holds, in order, and returns the first
     * descendant tagged "video_container". It returns null when the RecyclerView, its layout
     * manager or any such view is absent.
     */
    protected ViewGroup findVideoContainer() {
        ViewGroup videoContainer = null;
        if (getRecyclerView() != null && getRecyclerView().getLayoutManager() != null) {
            for (int i = 0; i < getRecyclerView().getLayoutManager().getChildCount(); i++) {
                View child = getRecyclerView().getLayoutManager().getChildAt(i);

                if (child instanceof ViewGroup) {
                    videoContainer = ((ViewGroup) child).findViewWithTag("video_container");

                    if (videoContainer != null) {
                        break;
                    }
                }
            }
        }
        return videoContainer;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the change to hidden matters. The comparison is by identity with the player's
        // current container, and a null play container skips the loop entirely, so nothing is
        // stopped.
        if (!isVisibleToUser && getRecyclerView() != null) {
            if (getRecyclerView().getLayoutManager() != null) {
                ViewGroup playContainer = DailyPlayerManager.getInstance().getBuilder().getPlayContainer();

                for (int i = 0; playContainer != null && i < getRecyclerView().getLayoutManager().getChildCount(); i++) {
                    View child = getRecyclerView().getLayoutManager().getChildAt(i);
                    if (child instanceof ViewGroup && ((ViewGroup) child).findViewWithTag("video_container") == playContainer) {
                        DailyPlayerManager.getInstance().stop();
                        break;
                    }
                }
            }
        }
    }
}
