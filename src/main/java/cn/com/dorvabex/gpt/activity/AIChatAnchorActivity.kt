/*
 * Shows a chat fragment for a deep link that carries a session id and a message id, guarded by a
 * shared login scope. onCreate attaches to AIChatLoginManager with a private owner token and
 * starts the login observers. If the scope is unusable, onCreate invalidates it instead of showing
 * content. On invalidation, the scope's host owner blocks touches, clears sessions and requests
 * login; any other instance finishes. Once login finishes, the owner navigates to the main screen.
 */
package cn.com.dorvabex.gpt.activity

import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import cn.com.dorvabex.gpt.R
import cn.com.dorvabex.gpt.databinding.ModuleGptActivityAiChatAnchorBinding
import cn.com.dorvabex.gpt.fragment.AIChatFragment
import cn.com.dorvabex.gpt.manager.AIChatLoginManager
import cn.com.dorvabex.gpt.manager.AIChatStreamManager
import cn.com.dorvabex.gpt.model.AIChatSessionEntry
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.LoginRequestScope
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class AIChatAnchorActivity : ViewBindingActivity<ModuleGptActivityAiChatAnchorBinding>() {

    override fun isImmersive(): Boolean = true

    /**
     * Set first in onCreate; onResume and onDestroy both read it.
     */
    private lateinit var mLoginScope: LoginRequestScope
    /**
     * Identity token that tells whether this instance owns the shared login scope.
     */
    private val mLoginOwner = Any()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLoginScope = AIChatLoginManager.attachHost(mLoginOwner)
        observeLoginState()
        if (!mLoginScope.isUsable()) {
            mLoginScope.invalidate()
            return
        }

        // On recreation the fragment manager restores the existing fragment, so adding another
        // would duplicate it.
        if (savedInstanceState != null) {
            return
        }

        val anchorSessionId = intent?.data?.getQueryParameter("id")
        val messageId = intent?.data?.getQueryParameter("message_id")
        // Both parameters must be non-empty; a link with an id but no message_id finishes the
        // activity.
        if (!anchorSessionId.isNullOrEmpty() && !messageId.isNullOrEmpty()) {
            supportFragmentManager.beginTransaction()
                .replace(
                    mBinding.moduleGptAiChatContainer.id,
                    AIChatFragment.newInstance(
                        AIChatSessionEntry.AnchorSession(
                            sessionId = anchorSessionId,
                            anchorMessageId = messageId
                        )
                    )
                )
                .commitAllowingStateLoss()
        } else {
            finish()
        }
    }

    private fun observeLoginState() {
        // With no finished flow, this return also skips the invalidation observer below.
        val finishedFlow = AIChatLoginManager.getLoginFinished(mLoginScope) ?: return

        lifecycleScope.launch {
            finishedFlow.filter { it }.collect {
                if (isFinishing || isDestroyed) return@collect
                if (AIChatLoginManager.isHostOwner(mLoginScope, mLoginOwner)) {
                    Nav.with(this@AIChatAnchorActivity)
                        .singleTask()
                        // Navigate to the main activity
                        .to(getString(R.string.router_path_launcher_main))

                    finish()
                }
            }
        }

        lifecycleScope.launch {
            mLoginScope.mIsInvalidatedFlow.filter { it }.collect {
                if (isFinishing || isDestroyed) return@collect
                if (!AIChatLoginManager.isHostOwner(mLoginScope, mLoginOwner)) {
                    finish()
                    return@collect
                }
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                AIChatStreamManager.clearAllSessions()
                AIChatLoginManager.requestLogin(
                    context = this@AIChatAnchorActivity,
                    scope = mLoginScope,
                    owner = mLoginOwner
                )
            }
        }
    }

    override fun onDestroy() {
        // Passes whether this is a configuration change; sessions are cleared only when release
        // returns true.
        if (AIChatLoginManager.release(mLoginScope, mLoginOwner, isChangingConfigurations)) {
            AIChatStreamManager.clearAllSessions()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Checked on each resume; invalidating here feeds the invalidation observer started in
        // observeLoginState.
        if (!mLoginScope.isUsable()) {
            mLoginScope.invalidate()
        }
    }
}
