package zjol.com.cn.player.impl

interface OnVoiceChatListener {
    fun onVoiceChatStart()
    fun onVoiceChatStop()
    fun onSpeakingChanged(userId: String,isSpeaking: Boolean)
    /**
     * Reports a single mute flag with no userId, unlike speaking changes.
     */
    fun onMuteChanged(isMuted: Boolean)
}
