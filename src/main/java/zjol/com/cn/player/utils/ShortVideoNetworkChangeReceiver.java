/*
 * Reacts to connectivity broadcasts during short-video playback. A lost connection is checked
 * again after 1.5 seconds and, if it is still down, reported with a toast at most once every 15
 * seconds. Switching to mobile data shows a one-time notice and records in MobileNetPolicy that
 * mobile data is allowed. Every broadcast is dropped while ignoreNetworkChange is set.
 */
package zjol.com.cn.player.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import cn.com.jalvimex.biz.core.ui.toast.ZBToast;

import com.selrovel.core.utils.DisplayUtils;

import zjol.com.cn.player.R;
import zjol.com.cn.player.impl.PlayerListener;

public class ShortVideoNetworkChangeReceiver extends BroadcastReceiver {

    private PlayerListener playerListener;
    private long lastToastTime;
    /**
     * Created without a Looper, so it posts to the looper of the thread that constructs the
     * receiver.
     */
    private Handler handler = new Handler();
    private boolean ignoreNetworkChange;

    public void setIgnoreNetworkChange(boolean ignoreNetworkChange) {
        this.ignoreNetworkChange = ignoreNetworkChange;
    }

    public  void setPlayerListener(PlayerListener playerListener){
        this.playerListener = playerListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(ignoreNetworkChange){
            return;
        }
        // The delayed second check means a brief drop that recovers within 1500 ms shows no toast.
        if (!NetworkUtils.isNetworkConnected(context)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!NetworkUtils.isNetworkConnected(context)) {
                        // lastToastTime starts at 0, so the first qualifying drop always toasts;
                        // later drops toast only once more than 15000 ms have passed since the
                        // last toast.
                        if (System.currentTimeMillis() - lastToastTime > 15000) {
                            ZBToast.showByType(context, context.getString(R.string.module_core_load_error_tip), 3);
                            lastToastTime = System.currentTimeMillis();
                        }
                    }
                }
            }, 1500);
        } else if (NetworkUtils.isMobileNetwork(context)) {
            // The notice is shown only when a player listener is set. Setting the flag afterwards
            // skips this branch on later mobile broadcasts for as long as MobileNetPolicy keeps
            // the flag.
            if (!MobileNetPolicy.isMobileNetAllowed()) {
                if (playerListener != null) {
                    ZBToast.showLong(DisplayUtils.getString(R.string.module_player_using_mobile_net));
                    MobileNetPolicy.setMobileNetAllowed(true);
                }
            }
        }
    }
}
