/*
 * Restores the reader's place in a news detail list after the embedded web view leaves fullscreen.
 * A touch inside the web view records an anchor holding the first visible item position and its
 * top, plus the web view's top and scroll offset. setPendingAnchor picks that touch anchor or a
 * given one, and startRestore then installs a global layout listener and a pre-draw listener on
 * the RecyclerView. On each layout pass, the listener scrolls the list until the target item is in
 * place, then restores the web view's scroll through the layout manager. It re-triggers layout
 * with delayed posts and stops after a success, a bounded number of tries, or a change of anchor.
 */
package com.selrovel.zjxw.detail.utils

import android.content.res.Configuration
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.selrovel.zjxw.detail.ui.normal.adapter.NewsDetailAdapter
import com.selrovel.zjxw.detail.widget.NewsDetailScrollLayoutManager
import kotlin.math.abs

class WebFullscreenAnchorRestorer(
    private val mRecyclerView: RecyclerView,
    private val mAdapterProvider: () -> NewsDetailAdapter?,
    private val mIsHostAvailable: () -> Boolean,
    private val mOnRestored: () -> Unit = {},
) {
    // The anchor now being restored; both listeners and postRestore compare it by identity, so a
    // run ends once it is cleared or replaced.
    private var pendingAnchor: DetailReadingAnchor? = null
    // Anchor from the latest qualifying touch, paired with touchTime (uptime in ms) so
    // setPendingAnchor can ignore stale touches.
    private var touchAnchor: DetailReadingAnchor? = null
    private var touchTime = 0L
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var preDrawListener: ViewTreeObserver.OnPreDrawListener? = null
    private var pendingRunnable: Runnable? = null

    // Drops listeners, any posted retry and both anchors, ending any restore in progress.
    fun reset() {
        removeListeners()
        touchAnchor = null
        pendingAnchor = null
        touchTime = 0L
    }

    // Only a finger-down on a visible, attached, non-fullscreen web view records an anchor; any
    // other event or missing piece leaves the previous anchor untouched.
    fun captureAnchor(event: MotionEvent) {
        if (event.actionMasked != MotionEvent.ACTION_DOWN) return
        val adapter = mAdapterProvider() ?: return
        val webView = adapter.getWebView() ?: return
        if (!webView.isAttachedToWindow || webView.isFullscreen()) return
        val bounds = Rect()
        if (!webView.getGlobalVisibleRect(bounds) || !bounds.contains(event.rawX.toInt(), event.rawY.toInt())) return
        val layoutManager = mRecyclerView.layoutManager as? NewsDetailScrollLayoutManager ?: return
        val webPosition = layoutManager.findFirstVisibleItemPosition()
        val topView = layoutManager.findViewByPosition(webPosition) ?: return

        touchAnchor = DetailReadingAnchor(
            adapterPosition = webPosition,
            offset = topView.top,
            webViewTop = webView.top,
            webScrollY = webView.scrollY,
        )
        touchTime = SystemClock.uptimeMillis()
    }

    fun removeListeners() {
        // Cancels the delayed retry first, so a posted runnable cannot request another layout
        // after the listeners are gone.
        pendingRunnable?.let(mRecyclerView::removeCallbacks)
        pendingRunnable = null
        // Removing listeners from a ViewTreeObserver that is no longer alive throws, so removal
        // happens only on a live observer; the references are cleared either way.
        mRecyclerView.viewTreeObserver.takeIf { it.isAlive }?.let { observer ->
            layoutListener?.let(observer::removeOnGlobalLayoutListener)
            preDrawListener?.let(observer::removeOnPreDrawListener)
        }
        layoutListener = null
        preDrawListener = null
    }

    fun hasPendingAnchor(): Boolean = pendingAnchor != null

    fun hasLayoutListener(): Boolean = layoutListener != null

    fun setPendingAnchor(anchor: DetailReadingAnchor?) {
        // An anchor captured from a touch within the last five seconds wins over the given one.
        val latestTouchAnchor = touchAnchor?.takeIf {
            // Touch at uptime 1000 and call at 4000 gives 3000, which is in range, so the touch
            // anchor is used; a call at 7000 gives 6000 and falls back to the given anchor. The
            // touch anchor is read before reset because reset clears it.
            SystemClock.uptimeMillis() - touchTime in 0..5000L
        }
        reset()
        pendingAnchor = latestTouchAnchor ?: anchor
        // Stops any fling so the list does not drift away from the position being restored.
        mRecyclerView.stopScroll()
    }

    fun startRestore() {
        val anchor = pendingAnchor ?: return
        removeListeners()

        // Counters live in this call and are shared only by the two listeners it creates, so each
        // startRestore begins from zero.
        var restoreAttempt = 0
        var lastAnchorScrollAt = 0L
        var scrollToPositionAttempt = 0

        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // Another anchor or an unavailable host ends this run for good.
            if (!mIsHostAvailable() || pendingAnchor !== anchor) {
                reset()
                return@OnGlobalLayoutListener
            }
            // Skips passes in landscape or before the list has a size, without using up an
            // attempt, so the restore waits for a usable layout.
            if (mRecyclerView.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT ||
                mRecyclerView.width <= 0 ||
                mRecyclerView.height <= 0
            ) {
                return@OnGlobalLayoutListener
            }

            val layoutManager = mRecyclerView.layoutManager as? NewsDetailScrollLayoutManager ?: return@OnGlobalLayoutListener
            val adapter = mAdapterProvider() ?: return@OnGlobalLayoutListener
            if (adapter.itemCount <= 0 || mRecyclerView.adapter !== adapter) return@OnGlobalLayoutListener

            val webPosition = adapter.getWebViewPosition() + adapter.headerCount
            val restoredWebViewTop = anchor.webViewTop.takeIf {
                webPosition in 0 until adapter.itemCount
            }
            val restoredWebScrollY = anchor.webScrollY ?: 0
            val canRestoreInsideWebView = restoredWebScrollY > 0 &&
                webPosition in 0 until adapter.itemCount
            // The web view's row is the target when its top was recorded or its inner scroll must
            // be restored; otherwise the recorded first-visible position is used. With 10 items, a
            // stored 12 is clamped to 9.
            val position = if (restoredWebViewTop != null || canRestoreInsideWebView) {
                webPosition
            } else {
                anchor.adapterPosition
            }.coerceIn(0, adapter.itemCount - 1)
            // When restoring inside the web view, its top is kept at or below the list's top
            // padding; e.g. a recorded top of -300 with padding 0 becomes 0.
            val targetTop = if (canRestoreInsideWebView) {
                (restoredWebViewTop ?: mRecyclerView.paddingTop)
                    .coerceAtLeast(mRecyclerView.paddingTop)
            } else {
                restoredWebViewTop ?: anchor.offset
            }

            val webView = adapter.getWebView()
            // On the first pass, a web view that is still below the padding is scrolled back to 0
            // so its inner scroll is applied only after the row itself is aligned.
            if (restoreAttempt == 0 &&
                canRestoreInsideWebView &&
                webView?.isAttachedToWindow == true &&
                webView.top > mRecyclerView.paddingTop &&
                webView.scrollY > 0
            ) {
                webView.scrollTo(0, 0)
            }
            val currentView = layoutManager.findViewByPosition(position)
            // If the item is not laid out, the rect stays empty and the decoration top is 0.
            val decorationTop = Rect().also {
                if (currentView != null) layoutManager.getDecoratedBoundsWithMargins(currentView, it)
            }.top
            val currentOuterTop = currentView?.top?.minus(decorationTop) ?: 0
            // The item is considered in place when its top is within 2px of the target.
            if (currentView != null && (currentView.top - targetTop) in -2..2) {
                val targetWebScrollY = anchor.webScrollY
                // The first in-place pass always applies the web offset; later passes do so only
                // if the web scroll is more than 2px off target, and a missing web view counts as
                // scrollY -1.
                val webScrollNeedsRestore = restoreAttempt == 0 ||
                    (targetWebScrollY != null &&
                        abs((webView?.scrollY ?: -1) - targetWebScrollY) > 2)
                if (webScrollNeedsRestore) {
                    if (restoreAttempt > 0) {
                        // Spaces retries at least 150ms after the last restore step, posting a
                        // retry for the remaining time.
                        val wait = lastAnchorScrollAt + 150L - SystemClock.uptimeMillis()
                        if (wait > 0) {
                            postRestore(anchor, wait)
                            return@OnGlobalLayoutListener
                        }
                        // After five restore steps, alignment is reset and the run is dropped
                        // without calling mOnRestored.
                        if (restoreAttempt >= 5) {
                            layoutManager.resetAlignment()
                            reset()
                            return@OnGlobalLayoutListener
                        }
                    }
                    layoutManager.setRestoreOffset(targetWebScrollY)
                    layoutManager.onWebLayoutChanged()
                    restoreAttempt += 1
                    lastAnchorScrollAt = SystemClock.uptimeMillis()
                    // Schedules a check 250ms later, because a layout pass may not follow the
                    // restore step on its own.
                    postRestore(anchor, 250L)
                    if (restoreAttempt == 1) {
                        mRecyclerView.requestLayout()
                    }
                    return@OnGlobalLayoutListener
                } else {
                    // Wait until the web content has stayed in place for a while before finishing.
                    val wait = lastAnchorScrollAt + 250L - SystemClock.uptimeMillis()
                    if (wait > 0) {
                        postRestore(anchor, wait)
                        return@OnGlobalLayoutListener
                    }
                    // Success is reported only after the web scroll has stayed on target for 250ms
                    // since the last restore step.
                    mOnRestored()
                    reset()
                    return@OnGlobalLayoutListener
                }
            }
            // After six position scrolls without reaching the target, the run stops; a web view
            // left below the padding with inner scroll is reset to 0 first.
            if (scrollToPositionAttempt >= 6) {
                if (webView?.isAttachedToWindow == true &&
                    webView.top > mRecyclerView.paddingTop &&
                    webView.scrollY > 0
                ) {
                    layoutManager.resetAlignment()
                    webView.scrollTo(0, 0)
                }
                reset()
                return@OnGlobalLayoutListener
            }
            layoutManager.resetAlignment()
            // The offset is reduced by the item's decoration and margin above its view. For
            // targetTop 40 and an 8px inset, the offset passed is 32.
            layoutManager.scrollToPositionWithOffset(position, targetTop - currentOuterTop)
            scrollToPositionAttempt += 1
        }.also { mRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(it) }

        // Each frame after the first restore step, the web scroll is pushed back to the target
        // once the web view reaches the list's top, which covers layouts that reset it.
        preDrawListener = ViewTreeObserver.OnPreDrawListener {
            val webView = mAdapterProvider()?.getWebView()
            val targetScrollY = anchor.webScrollY
            if (restoreAttempt > 0 &&
                targetScrollY != null &&
                pendingAnchor === anchor &&
                webView?.isAttachedToWindow == true &&
                webView.top <= mRecyclerView.paddingTop &&
                abs(webView.scrollY - targetScrollY) > 2
            ) {
                webView.scrollTo(0, targetScrollY)
            }
            // Returning true lets every frame draw.
            true
        }.also { mRecyclerView.viewTreeObserver.addOnPreDrawListener(it) }
        mRecyclerView.requestLayout()
    }

    // Keeps at most one retry pending; when it fires, it requests a layout so the layout listener
    // runs again, but only if the same anchor is still pending.
    private fun postRestore(anchor: DetailReadingAnchor, delayMs: Long) {
        pendingRunnable?.let(mRecyclerView::removeCallbacks)
        val runnable = Runnable {
            pendingRunnable = null
            if (mIsHostAvailable() && pendingAnchor === anchor) {
                mRecyclerView.requestLayout()
            }
        }
        pendingRunnable = runnable
        // A delay of zero or less is raised to 1ms.
        mRecyclerView.postDelayed(runnable, delayMs.coerceAtLeast(1L))
    }
}
