/*
 * Reacts to the outcome of claiming a red packet. A success with a non-empty second value lowers
 * the per-account stored count and zeroes the claimed packet in the cached config. It flags the
 * side float when no packet has any left, shows the reward dialog and calls updateRedPacketStatus
 * on the fragment. Errors show a toast, with a dedicated message for code 55029.
 */
package cn.torvavel.news.listen.fragment

import cn.com.jalvimex.biz.core.model.UiState
import cn.com.jalvimex.biz.core.redpacket.PersonalConfigTaskManager
import cn.com.jalvimex.biz.core.ui.dialog.VideoRedPacketDialogFragment
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.torvavel.news.listen.R
import cn.torvavel.news.listen.utils.SideFloatHelper
import com.selrovel.core.db.SPHelper
import com.selrovel.core.utils.ZBToast
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

internal class AudioDiscoveryRedPacketCollector(private val fragment: AudioDiscoveryFragment) :
    FlowCollector<UiState<Pair<String, String?>>> {
    override suspend fun emit(value: UiState<Pair<String, String?>>) {
        when (value) {
            is UiState.Success -> {
                // Without a second value there is nothing to show, so neither the stored count nor
                // the config is touched.
                if (value.data.second.isNullOrEmpty()) {
                    return
                }
                // One red packet of the current account has been used up
                val count = SPHelper.getInstance()
                    .getInt("sp_key_audio_red_packet_count" + UserBiz.get().accountID, 0) - 1
                SPHelper.getInstance().put(
                    "sp_key_audio_red_packet_count" + UserBiz.get().accountID,
                    count
                )

                val personalConfigBean =
                    PersonalConfigTaskManager.getInstance().personalConfigBean
                // nowCount tallies packets that still have some left after the claimed one is
                // zeroed; for example, left counts 2, 0, 1 with the first one claimed give 1.
                var nowCount = 0
                personalConfigBean?.audio_redpacket_info
                    ?.redpacket_info_list?.forEach { packet ->
                        if (packet?.redpacket_id == value.data.first) {
                            packet?.redpacket_left_count = 0
                        }
                        if ((packet?.redpacket_left_count ?: 0) > 0) {
                            nowCount++
                        }
                    }
                // A null config or list also leaves nowCount at 0, so the side float is flagged in
                // that case too.
                if (nowCount == 0) {
                    SideFloatHelper.getSideFloat().updateRedPacketState(true)
                }

                // commitAllowingStateLoss lets the dialog be added even after the fragment's state
                // has been saved.
                fragment.childFragmentManager.beginTransaction()
                    .add(
                        VideoRedPacketDialogFragment.newInstance(value.data.second),
                        VideoRedPacketDialogFragment::class.java.simpleName
                    )
                    .commitAllowingStateLoss()

                fragment.updateRedPacketStatus()
            }

            is UiState.Error -> {
                when (value.exception.errorCode) {
                    // No red packet left: tell the user how many there are in total
                    55029 -> {
                        var count = 0
                        String.format(
                            Locale.ROOT,
                            fragment.getString(R.string.module_biz_no_red_packet),
                            PersonalConfigTaskManager.getInstance().personalConfigBean?.audio_redpacket_info?.redpacket_info_list?.size
                                ?.also { count = it } ?: count
                        ).also {
                            ZBToast.showShortTextToast(fragment.activity, it)
                        }
                    }

                    else -> {
                        ZBToast.showShortTextToast(fragment.activity, value.exception.errorMsg)
                    }
                }
            }

            else -> {}
        }
    }
}
