/*
 * Watches connectivity changes and reacts only while the attached player reports it is playing.
 * When the connection drops, it starts one coroutine that waits 1.5 seconds and checks again, then
 * shows a throttled error toast on the player's activity. When the device is on a mobile network,
 * it shows a notice once and records that in PlayerSettings. Call setPlayerManager before changes
 * can have any effect, and call unregister to stop the monitor and cancel any pending check.
 */
package zjol.com.cn.player.receiver

import android.content.Context
import android.os.SystemClock
import com.selrovel.core.utils.NetUtils
import com.selrovel.core.utils.NetworkMonitor
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isActivityAlive
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import zjol.com.cn.player.R
import zjol.com.cn.player.impl.IPlayerManager
import zjol.com.cn.player.utils.PlayerSettings
import kotlin.time.Duration.Companion.milliseconds

class ShortVideoNetworkChangeManager(
    private val mContext: Context
) {
    private var playerManager: IPlayerManager? = null
    private var networkMonitor: NetworkMonitor? = null
    private var networkJob: Job? = null
    private var lastToastTime = 0L

    fun setPlayerManager(manager: IPlayerManager?) {
        playerManager = manager
    }

    fun register() {
        // A second call while registered does nothing, so there is at most one monitor and one
        // callback.
        if (networkMonitor != null) return
        networkMonitor = NetworkMonitor(mContext) {
            onNetworkChanged()
        }.also { it.register() }
    }

    fun unregister() {
        // Cancel the pending delayed check first so no toast can appear after unregistering.
        networkJob?.cancel()
        networkJob = null
        networkMonitor?.unregister()
        networkMonitor = null
    }

    private fun onNetworkChanged() {
        val manager = playerManager
        if (manager == null || !manager.isPlaying()) {
            return
        }
        val connected = NetUtils.isNetworkConnected(mContext)
        if (!connected) {
            // Each new disconnect event cancels the previous wait, so a burst of events restarts
            // the 1.5 second timer and leaves one check pending.
            networkJob?.cancel()
            networkJob = MainScope().launch {
                delay(1_500.milliseconds)
                // Check again after the delay: the network may be back, or playback may have
                // stopped, and then nothing is shown.
                if (playerManager?.isPlaying() == true &&
                    playerManager?.getBuilder()?.getActivity() != null &&
                    !NetUtils.isNetworkConnected(mContext)
                ) {
                    val now = SystemClock.elapsedRealtime()
                    // Show the load error tip at most once every 15 seconds
                    if (now - lastToastTime > 15_000) {
                        playerManager?.getBuilder()?.getActivity()?.takeIf {
                            it.isActivityAlive()
                        }?.let {
                            ZBToast.showWithType(it, it.getString(R.string.module_core_load_error_tip), 4)
                            // The time is recorded only when a toast is really shown. For example,
                            // a toast at 20000 ms blocks others until after 35000 ms.
                            lastToastTime = SystemClock.elapsedRealtime()
                        }
                    }
                }
            }
        } else if (NetUtils.isMobileNetwork(mContext) && !PlayerSettings.isMobileNetTipShown()) {
            playerManager?.getBuilder()?.getActivity()?.takeIf {
                it.isActivityAlive()
            }?.let {
                ZBToast.showNotice(it, it.getString(R.string.module_player_using_mobile_net))
                // The flag is set only after the notice is shown, so with no live activity the tip
                // stays pending for a later change.
                PlayerSettings.setMobileNetTipShown(true)
            }
        }
    }
}
