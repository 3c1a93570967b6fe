/*
 * Changes how a touch-down treats the rebound animation of SmartRefreshLayout. In the listed
 * release, cancel and pull-down states, the running animation keeps going and the touch is
 * intercepted. In any other state the animation is stopped at once, so the finger takes over.
 */
package zjol.com.cn.news.home.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState

class CustomSmartRefreshLayout(context: Context, attrs: AttributeSet? = null) : SmartRefreshLayout(context, attrs) {

    @SuppressLint("RestrictedApi")
    override fun interceptAnimatorByAction(action: Int): Boolean {
        if (action == MotionEvent.ACTION_DOWN) {
            val reboundAnimator = this.reboundAnimator
            if (reboundAnimator != null) {
                val state = mState
                if (state.isFinishing
                    || state == RefreshState.TwoLevelReleased
                    || state == RefreshState.RefreshReleased
                    || state == RefreshState.LoadReleased
                    || state == RefreshState.PullDownCanceled
                    || state == RefreshState.PullUpCanceled
                    || state == RefreshState.PullDownToRefresh
                ) {
                    // Returning true here keeps the animator alive and reports the action as
                    // intercepted.
                    return true
                }
                reboundAnimator.duration = 0L
                this.reboundAnimator?.cancel()
                this.reboundAnimator = null
            }
            animationRunnable = null
        }
        // After a cancel this is false; for any other action it only reports whether an animation
        // is still running.
        return this.reboundAnimator != null
    }

}
