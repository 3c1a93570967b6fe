/*
 * Reacts to session-invalid error codes reported by network tasks. Under the UserBiz lock it
 * checks the task's snapshot against the current one. On a match it expires the session,
 * broadcasts a logout for a logged-in user and may queue a toast. It then invalidates the matching
 * scopes, or retries the failed task on the main thread through a login or a new session. A stale
 * report only cancels the task.
 */
package cn.com.jalvimex.biz.core.network

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.com.jalvimex.biz.core.network.compatible.APIBaseTask
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.network.task.ApiInit
import cn.com.jalvimex.biz.core.utils.LoginHelper
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.core.network.BaseTask
import com.core.network.api.ApiTask
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.jvm.JvmStatic

object SessionInvalidationHandler {
    private val mScopes = CopyOnWriteArraySet<LoginRequestScope>()
    private val mHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun handle(
        snapshot: RequestSessionSnapshot?,
        task: BaseTask?,
        code: Int,
        message: String?
    ) {
        if (!isInvalidCode(code)) return
        if (task?.isCanceled == true) return

        val biz = UserBiz.get()
        // Matching scopes are collected before the session expires, using equality. A null
        // snapshot matches the scopes whose mSnapshot is null.
        val tasks = mScopes.filterTo(ArrayList()) { it.mSnapshot == snapshot }
        val snapshotToRestore = synchronized(biz) {
            // A null or outdated snapshot means a newer session has already replaced it. The elvis
            // branch then only cancels an ApiTask and returns.
            if (snapshot == null || snapshot != biz.requestSessionSnapshot) {
                null
            } else {
                val isLoginUser = biz.isLoginUser
                // Evaluated before sessionExpired changes the session. The toast is never shown
                // for 50500.
                val shouldToast = biz.ifValidSessionId() && code != 50500
                biz.sessionExpired()
                if (isLoginUser) {
                    biz.clearLocalCache()
                    LocalBroadcastManager.getInstance(UIUtils.getApplication())
                        .sendBroadcast(Intent("user_logout"))
                }
                if (shouldToast && !message.isNullOrEmpty()) {
                    // Read after expiry. The posted toast shows only if no newer session change
                    // has happened and the user is still logged out.
                    val restoredSnapshot = biz.requestSessionSnapshot
                    mHandler.post {
                        if (restoredSnapshot == biz.requestSessionSnapshot &&
                            !biz.isLoginUser
                        ) {
                            ZBToast.showLongTextToast(UIUtils.getApplication(), message)
                        }
                    }
                }
                // The post-expiry snapshot becomes the retry target checked later on the main
                // thread.
                biz.requestSessionSnapshot
            }
        } ?: run {
            if (task != null) (task as? ApiTask)?.cancel()
            return
        }

        tasks.forEach { it.invalidate() }
        val apiTask = task as? APIBaseTask<*>
        val scope = apiTask?.loginRequestScope

        // When any scope is involved, the scopes are invalidated and no retry is attempted.
        if (scope != null || tasks.isNotEmpty()) {
            scope?.invalidate()
            if (scope == null && task != null) (task as? ApiTask)?.cancel()
            return
        }
        if (task == null) return

        // With recovery turned off, the error goes straight to the task.
        if (apiTask?.isLoginRecoveryEnabled == false) {
            (task as APIBaseTask<*>).onError(code, message)
            return
        }

        val targetSnapshot = snapshotToRestore
        mHandler.post {
            if (task.isCanceled) return@post
            // If the session changed again before this runs, the task is cancelled instead of
            // retried.
            if (targetSnapshot != biz.requestSessionSnapshot) {
                (task as? ApiTask)?.cancel()
                return@post
            }
            // 50500 needs a user login; other codes only need a new session
            if (code == 50500) {
                // Whitelisted APIs get the error instead of opening a login.
                if (APIManager.isAtWhiteList(task.api)) {
                    task.onError(code, message)
                } else {
                    LoginHelper.get().login(UIUtils.getApplication(), task)
                }
            } else {
                ApiInit.createSession(task)
            }
        }
    }

    @JvmStatic
    fun isInvalidCode(code: Int): Boolean {
        return code == 402 || code == 50101 || code == 50500
    }

    /**
     * Only registered scopes can be found and invalidated by handle.
     */
    fun register(scope: LoginRequestScope) {
        mScopes.add(scope)
    }

    fun unregister(scope: LoginRequestScope) {
        mScopes.remove(scope)
    }
}
