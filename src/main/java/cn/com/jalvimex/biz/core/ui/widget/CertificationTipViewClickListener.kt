/*
 * Callback for taps on the certification tip view; receives the tapped button.
 */
package cn.com.jalvimex.biz.core.ui.widget

import android.view.View

/**
 * 实名认证提示页的点击回调
 *
 */
interface CertificationTipViewClickListener {

    fun onClick(v: View)
}
