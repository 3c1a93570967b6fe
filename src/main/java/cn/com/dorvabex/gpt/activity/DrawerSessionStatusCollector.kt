/*
 * Applies each (has state, generating) pair to the drawer's session list and refreshes the row of
 * the matching session.
 */
package cn.com.dorvabex.gpt.activity

import kotlinx.coroutines.flow.FlowCollector

internal class DrawerSessionStatusCollector(
    private val activity: AIChatActivity,
    private val sessionId: String
) : FlowCollector<Pair<Boolean, Boolean>>{
    override suspend fun emit(value: Pair<Boolean, Boolean>) {
        val (hasState, isGenerating) = value
        // Pairs without stream state are ignored, so rows keep their current status.
        if (!hasState) return
        // Session status is 0 while a reply is being generated, 1 otherwise
        val streamStatus = if (isGenerating) 0 else 1
        activity.mSessionList.forEachIndexed { index, item ->
            val itemSession = item.mSession
            // Only a changed status is written, which avoids redundant row redraws.
            if (itemSession != null && itemSession.id == sessionId && itemSession.status != streamStatus) {
                itemSession.status = streamStatus
                // Positions are offset by the header count, e.g. index 2 with one header refreshes
                // position 3.
                activity.mSessionAdapter.notifyItemChanged(index + activity.mSessionAdapter.headerCount)
            }
        }
    }
}
