/*
 * Extends SmartRefreshLayout so that a child's request to stop intercepting touches is saved in
 * mEnableDisallowIntercept and also passed up to this layout's own parent.
 */
package zjol.com.cn.news.home.widget

import android.content.Context
import android.util.AttributeSet

import com.scwang.smart.refresh.layout.SmartRefreshLayout

class LifeSmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SmartRefreshLayout(context, attrs) {
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
        mEnableDisallowIntercept = disallowIntercept
        parent?.requestDisallowInterceptTouchEvent(disallowIntercept)
    }
}
