package cn.com.dorvabex.gpt.activity

import cn.com.dorvabex.gpt.model.AIChatExpertBean
import cn.com.jalvimex.biz.core.model.UiState
import kotlinx.coroutines.Job

/**
 * INPUT: the route-expert job, or null.
 * OUTPUT: pushes a successfully loaded [AIChatExpertBean] to the chat fragment via updateSessionExpert.
 * WHEN: no-op if there is no job.
 * HOW: wait for job completion, read the latest [UiState] from mRouteExpertStateFlow, and forward success data only.
 */
internal suspend fun AIChatActivity.applyRouteExpertAfterJoin(expertJob: Job?) {
  if (expertJob == null) return

  // Wait for the job so the state read below is the final result of that route-expert load, not an
  // earlier or loading value.
  expertJob.join()

  val expertState = mViewModel.mRouteExpertStateFlow.value
  if (expertState is UiState.Success) {
    // Success with null data is ignored.
    expertState.data?.let { expert ->
      mChatFragment.updateSessionExpert(expert)
    }
  }
}
