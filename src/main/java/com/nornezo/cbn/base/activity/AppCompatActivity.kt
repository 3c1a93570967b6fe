/*
 * Turns a request's ResultStatus into screen updates on an activity: loading indicators, empty or
 * network-error placeholders, finished refreshes and caller callbacks. Each of the three handlers
 * switches on requestStatus. The AppCompatActivity handler drives an optional dialog,
 * SmartRefreshLayout and list adapter. The WasuBaseActivity handlers swap page content through
 * showContent with LoadSir callbacks. Failures go to onError, which defaults to showError's toast,
 * and are then logged; keyboard hiding and toast helpers complete the set.
 */
package com.nornezo.cbn.base.activity

import android.app.Dialog
import android.content.Context
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

import com.kingja.loadsir.callback.EmptyNetCallback
import com.kingja.loadsir.callback.LoadingCallback
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.nornezo.cbn.common.logger.Logger
import com.nornezo.cbn.common.utilcode.util.ColorUtils
import com.nornezo.cbn.common.utilcode.util.ToastUtils
import com.nornezo.cbn.network.base.ApiException
import com.nornezo.cbn.network.base.entity.RequestStatus
import com.nornezo.cbn.network.base.entity.ResultStatus
import com.nornezo.cshd.R
import com.nornezo.error.ErrorCode
import com.nornezo.library.adapter.base.BaseQuickAdapter
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder

/**
 * 异常处理
 */
inline fun <T> AppCompatActivity.handleEvent(
    result: ResultStatus<T>,
    loading: Dialog? = null,
    smartRefreshLayout: SmartRefreshLayout? = null,
    adapter: BaseQuickAdapter<*, out BaseViewHolder>? = null,
    onError: (ApiException) -> Unit = { showError(it) },
    onSuccess: (T) -> Unit,
) {
    // Any status other than the three handled falls into the empty else branch and changes
    // nothing.
    when (result.requestStatus) {
        RequestStatus.LOADING -> {//加载中
            if (loading != null) loading.show()
            if (adapter != null) {
                adapter.setEmptyView(R.layout.wasu_lib_base_widget_empty_loading)
            }
        }
        RequestStatus.SUCCESS -> {//加载成功
            if (loading != null) loading.dismiss()
            if (smartRefreshLayout != null) smartRefreshLayout.finishRefresh()
            // A null value on success clears any adapter rows and shows the empty-data layout;
            // onSuccess is not called for it.
            if (result.value == null) {//加载为空
                if (adapter != null) {
                    adapter.data?.clear()
                }
                if (adapter != null) {
                    adapter.setEmptyView(R.layout.wasu_lib_base_widget_empty_data)
                }
            }
            result.value?.let {
                // Only List values get an emptiness check; any other non-null value goes straight
                // to onSuccess.
                if (it is List<*>) {
                    if (it.isNullOrEmpty()) {//加载为空
                        // An empty list is acted on only when the adapter has a load-more module;
                        // with no adapter or no module it is dropped and onSuccess is skipped.
                        if (adapter?.loadMoreModule != null) {//存在加载更多模块
                            // With isLoadEndMoreGone set, an empty page counts as the end of
                            // paging, so existing rows stay and the load-more footer ends;
                            // otherwise the list is cleared to the empty-data layout.
                            if (adapter.loadMoreModule.isLoadEndMoreGone) {
                                adapter.loadMoreModule.loadMoreEnd(true)
                            } else {
                                adapter.data.clear()
                                adapter.setEmptyView(R.layout.wasu_lib_base_widget_empty_data)
                            }
                        }
                    } else {//加载成功
                        onSuccess(it)
                    }
                } else {//加载成功
                    onSuccess(it)
                }
            }
        }
        RequestStatus.FAILED -> {//加载失败
            if (loading != null) loading.dismiss()
            if (adapter != null) {
                adapter.data?.clear()
            }
            if (adapter != null) {
                adapter.setEmptyView(R.layout.wasu_lib_base_widget_empty_net)
            }

            if (smartRefreshLayout != null) smartRefreshLayout.finishRefresh()
            // A FAILED result must carry an error; a null error throws here, before the log line
            // runs.
            onError(result.error!!)
            Logger.e("异常: ${result.error!!.statusDesc.toString()} --- ${result.error!!.statusCode}")
        }
        else -> {}
    }
}

/**
 * 异常处理
 */
inline fun <T> WasuBaseActivity<out ViewBinding>.handleEvent(
    result: ResultStatus<T>,
    isShowContent: Boolean = true,
    onError: (ApiException) -> Unit = { showError(it) },
    onSuccess: (T) -> Unit
) {
    when (result.requestStatus) {
        RequestStatus.LOADING -> {//加载中
            // When isShowContent is false, page content is left untouched in every state while the
            // callbacks still run.
            if (isShowContent) showContent(LoadingCallback::class.java)
        }
        RequestStatus.SUCCESS -> {//加载成功
            if (isShowContent) {
                showContent()
            }
            // A null value on success throws here, so this handler suits only requests that always
            // return a body; handleNullEvent passes null through instead.
            onSuccess(result.value!!)
        }
        RequestStatus.FAILED -> {//加载失败
            onError(result.error!!)
            if (isShowContent) {
                showContent(EmptyNetCallback::class.java, R.id.btn_refresh)
            }
            Logger.e("异常: ${result.error!!.statusDesc.toString()} --- ${result.error!!.statusCode}")
        }
        else -> {}
    }
}

/**
 * 异常处理
 */
inline fun <T> WasuBaseActivity<out ViewBinding>.handleNullEvent(
    result: ResultStatus<T>,
    isShowContent: Boolean = true,
    onError: (ApiException) -> Unit = { showError(it) },
    onSuccess: (T?) -> Unit
) {
    when (result.requestStatus) {
        RequestStatus.LOADING -> {//加载中
            if (isShowContent) showContent(LoadingCallback::class.java)
        }
        RequestStatus.SUCCESS -> {//加载成功
            if (isShowContent) {
                showContent()
            }
            onSuccess(result.value)
        }
        RequestStatus.FAILED -> {//加载失败
            onError(result.error!!)
            if (isShowContent) {
                showContent(EmptyNetCallback::class.java, R.id.btn_refresh)
            }
            showContent(
                EmptyNetCallback::class.java,
                R.id.btn_refresh,
                ErrorCode.joinCode("0101", "EPG${result.error!!.statusCode}")
            )
            Logger.e("异常: ${result.error!!.statusDesc.toString()} --- ${result.error!!.statusCode}")
        }
        else -> {}
    }
}

/**
 * 隐藏软键盘
 */
fun AppCompatActivity.hideKeyboard() {
    val inputMethodManager =
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // currentFocus is null when no view has focus, so the token passed can be null.
    inputMethodManager.hideSoftInputFromWindow(
        currentFocus?.windowToken,
        InputMethodManager.HIDE_NOT_ALWAYS
    )
}

/**
 * 错误提示
 */
fun AppCompatActivity.showError(error: ApiException) {
    // showError and showMessage build the same toast style and differ only in text, here the
    // exception's statusDesc.
    ToastUtils.make()
        .setBgColor(ColorUtils.getColor(R.color.lib_base_black_alpha_80))
        .setGravity(17, 0, 0)
        .setMode("dark")
        .show(error.statusDesc)
}

/**
 * 消息提示
 */
fun AppCompatActivity.showMessage(msg: String) {
    ToastUtils.make()
        .setBgColor(ColorUtils.getColor(R.color.lib_base_black_alpha_80))
        .setGravity(17, 0, 0)
        .setMode("dark")
        .show(msg)
}
