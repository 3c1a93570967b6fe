/*
 * A ConstraintLayout that decides, gesture by gesture, whether its ancestors may intercept
 * touches. On press it stores the start point and blocks interception. On each move it compares
 * horizontal and vertical distance from that point: it keeps the gesture when horizontal wins or
 * ties, and otherwise lets ancestors take it. Release and cancel hand control back to the
 * ancestors.
 */
package cn.torvavel.news.listen.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class InterceptConstraintLayout : ConstraintLayout {
    private var startX = 0
    private var startY = 0
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                //1 按下的时候，通知父控件， 不要拦截我事件
                startX = ev.x.toInt()
                startY = ev.y.toInt()
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                var endX: Int = ev.x.toInt()
                var endY: Int = ev.y.toInt()
                // Distances are measured from the press point, not the previous move; e.g. press
                // (10,10), move to (40,30) gives disX 30 ≥ disY 20, so this view keeps the
                // gesture.
                var disX = Math.abs(endX - startX)
                var disY = Math.abs(endY - startY)
                //2 如果是 X轴滑动多一些 ，自己处理
                if (disX >= disY) {
                    //请求父控件  和 所有的祖宗控件，不要拦截我的事件  我自己处理
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    //3 如果是 Y轴滑动多一些 ，交给上级容器处理
                    //请求 父控件 和 所有的祖宗控件，你们也拦截我的事件
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            MotionEvent.ACTION_UP -> parent.requestDisallowInterceptTouchEvent(false)
            MotionEvent.ACTION_CANCEL -> parent.requestDisallowInterceptTouchEvent(false)
        }
        // The ancestor flag only changes who may intercept; the event is still dispatched normally
        // here in every case.
        return super.dispatchTouchEvent(ev)
    }
}
