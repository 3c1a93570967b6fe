/*
 * Turns OkHttp's asynchronous callback into typed hooks: onResponse decodes the body into T on
 * OkHttp's own thread, then posts onSuccess or onException through the executor, which defaults to
 * ThreadUtil's main executor. Each posted task checks the optional lifecycle again first, so a
 * lifecycle below CREATED drops the result silently. Subclasses implement the two abstract hooks
 * and may override parseBody. The setters return this so they can be chained.
 */
package com.nornezo.net

import androidx.lifecycle.Lifecycle
import com.nornezo.util.BeanUtils
import com.nornezo.util.GsonUtils
import com.nornezo.util.ThreadUtil
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.Executor
import okhttp3.Call
import okhttp3.Response

/**
 * 请求回调
 *
 */
abstract class Callback<T>(
    executor: Executor?,
    lifecycle: Lifecycle?
) : okhttp3.Callback {

    /**
     * A null constructor argument falls back to the main executor, so every hook is still posted
     * somewhere.
     */
    @JvmField
    var executor: Executor = executor ?: ThreadUtil.getMainExecutor()

    @JvmField
    var lifecycle: Lifecycle? = lifecycle

    @JvmOverloads
    constructor(lifecycle: Lifecycle? = null) : this(ThreadUtil.getMainExecutor(), lifecycle)

    abstract fun onException(call: Call?, e: Exception?)
    abstract fun onSuccess(call: Call?, response: Response, data: T?)

    /**
     * 检测Activity生命周期是否处于激活状态
     *
     * @return boolean
     */
    private val isLifecycleActive: Boolean
        get() {
            if (lifecycle == null) {
                return true
            }
            var isLifecycleActive = false
            // The state is read through ThreadUtil.runOnUiThreadAndWait and copied out to the
            // local. CREATED, STARTED and RESUMED count as active, so only INITIALIZED and
            // DESTROYED suppress delivery.
            ThreadUtil.runOnUiThreadAndWait({
                isLifecycleActive = lifecycle!!.currentState.isAtLeast(Lifecycle.State.CREATED)
            }, true)
            return isLifecycleActive
        }

    @Throws(IOException::class)
    open fun parseBody(response: Response, aClass: Type?): T? {
        var result: T? = null
        // A missing type or Any gives null without reading the body, so such callbacks get data ==
        // null.
        if (aClass == null || aClass == Any::class.java) {
            return result
        }
        if (response.body == null) {
            return result
        }

        // The raw body text is returned; the unchecked cast relies on T being String here.
        if (aClass == String::class.java) {
            return response.body!!.string() as T
        }

        // Any other type is decoded as JSON with the shared Gson; if GsonUtils returns null, the
        // result stays null.
        val gson = GsonUtils.getGson()
        gson?.run {
            result = gson.fromJson(response.body!!.string(), aClass)
        }
        return result
    }

    fun setExecutor(executor: Executor): Callback<*> {
        this.executor = executor
        return this
    }

    fun setLifecycle(lifecycle: Lifecycle?): Callback<*> {
        this.lifecycle = lifecycle
        return this
    }

    /**
     * 必须在主线程回调
     *
     * @param call 请求对象
     * @param e    异常对象
     */
    override fun onFailure(call: Call, e: IOException) {
        executor.execute {
            if (isLifecycleActive) {
                onException(call, e)
            }
        }
    }

    /**
     * 必须在主线程回调
     *
     * @param call     请求对象
     * @param response http请求响应
     */
    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        try {
            // Parsing happens before dispatch, so a decoding exception is caught below and
            // reported through onException instead of onSuccess.
            val data = parseBody(response, BeanUtils.getGenericSuperclassArgument(this, 0))
            executor.execute {
                if (isLifecycleActive) {
                    onSuccess(call, response, data)
                }
            }
        } catch (e: Exception) {
            executor.execute {
                if (isLifecycleActive) {
                    onException(call, e)
                }
            }
        }
    }
}
