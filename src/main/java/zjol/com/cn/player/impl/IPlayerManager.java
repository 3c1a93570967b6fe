/*
 * Contract that lets callers drive a player without knowing which kind it is: lifecycle calls, a
 * play-when-ready switch, and access to the controller, builder, custom view and render view, any
 * of which may be null.
 */
package zjol.com.cn.player.impl;

import android.view.View;

import androidx.annotation.Nullable;

import zjol.com.cn.player.manager.volcplayer.MediaController;
import zjol.com.cn.player.manager.volcplayer.ShortVideoBuilder;
import zjol.com.cn.player.ui.widget.customview.BaseCustomView;

public interface IPlayerManager {
    void setCoverView(@Nullable View coverView);

    void stop();

    void onDestroy();

    void onPause();

    @Nullable
    MediaController getMediaController();

    @Nullable
    ShortVideoBuilder getBuilder();

    @Nullable
    BaseCustomView getCustomView();

    /**
     * Defaults to a no-op, so managers need not override it.
     */
    default void onResume() {
    }

    void setControllerView(@Nullable IVideoControllerView controllerView);

    @Nullable
    View getRenderView();

    void setPlayWhenReady(boolean playWhenReady);
}
