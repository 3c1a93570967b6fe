package zjol.com.cn.player.impl

interface OnVoiceChatListener {
    fun onVoiceChatStart()
    fun onVoiceChatStop()
    fun onSpeakingChanged(token: String, isMuted: Boolean)
    /**
     * Reports a single mute flag with no token, unlike speaking changes.
     */
    fun onMuteChanged(isMuted: Boolean)
}
