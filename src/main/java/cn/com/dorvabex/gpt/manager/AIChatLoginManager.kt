/*
 * Shares one LoginRequestScope among AI chat hosts and allows one pending login request for it at
 * a time. attachHost registers a host and lazily creates the scope, requestLogin starts a login
 * for a registered host of an invalidated scope, completeLogin sets the finished flow, and release
 * closes the scope. State is read and changed under the object's monitor, while LoginHelper calls,
 * the flow update and scope closing run after the lock is left.
 */
package cn.com.dorvabex.gpt.manager

import android.content.Context
import cn.com.jalvimex.biz.core.network.LoginRequestScope
import cn.com.jalvimex.biz.core.network.SessionInvalidationHandler
import cn.com.jalvimex.biz.core.utils.LoginHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object AIChatLoginManager {
    private var mScope: LoginRequestScope? = null
    private val mHostOwners = mutableSetOf<Any>()
    private var mLoginResultCallback: LoginHelper.LoginResultCallback? = null
    private var mLoginFinishedFlow = MutableStateFlow(false)

    @Synchronized
    fun currentScope(): LoginRequestScope {
        return mScope ?: LoginRequestScope().also {
            // A fresh flow for each new scope means it never starts with an earlier scope's true
            // value.
            mLoginFinishedFlow = MutableStateFlow(false)
            mScope = it
            SessionInvalidationHandler.register(it)
        }
    }

    @Synchronized
    fun currentScopeOrNull(): LoginRequestScope? = mScope

    @Synchronized
    fun attachHost(owner: Any): LoginRequestScope {
        mHostOwners += owner
        return currentScope()
    }

    @Synchronized
    fun isHostOwner(scope: LoginRequestScope, owner: Any): Boolean =
        mScope === scope && owner in mHostOwners

    fun requestLogin(context: Context, scope: LoginRequestScope, owner: Any) {
        val callback = synchronized(this) {
            // Any failed check returns silently: a stale scope, an unregistered owner, a login
            // already pending, or a scope whose invalidated flag is false.
            if (mScope !== scope || owner !in mHostOwners || mLoginResultCallback != null || !scope.mIsInvalidatedFlow.value) return
            AIChatLoginCallback(scope).also { mLoginResultCallback = it }
        }
        LoginHelper.get().loginForResult(context, callback)
    }

    fun release(scope: LoginRequestScope, owner: Any, aliveUiController: Boolean): Boolean {
        // The scope is closed only when the last host leaves and no UI controller keeps it alive
        val callback = synchronized(this) {
            if (mScope !== scope || !mHostOwners.remove(owner)) return false
            // Example: with hosts A and B attached, releasing A returns false; then releasing B
            // with aliveUiController false clears the scope and returns true.
            if (mHostOwners.isNotEmpty() || aliveUiController) return false
            mScope = null
            val callback = mLoginResultCallback
            mLoginResultCallback = null
            callback
        }
        callback?.let { LoginHelper.get().removeLoginResultCallback(it) }
        scope.close()
        SessionInvalidationHandler.unregister(scope)
        return true
    }

    fun completeLogin(scope: LoginRequestScope, callback: LoginHelper.LoginResultCallback) {
        val flow = synchronized(this) {
            if (mScope !== scope || mLoginResultCallback !== callback) return
            mLoginResultCallback = null
            mLoginFinishedFlow
        }
        // The flow was captured while the checks held under the lock, so the value is set on the
        // flow of the scope that completed.
        flow.value = true
    }

    fun getLoginFinished(scope: LoginRequestScope): StateFlow<Boolean>? =
        // 绑定 登录状态
        synchronized(this) {
            if (mScope !== scope) null else mLoginFinishedFlow.asStateFlow()
        }
}
