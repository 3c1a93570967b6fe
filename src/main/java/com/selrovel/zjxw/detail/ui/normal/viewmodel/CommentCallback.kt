/*
 * Wraps a comment list response into a UiState tagged with the load type and resumes the waiting
 * coroutine with it. Errors become an Error state instead of an exception, so a comment failure
 * never throws into the caller.
 */
package com.selrovel.zjxw.detail.ui.normal.viewmodel

import cn.com.jalvimex.biz.core.model.UiState
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.comment.model.CommentResponse

import com.selrovel.core.model.CustomException

import kotlinx.coroutines.CancellableContinuation

import kotlin.coroutines.resume

class CommentCallback(
    private val cont: CancellableContinuation<UiState<CommentResponse?>>,
    private val loadType: LoadType
) : APIExpandCallback<CommentResponse>() {

    override fun onError(code: Int, message: String?) {
        if (!cont.isActive) return
        cont.resume(UiState.Error(CustomException(code, message), loadType))
    }

    override fun onSuccess(response: CommentResponse?) {
        if (!cont.isActive) return
        // Entries of hot_comments are flagged in place, so the response passed on already carries
        // the flag; null entries are skipped.
        response?.hot_comments?.forEach { it?.hot_comment = true }
        cont.resume(UiState.Success(response, loadType))
    }
}
