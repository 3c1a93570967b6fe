/*
 * A SmartRefreshLayout header that only displays a fixed load-more layout inflated into itself.
 * Every drag and state callback is empty, so it never changes with refresh state. It reports no
 * horizontal drag, no automatic opening and a Translate spinner style. onFinish returns 0, so the
 * layout closes it without extra delay.
 */
package com.obribex.adapter.page

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.obribex.adapter.databinding.ModuleAdapterLayoutHeaderLoadMoreBinding
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

/**
 * - @Description: 加载更多Header
 */
class LoadMoreHeader constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs), RefreshHeader {

    init {
        // Passing this as parent attaches the layout to the header; the binding is not kept,
        // because no view is updated afterwards.
        ModuleAdapterLayoutHeaderLoadMoreBinding.inflate(LayoutInflater.from(context), this)
    }

    @SuppressLint("RestrictedApi")
    override fun onHorizontalDrag(percent: Float, offset: Int, headerHeight: Int) {
    }

    @SuppressLint("RestrictedApi")
    override fun onInitialized(kernel: RefreshKernel, height: Int, extendHeight: Int) {
    }

    @SuppressLint("RestrictedApi")
    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, extendHeight: Int) {
    }

    @SuppressLint("RestrictedApi")
    override fun onReleased(refreshLayout: RefreshLayout, height: Int, extendHeight: Int) {
    }

    @SuppressLint("RestrictedApi")
    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, extendHeight: Int) {
    }

    @SuppressLint("RestrictedApi")
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
    }

    override fun autoOpen(percent: Int, offset: Float, boundaryToHeader: Boolean): Boolean {
        return false
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }

    override fun getView(): View {
        // The header itself is the view that the refresh layout measures and positions.
        return this
    }

    @SuppressLint("RestrictedApi")
    override fun setPrimaryColors(vararg colors: Int) {
    }

    @SuppressLint("RestrictedApi")
    override fun onFinish(layout: RefreshLayout, refreshResult: Boolean): Int {
        return 0
    }
}
