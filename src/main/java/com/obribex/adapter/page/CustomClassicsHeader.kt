/*
 * A SmartRefreshLayout header that inflates its layout into itself and shows a loading logo above
 * a one-line status text. The refresh layout drives it through onStateChanged, which sets the hint
 * text for pulling, releasing and refreshing, and clears it when the refresh ends. onMoving
 * forwards drag progress to an optional OffsetChangeLister. Most other header callbacks are empty.
 * The header reports a Translate spinner style, no horizontal drag and no automatic opening.
 */
package com.obribex.adapter.page

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obribex.adapter.R
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.selrovel.core.ui.widget.LoadingLogoView
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 下拉头部View
 */
class CustomClassicsHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs), RefreshHeader {
    /**
     * Both views are assigned by initView, which runs from init, so they are set before any
     * refresh callback can use them.
     */
    lateinit var loadingView: LoadingLogoView
    lateinit var stateText: TextView
    val pullDownText: String = "下拉刷新"
    val releaseText: String = "释放刷新"
    /**
     * Computed in initView and again on each Refreshing state, so the time shown is that of the
     * current refresh.
     */
    private var refreshTime: String = ""
    private var offsetChangeListener: OffsetChangeLister? = null

    init {
        initView(context);
    }

    /**
     * Builds the update prefix followed by a two-digit month and day and a 24-hour time in the
     * default locale, read from the current clock on each call.
     */
    private fun getRefreshTime(): String {
        return "更新 " + SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(
            System.currentTimeMillis()
        )
    }

    private fun initView(context: Context) {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.module_adapter_layout_header_smart_refresh, this);
        loadingView = view.findViewById(R.id.module_adapter_loading_view)
        stateText = view.findViewById(R.id.module_adapter_tv_state)
        refreshTime = getRefreshTime()
    }

    @SuppressLint("RestrictedApi")
    override fun onHorizontalDrag(percent: Float, offset: Int, headerHeight: Int) {
    }

    @SuppressLint("RestrictedApi")
    override fun onInitialized(
        kernel: RefreshKernel, headerHeight: Int,
        extendHeight: Int
    ) {

    }

    /**
     * Public, so code outside the state callbacks can also start or stop the logo animation.
     */
    fun setLoadingAnimating(animating: Boolean) {
        if (animating) loadingView.startLoadingAnim() else loadingView.stopLoadingAnim();

    }

    @SuppressLint("RestrictedApi")
    override fun onMoving(
        isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int,
        extendHeight: Int
    ) {
        // Only percent is passed on; offset and heights are dropped, and nothing happens until a
        // listener is set.
        offsetChangeListener?.onOffsetChanged(percent)
    }

    @SuppressLint("RestrictedApi")
    override fun onReleased(refreshLayout: RefreshLayout, i: Int, i1: Int) {
    }

    @SuppressLint("RestrictedApi")
    override fun onStartAnimator(refreshLayout: RefreshLayout, i: Int, i1: Int) {
    }


    @SuppressLint("RestrictedApi")
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // The animation starts on PullDownToRefresh and stops on RefreshFinish or PullDownCanceled.
        // States that fall into the else branch leave both the text and the animation as they were.
        when (newState) {
            RefreshState.PullDownToRefresh -> {
                //下拉可以刷新
                setLoadingAnimating(true)
                stateText.text = pullDownText
            }
            RefreshState.ReleaseToRefresh -> {//松开可以刷新
                stateText.text = releaseText
            }
            RefreshState.Refreshing -> {//正在刷新中
                refreshTime = getRefreshTime()
                stateText.text = refreshTime
            }
            RefreshState.RefreshFinish, RefreshState.PullDownCanceled -> { //刷新完成
                setLoadingAnimating(false)
                // Clearing the text means the next PullDownToRefresh writes the pull hint into an
                // empty line.
                stateText.text = "";
            }
            else -> {
            }
        }
    }

    override fun autoOpen(i: Int, f: Float, b: Boolean): Boolean {
        return false
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the header move together with the content while it is pulled.
        return SpinnerStyle.Translate
    }

    override fun getView(): View {
        return this//真实的视图就是自己，不能返回null
    }

    @SuppressLint("RestrictedApi")
    override fun setPrimaryColors(vararg ints: Int) {

    }

    @SuppressLint("RestrictedApi")
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // The return value is the delay in milliseconds before the layout closes the header, so 0
        // closes it immediately after the refresh finishes.
        return 0
    }

    fun setOffsetChangeListener(listener: OffsetChangeLister) {
        offsetChangeListener = listener
    }

    /**
     * Only one listener is held; a later setOffsetChangeListener call replaces the earlier one.
     */
    interface OffsetChangeLister {
        fun onOffsetChanged(offset: Float)
    }
}
