/*
 * A ViewPager meant to sit inside other scrolling containers. On touch down it asks its parents
 * not to intercept. During a move, a mostly horizontal drag keeps that request, while a mostly
 * vertical one hands the gesture back to the parents unless this pager can scroll in that
 * direction. Touch up or cancel releases the request.
 */
package cn.com.jalvimex.biz.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * 解决viewPager多层嵌套后的滑动冲突
 */
class InterceptViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {


    private var startY = 0f
    private var startX = 0f

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                parent?.requestDisallowInterceptTouchEvent(true)             //请求其他父类不要拦截
            }
            MotionEvent.ACTION_MOVE ->{
                val endX = ev.x
                val endY = ev.y
                val distanceX = abs(endX - startX)
                val distanceY = abs(endY - startY)
                //横向移动
                if (distanceX>=distanceY){
                    parent?.requestDisallowInterceptTouchEvent(true)
                }else{
                    // A finger moving up gives a positive direction, which asks whether the
                    // content can scroll down. For example, a start of 500 and an end of 420
                    // passes 80.
                    parent?.requestDisallowInterceptTouchEvent(canScrollVertically((startY - endY).toInt()))
                }
            }
            MotionEvent.ACTION_CANCEL,MotionEvent.ACTION_UP -> {
                parent?.requestDisallowInterceptTouchEvent(false)
            }

        }
        return super.dispatchTouchEvent(ev)
    }
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // An IllegalArgumentException or ArrayIndexOutOfBoundsException thrown by the base class
        // is caught and treated as not intercepting.
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            false
        } catch (e: ArrayIndexOutOfBoundsException) {
            false
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return try {
            super.onTouchEvent(event)
        } catch (e: java.lang.IllegalArgumentException) {
            false
        }
    }

    override fun setCurrentItem(item: Int) {
        // Every page change made through this overload jumps straight to the page without the
        // scroll animation.
        super.setCurrentItem(item, false)
    }

}
