/*
 * Shows a full tip screen for a user who has not passed real-name certification. It inflates a
 * fixed layout and wires three buttons. The back button finishes the hosting Activity. The certify
 * button opens the certification route through Nav, and the not-now button hides this view; both
 * then forward the tap to the optional listener. The not-now button is never shown when UserBiz
 * reports that publishing requires certification.
 */
package cn.com.jalvimex.biz.core.ui.widget

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.biz.core.nav.Nav

/**
 * 发布文章时，没有实名认证，提示用户实名认证的页面
 *
 */
class CertificationTipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Set by the host. Only the certify and not-now taps reach it, each after this view's own
     * handling; while it is null the callback is skipped.
     */
    var listener: CertificationTipViewClickListener? = null
    var btnBack: View
    var btnGoCertificate: View
    var btnNotNow: TextView

    init {
        inflate(context, R.layout.module_biz_layout_certification_tip, this)
        btnBack = findViewById(R.id.btnBack)
        btnGoCertificate = findViewById(R.id.btnGoCertificate)
        btnNotNow = findViewById(R.id.btnNotNow)
        // Assigning rather than or-ing the flag leaves underline as the only paint flag on this
        // text.
        btnNotNow.paint.flags = Paint.UNDERLINE_TEXT_FLAG

        //强制实名认证的情况下，不显示"Not now"
        btnNotNow.visibility = if (UserBiz.get().isPublishMustCert()) GONE else VISIBLE

        // Casts the constructor context to Activity, so this view must be created with an Activity
        // context or the tap throws ClassCastException.
        btnBack.setOnClickListener {
            (context as Activity).finish()
        }
        btnGoCertificate.setOnClickListener {
            jumpCertification()

            listener?.onClick(it)
        }
        btnNotNow.setOnClickListener {
            // Hides the whole tip view, not just the button.
            visibility = GONE
            listener?.onClick(it)
        }
    }

    /**
     * 调用跳转实名认证的统一入口
     */
    private fun jumpCertification() {
        // Sends the is_need_return flag and request code 1 along with the route path read from
        // string resources.
        Nav.with(context).setExtras(bundleOf("is_need_return" to true))
            .toPath(context.getString(R.string.router_path_native_face_cert), 1)
    }
}
