/*
 * Keeps reading-position anchors for a detail list, so the reader can jump down to the comment
 * section and later come back to where they were reading. baseAnchor is the fallback position,
 * anchor is the reading position saved at a jump, and returnAnchor is a spot captured above the
 * comment title. handleNavigation chooses between these anchors and calls back to do the actual
 * scrolling. A shared request counter is bumped on every new jump, data change or reset, so queued
 * scroll retries from older requests end themselves. The jumping and restorePending flags control
 * how updateAnchor treats later scroll reports.
 */
package com.selrovel.zjxw.detail.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CommentAnchorState {

    /**
     * targetPosition and commentTitlePosition are data indexes, and headerCount shifts them to
     * adapter positions.
     */
    data class NavigationTarget(
        val targetPosition: Int,
        val commentTitlePosition: Int,
        val headerCount: Int,
        val dataSize: Int,
        val itemCount: Int,
        val allowReturn: Boolean
    )

    var baseAnchor: DetailReadingAnchor? = null
        private set
    var anchor: DetailReadingAnchor? = null
        private set
    private var returnAnchor: DetailReadingAnchor? = null
    private var jumping: Boolean = false
    /**
     * scrollToPosition compares its own captured copy against this value and drops the retry when
     * they differ.
     */
    private var requestId: Int = 0
    private var restorePending: Boolean = false

    private companion object {
        const val RETRY_STEP = 1

        /**
         * Retries run for retryCount 0 through 4, so each request makes at most five
         * scrollToPositionWithOffset calls.
         */
        const val MAX_RETRY_COUNT = 5
    }

    /**
     * Gives the base and the reading anchor the same value and clears the return spot and both
     * flags.
     */
    fun setAnchor(newAnchor: DetailReadingAnchor?) {
        baseAnchor = newAnchor
        anchor = newAnchor
        returnAnchor = null
        jumping = false
        restorePending = false
    }

    fun advanceRequest() {
        requestId++
    }

    /**
     * Records the first visible row and its top offset. It returns null when minPosition is set
     * and that row is already at or past the top, so no anchor is taken once the reader has
     * reached it.
     */
    fun captureAnchor(
        recyclerView: RecyclerView,
        layoutManager: LinearLayoutManager,
        minPosition: Int,
        webScrollY: Int? = null,
        webViewTop: Int? = null
    ): DetailReadingAnchor? {
        val pos = layoutManager.findFirstVisibleItemPosition()
        val topView = layoutManager.findViewByPosition(pos) ?: return null
        if (minPosition >= 0 && (pos > minPosition || isPositionPassed(recyclerView, layoutManager, minPosition))) {
            return null
        }
        return DetailReadingAnchor(pos, topView.top, webViewTop, webScrollY)
    }

    /**
     * Yields an anchor only while the first visible row lies above commentIndex. For example,
     * commentIndex 7 with first visible row 3 gives an anchor at row 3 with that row's top.
     */
    fun captureAnchorBefore(lm: LinearLayoutManager, commentIndex: Int): DetailReadingAnchor? {
        val pos = lm.findFirstVisibleItemPosition()
        if (commentIndex < 0 || pos >= commentIndex) return null
        val topView = lm.findViewByPosition(pos) ?: return null
        return DetailReadingAnchor(pos, topView.top)
    }

    fun scrollToPosition(
        recyclerView: RecyclerView,
        layoutManager: LinearLayoutManager,
        adapter: RecyclerView.Adapter<*>,
        targetPosition: Int,
        requestId: Int,
        retryCount: Int,
        isPageAvailable: () -> Boolean,
        onFailure: (() -> Unit)?
    ) {
        // Each guard ends the retry chain: the page is gone, a newer request has taken over, the
        // adapter was swapped, the position is out of range, or the user is dragging.
        if (!isPageAvailable()) return
        if (requestId != this.requestId) return
        if (recyclerView.adapter !== adapter) return
        if (targetPosition < 0 || targetPosition >= adapter.itemCount) return
        if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) return

        val view = layoutManager.findViewByPosition(targetPosition)
        val top = view?.top
        // Aligned means the target's top sits within one pixel of the top padding; for example, a
        // padding of 16 accepts tops 15 to 17.
        val isAligned = top != null && top in (recyclerView.paddingTop - 1)..(recyclerView.paddingTop + 1)
        if (isAligned || (view != null && !recyclerView.canScrollVertically(1))) {
            onFailure?.invoke()
            return
        }
        if (retryCount < MAX_RETRY_COUNT) {
            layoutManager.scrollToPositionWithOffset(targetPosition, 0)
            // Check the position again after the next layout pass
            recyclerView.post {
                scrollToPosition(
                    recyclerView, layoutManager, adapter, targetPosition, requestId,
                    retryCount + RETRY_STEP, isPageAvailable, onFailure
                )
            }
        }
    }

    /**
     * With keepBase, only the return spot is dropped; otherwise the reading anchor goes too.
     * baseAnchor is kept in both cases.
     */
    fun clearAnchors(keepBase: Boolean) {
        if (keepBase) {
            returnAnchor = null
        } else {
            anchor = null
            returnAnchor = null
        }
        jumping = false
        restorePending = false
    }

    /**
     * A row counts as passed when it is the first visible row with its top at or above the
     * padding. It also counts when the list cannot scroll further down and the row still shows
     * below the padding top.
     */
    fun isPositionPassed(
        rv: RecyclerView,
        lm: LinearLayoutManager,
        position: Int
    ): Boolean {
        val view = lm.findViewByPosition(position) ?: return false
        if (lm.findFirstVisibleItemPosition() == position && view.top <= rv.paddingTop) return true
        return !rv.canScrollVertically(1) && view.bottom > rv.paddingTop
    }

    fun scrollWithRetry(
        recyclerView: RecyclerView,
        layoutManager: LinearLayoutManager,
        adapter: RecyclerView.Adapter<*>,
        targetPosition: Int,
        isPageAvailable: () -> Boolean,
        onFailure: (() -> Unit)? = null
    ) {
        // Bumping the counter before starting at retry 0 makes any earlier chain stop at its next
        // check.
        if (targetPosition < 0 || targetPosition >= adapter.itemCount) return
        requestId++
        scrollToPosition(
            recyclerView, layoutManager, adapter, targetPosition, requestId, 0,
            isPageAvailable, onFailure
        )
    }

    fun handleNavigation(
        recyclerView: RecyclerView,
        layoutManager: LinearLayoutManager,
        target: NavigationTarget,
        captureReadingPosition: () -> DetailReadingAnchor?,
        onReturn: (DetailReadingAnchor) -> Unit,
        onJump: (Int) -> Unit
    ): Boolean {
        if (target.itemCount <= 0) return false

        val hasCommentTitle = target.commentTitlePosition >= 0
        // Converts from data index to adapter position; for example, title index 5 with 2 headers
        // becomes adapter position 7.
        val commentTitlePosition = target.commentTitlePosition + target.headerCount
        val isCommentTitlePassed =
            hasCommentTitle && isPositionPassed(recyclerView, layoutManager, commentTitlePosition)
        val isReturnCommentTitle = target.targetPosition == target.commentTitlePosition
        // Read before any clearing: if a return spot existed, only that spot is dropped and the
        // reading anchor is kept.
        val shouldReturnToTitle = returnAnchor != null
        // Returning happens only when the title is requested, returning is allowed and the title
        // is already passed. The spot above the title wins, then the reading anchor, then the
        // base.
        val returnAnchor = if (
            target.allowReturn && isReturnCommentTitle && isCommentTitlePassed
        ) {
            this.returnAnchor ?: anchor ?: baseAnchor
        } else null
        if (returnAnchor != null) {
            // The new request id and stopped fling keep older retries and leftover momentum from
            // moving the list after onReturn.
            advanceRequest()
            recyclerView.stopScroll()
            clearAnchors(shouldReturnToTitle)
            onReturn(returnAnchor)
            return true
        }

        val targetCommentIndex = target.targetPosition
        if (targetCommentIndex < 0 || targetCommentIndex >= target.dataSize) return false
        if (target.targetPosition == target.commentTitlePosition && isCommentTitlePassed) return false

        val targetPosition = commentTitlePosition

        // While the reader is still above the title, that spot becomes the return target. jumping
        // marks the move as in progress, so updateAnchor does not overwrite it mid-jump.
        val titleAnchor = captureAnchorBefore(layoutManager, commentTitlePosition)
        if (titleAnchor != null && isReturnCommentTitle) {
            this.returnAnchor = titleAnchor
            jumping = true
            advanceRequest()
            recyclerView.stopScroll()
            onJump(targetPosition)
            return true
        }

        // Otherwise the current reading position, or the base if there is none, is saved as both
        // anchors before jumping. If neither exists, navigation fails.
        val captured = captureReadingPosition()
        val anchor = captured ?: baseAnchor ?: return false
        setAnchor(anchor)
        onJump(targetCommentIndex + target.headerCount)
        return true
    }

    /**
     * After new data, old retries and the return spot are dropped. A saved reading anchor is
     * marked so that updateAnchor may replace it.
     */
    fun onDataChanged() {
        advanceRequest()
        jumping = false
        returnAnchor = null
        if (anchor != null) {
            restorePending = true
        }
    }

    fun updateAnchor(
        recyclerView: RecyclerView,
        layoutManager: LinearLayoutManager,
        commentIndex: Int,
        readingAnchor: DetailReadingAnchor?
    ) {
        // While the reader is above the comment, this refreshes the return spot and ends the jump
        // state.
        val titleAnchor = captureAnchorBefore(layoutManager, commentIndex)
        if (titleAnchor != null) {
            returnAnchor = titleAnchor
            jumping = false
            return
        }
        if (jumping) return
        if (commentIndex >= 0 && isPositionPassed(recyclerView, layoutManager, commentIndex)) {
            returnAnchor = null
            return
        }
        // With no anchor, or one waiting for a refresh, a fresh reading position becomes the base
        // and the reading anchor is cleared.
        if (anchor == null || restorePending) {
            if (readingAnchor != null) {
                baseAnchor = readingAnchor
                clearAnchors(false)
            }
        }
    }

    fun reset() {
        advanceRequest()
        baseAnchor = null
        anchor = null
        returnAnchor = null
        jumping = false
        restorePending = false
    }

    /**
     * Null is ignored, so an existing base is kept.
     */
    fun setFallbackAnchor(fallbackAnchor: DetailReadingAnchor?) {
        if (fallbackAnchor != null) {
            baseAnchor = fallbackAnchor
        }
    }

}
