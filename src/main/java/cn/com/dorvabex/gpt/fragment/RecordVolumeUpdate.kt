/*
 * Clamps the volume to 0..9 and shows it as a fraction; for example, 12 gives 9/9 = 1.0.
 */
package cn.com.dorvabex.gpt.fragment

internal suspend fun AIChatFragment.updateRecordVolume(
    token: Any?,
    vol: Int
) {
    if (mRecordToken !== token) return
    val level = vol.coerceAtLeast(0).coerceAtMost(9)
    mRecordWidget?.setVoiceProgress(level / 9f)
}
