/*
 * Extension functions that turn a ResultStatus (LOADING, SUCCESS, FAILED) into screen changes and
 * then hand the value or ApiException to caller callbacks. One handleEvent drives a loading
 * dialog, a SmartRefreshLayout and a BaseQuickAdapter's empty views directly. The other targets
 * WasuBaseFragment and switches page states through showContent. showErrorCodeMsg writes a joined
 * error code into the tv_empty_code text of the empty views. newInstance builds a fragment
 * reflectively and gives it a REQ_URL argument.
 */
package com.nornezo.cbn.base.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.kingja.loadsir.callback.EmptyNetCallback
import com.kingja.loadsir.callback.LoadingCallback
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.nornezo.cbn.common.logger.Logger
import com.nornezo.cbn.common.utilcode.util.StringUtils
import com.nornezo.cbn.common.utilcode.util.ToastUtils
import com.nornezo.cbn.network.base.ApiException
import com.nornezo.cbn.network.base.entity.RequestStatus
import com.nornezo.cbn.network.base.entity.ResultStatus
import com.nornezo.cshd.R
import com.nornezo.cshd.databinding.WasuLibBaseWidgetEmptyDataBinding
import com.nornezo.cshd.databinding.WasuLibBaseWidgetEmptyNetBinding
import com.nornezo.error.ErrorCode
import com.nornezo.library.adapter.base.BaseQuickAdapter
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder

fun <T> Fragment.handleEvent(
    result: ResultStatus<T>,
    loading: Dialog? = null,
    smartRefreshLayout: SmartRefreshLayout? = null,
    adapter: BaseQuickAdapter<*, out BaseViewHolder>? = null,
    onRefresh: () -> Unit = {},
    onError: (ApiException) -> Unit = { error -> showError(error) },
    onSuccess: (T) -> Unit
) {
    // Both empty views are inflated without a parent on every call, whatever the status. Their
    // refresh buttons only call onRefresh, so the retry behaviour comes from the caller.
    var emptyNetView = LayoutInflater.from(context)
        .inflate(R.layout.wasu_lib_base_widget_empty_net,null)
    val emptyNetViewBinding = WasuLibBaseWidgetEmptyNetBinding.bind(emptyNetView)
    emptyNetViewBinding.btnRefresh.setOnClickListener {
        onRefresh()
    }
    var emptyDataView = LayoutInflater.from(context)
        .inflate(R.layout.wasu_lib_base_widget_empty_data,null)
    val emptyDataViewBinding = WasuLibBaseWidgetEmptyDataBinding.bind(emptyDataView)
    emptyDataViewBinding.btnRefresh.setOnClickListener {
        onRefresh()
    }
    when (result.requestStatus) {
        RequestStatus.LOADING -> {
            loading?.show()
            adapter?.setEmptyView(R.layout.wasu_lib_base_widget_empty_loading)
        }
        RequestStatus.SUCCESS -> {
            loading?.dismiss()
            smartRefreshLayout?.finishRefresh()
            // A null value on SUCCESS clears the adapter data and shows the empty-data view with
            // the code built from "0101" and "EPG0002". onSuccess is not called in this case.
            result.value ?: run {
                adapter?.data?.clear()
                adapter?.setEmptyView(emptyDataView)
                val errorCodeMsg = ErrorCode.joinCode("0101", "EPG0002")
                showErrorCodeMsg(errorCodeMsg,emptyDataView)
            }
            result.value?.let {
                // Only an empty List gets special handling. A non-empty list or a non-list value
                // goes straight to onSuccess. For an empty list, onSuccess is never called, and
                // nothing happens when the adapter or its loadMoreModule is null.
                if (it is List<*>) {
                    if (it.isEmpty()) {
                        Logger.d("fragment is list empty")
                        adapter?.loadMoreModule?.let { loadMoreModule ->
                            if (loadMoreModule.isLoadEndMoreGone) {
                                Logger.d("fragment is list empty adapter.loadMoreModule.loadMoreEnd(true)")
                                adapter.loadMoreModule.loadMoreEnd(true)
                            } else {
                                Logger.d("fragment is list empty adapter.loadMoreModule.loadMoreEnd(true)")
                                adapter.data.clear()
                                adapter.setEmptyView(emptyDataView)
                                val errorCodeMsg = ErrorCode.joinCode("0101", "EPG0002")
                                showErrorCodeMsg(errorCodeMsg,emptyDataView)
                            }
                        }

                    } else {
                        Logger.d("fragment is list not empty")
                        onSuccess(it)
                    }
                } else {
                    Logger.d("fragment is not list")
                    onSuccess(it)
                }
            }

        }
        RequestStatus.FAILED -> {
            loading?.dismiss()
            // Setting a null list empties the adapter so that the empty-net view set next becomes
            // visible.
            adapter?.setList(null)
            adapter?.setEmptyView(emptyNetView)
            // result.error must be non-null here or this throws. The status code is put after
            // "EPG"; for example, a statusCode of 500 gives joinCode("0101", "EPG500").
            val errorCodeMsg = ErrorCode.joinCode("0101", "EPG${result.error!!.statusCode}")
            showErrorCodeMsg(errorCodeMsg,emptyNetView)
            smartRefreshLayout?.finishRefresh()
            result.error?.let {
                // The default onError is showError, whose body does nothing, so callers must pass
                // onError to show anything beyond the error code.
                onError(it)
                Logger.e("异常: ${it.statusDesc} --- ${it.statusCode}")
            }
        }
    }
}

