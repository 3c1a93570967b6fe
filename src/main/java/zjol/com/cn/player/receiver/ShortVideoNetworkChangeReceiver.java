/*
 * Listens for connectivity broadcasts and acts only while a player with a media controller is
 * attached. Losing the network schedules a delayed load-error toast. Moving to a mobile connection
 * shows a mobile-data notice and then sets PlayerSettings' debug flag, which blocks that notice
 * afterwards. Broadcasts do nothing until setPlayerManager has been called. lastToastTime limits
 * the error toast to one per 15 seconds.
 */
package zjol.com.cn.player.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.NetUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.ZBToast;

import zjol.com.cn.player.R;
import zjol.com.cn.player.impl.IPlayerManager;
import zjol.com.cn.player.utils.PlayerSettings;

/**
 * 监听网络变化的广播
 */
public class ShortVideoNetworkChangeReceiver extends BroadcastReceiver {
    public IPlayerManager playerManager;
    /**
     * Wall-clock millis of the last load-error toast that was actually shown. It starts at 0, so
     * the first toast always passes the 15-second check.
     */
    public long lastToastTime;

    public final void showLoadErrorTip(Context context) {
        //首先判断是否已展示播放器
        if (playerManager != null && playerManager.getMediaController() != null) {
            // Connectivity is checked again because this runs 1500 ms after the broadcast. If the
            // network came back in the meantime, no toast is shown.
            if (playerManager.getBuilder() != null && !NetUtils.isNetworkAvailable(context)) {
                //时间间隔超过15秒时再显示
                if (System.currentTimeMillis() - lastToastTime > 15 * 1000) {
                    Activity activity = playerManager.getBuilder().getActivity();
                    if (UIExtKt.isActivityAlive(activity)) {
                        ZBToast.showToast(activity, activity.getString(R.string.module_core_load_error_tip), 4);
                        // The timestamp changes only when a toast was really shown, so an activity
                        // that is no longer alive does not start a new 15-second window.
                        lastToastTime = System.currentTimeMillis();
                    }
                }
            }
        }
    }

    public void setPlayerManager(IPlayerManager playerManager) {
        this.playerManager = playerManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //首先判断是否已展示播放器
        if (playerManager != null && playerManager.getMediaController() != null) {
            if (!NetUtils.isNetworkAvailable(context)) {
                // The delayed call checks the player and the network again when it runs, not at
                // broadcast time.
                UIUtils.getHandler().postDelayed(() -> showLoadErrorTip(context), 1500);
            } else if (NetUtils.isMobileConnected(context)) {
                // The debug flag works as a shown-once marker. The mobile-network toast is skipped
                // whenever it is already true, and it is set right after the toast.
                if (!PlayerSettings.isDebugEnabled() && playerManager.getBuilder() != null) {
                    Activity activity = ContextUtils.getActivity(playerManager.getBuilder().getActivity());
                    if (UIExtKt.isActivityAlive(activity)) {
                        ZBToast.showLongTextToast(activity, activity.getString(R.string.module_player_using_mobile_net));
                        PlayerSettings.setDebugEnabled(true);
                    }
                }
            }
        }
    }
}
