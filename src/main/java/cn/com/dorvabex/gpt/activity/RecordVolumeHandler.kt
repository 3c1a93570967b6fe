/*
 * Turns a volume level into widget progress, ignoring stale tokens and dead activities. Levels are
 * clamped to 0..9, so 4 gives about 0.44.
 */
package cn.com.dorvabex.gpt.activity

import com.selrovel.core.utils.isActivityAlive

fun onRecordVolumeChanged(activity: CommunityAIAssistantActivity, token: Any, volume: Int) {
    if (activity.mRecordToken !== token || !activity.isActivityAlive()) {
        return
    }
    activity.mRecordWidget?.setVoiceProgress(volume.coerceIn(0, 9) / 9f)
}