/**
 * 扩展函数，用于处理请求状态和显示内容。
 *
 * @param result 请求结果的状态。
 * @param isShowContent 是否显示内容。
 * @param smartRefreshLayout 用于下拉刷新的SmartRefreshLayout。
 * @param onError 处理错误的函数。
 * @param onSuccess 请求成功的回调函数。
 */
fun <T> WasuBaseFragment<out ViewBinding>.handleEvent(
    result: ResultStatus<T>,
    isShowContent: Boolean = true, // 控制是否显示内容
    smartRefreshLayout: SmartRefreshLayout? = null, // 用于下拉刷新的SmartRefreshLayout
    onError: (ApiException) -> Unit = { error -> showError(error) },
    onSuccess: (T) -> Unit // 成功回调函数
) {
    // With isShowContent false, only the refresh layout and the callbacks are touched and the page
    // state stays as it is.
    when (result.requestStatus) {
        RequestStatus.LOADING -> {
            if (isShowContent) {
                showContent(LoadingCallback::class.java) // 显示加载状态
            }
        }
        RequestStatus.SUCCESS -> {
            smartRefreshLayout?.finishRefresh() // 完成刷新状态
            if (isShowContent) {
                showContent() // 显示内容
            }
            // A SUCCESS with a null value throws here, unlike the adapter variant, which shows the
            // empty-data view.
            onSuccess(result.value!!) // 调用成功回调函数
        }
        RequestStatus.FAILED -> {
            // onError runs before the refresh ends and before the page switches to the empty-net
            // state. result.error must be non-null.
            onError(result.error!!) // 调用错误处理函数
            smartRefreshLayout?.finishRefresh() // 完成刷新状态
            if (isShowContent) {
                showContent(
                    EmptyNetCallback::class.java,
                    R.id.btn_refresh
                ) // 显示空网络状态，并重试按钮ID
            }
            Logger.e("异常: ${result.error!!.statusDesc} --- ${result.error!!.statusCode}")
        }
    }
}

/**
 * Uses the no-argument constructor, made accessible so a private one also works. It throws if T
 * has none. Any existing arguments are replaced by a Bundle holding only REQ_URL.
 */
inline fun <reified T:Fragment> Fragment.newInstance(reqUrl: String):T{
    val fragment = T::class.java
        .getDeclaredConstructor()
        .apply {
            isAccessible = true
        }.newInstance()
    val bundle = Bundle()
    bundle.putString("REQ_URL",reqUrl)
    fragment.arguments = bundle
    return fragment as T
}

fun Fragment.showError(error: ApiException) {
}

/**
 * An empty code is skipped. If the view has no tv_empty_code, the safe call leaves it unchanged.
 */
fun Fragment.showErrorCodeMsg(errorCodeMsg: String,view: View) {
    if (errorCodeMsg.isNotEmpty()) {
        val textView = view.findViewById<TextView>(R.id.tv_empty_code)
        textView?.text = StringUtils.format(getString(R.string.lib_base_error_code_message_format, errorCodeMsg))
    }
}
/**
 * Shows the string resource as a long toast. Nothing else in this document calls it.
 */
fun Fragment.showErrorMsg(@StringRes resId: Int) {
    ToastUtils.showLong(resId)
}
