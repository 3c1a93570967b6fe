/*
 * Converts a failed chat response into a CustomException with code -1 and emits it on the view
 * model's shared exception flow.
 */
package cn.com.dorvabex.gpt.viewmodel

import android.content.Context

import cn.com.dorvabex.gpt.R
import cn.com.dorvabex.gpt.model.AIChatOriginalDataBean

import com.selrovel.core.model.CustomException

      /**
       * 接收消息失败时向 [mExceptionSharedFlow] 发射异常
       */
      suspend fun emitReceiveError(
          viewModel: CommunityAIAssistantViewModel,
          bean: AIChatOriginalDataBean,
          context: Context
      ) {
          // A null or empty errorMessage falls back to the generic load-error string, so the user
          // still sees a readable message.
          val ex = CustomException(
              -1,
              if (bean.errorMessage.isNullOrEmpty()) context.getString(R.string.module_core_load_error_tip) else bean.errorMessage)
          viewModel.mExceptionSharedFlow.emit(ex)
      }
