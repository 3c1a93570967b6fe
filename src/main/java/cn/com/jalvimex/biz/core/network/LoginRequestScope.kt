/*
 * Tracks the API tasks tied to the user session captured when the scope is built, and cancels them
 * all when the scope closes. Tasks call register before they run and complete when they finish.
 * The scope is usable only while it is open, the captured snapshot still equals the current one,
 * and the user is logged in. invalidate closes the scope and then sets the read-only flow to true.
 * Callbacks passed to onClose run when the internal job is cancelled.
 */
package cn.com.jalvimex.biz.core.network

import cn.com.jalvimex.biz.core.network.compatible.APIBaseTask
import cn.com.jalvimex.biz.core.network.task.ApiInit
import cn.com.jalvimex.biz.core.utils.LoginHelper
import cn.com.jalvimex.biz.core.utils.UserBiz
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class LoginRequestScope {
    /**
     * Read once at construction. isUsable compares it by equality, and SessionInvalidationHandler
     * uses it to find the scopes that belong to an expiring session.
     */
    val mSnapshot = UserBiz.get().requestSessionSnapshot

    private val mTasks = ConcurrentHashMap.newKeySet<APIBaseTask<*>>()
    private val mIsClosed = AtomicBoolean(false)
    private val mCancellationJob = Job()

    private val mInvalidatedFlow = MutableStateFlow(false)
    val mIsInvalidatedFlow = mInvalidatedFlow.asStateFlow()

    fun register(task: APIBaseTask<*>) {
        if (!isUsable()) {
            // The guard keeps a scope that was only closed from having its invalidated flow turned
            // true by a later register call.
            if (!mIsClosed.get()) invalidate()
            throw CancellationException("登录请求作用域已失效")
        }
        mTasks.add(task)
        // Re-check after adding, in case the session changed in between
        if (!isUsable()) {
            mTasks.remove(task)
            task.cancelLoginRequest()
            if (!mIsClosed.get()) invalidate()
            throw CancellationException("登录请求作用域已失效")
        }
    }

    fun complete(task: APIBaseTask<*>) {
        mTasks.remove(task)
    }

    fun invalidate() {
        close()
        mInvalidatedFlow.value = true
    }

    fun close() {
        // compareAndSet lets only the first caller run the teardown, even when calls overlap.
        if (!mIsClosed.compareAndSet(false, true)) return
        // Cancels from a copied list, so the set can change while tasks are being cancelled.
        mTasks.toList().forEach { it.cancelLoginRequest() }
        mTasks.clear()
        mCancellationJob.cancel()
        LoginHelper.get().removeCanceledTasks()
        ApiInit.removeCanceledTasks()
    }

    fun onClose(callback: () -> Unit): DisposableHandle {
        // A handler added after close runs at once, because the childless job is already complete.
        return mCancellationJob.invokeOnCompletion { callback() }
    }

    fun isUsable(): Boolean {
        val biz = UserBiz.get()
        // Locks the same UserBiz monitor as SessionInvalidationHandler, so the snapshot and login
        // flag are read as one consistent pair.
        return synchronized(biz) {
            !mIsClosed.get() &&
                    mSnapshot == biz.requestSessionSnapshot &&
                    biz.isLoginUser
        }
    }
}
