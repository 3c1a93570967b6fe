/*
 * Shows a sensitive-content tip row. The base binding runs first, then the text of a
 * SensitiveTipMessageBean goes into tv_tip. Any other bean type gets only the base binding.
 */
package cn.com.jalvimex.im.tencent.tuichat.ui.view.message.viewholder

import android.view.View
import android.widget.TextView

import cn.com.jalvimex.im.R
import cn.com.jalvimex.im.tencent.tuichat.bean.message.SensitiveTipMessageBean
import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean

class SensitiveTipMessageHolder(itemView: View) : MessageBaseHolder(itemView) {

    /**
     * This is looked up once at construction, so the layout must contain tv_tip.
     */
    private val mTipText = itemView.findViewById<TextView>(R.id.tv_tip)

    override fun getLayoutResourceId(): Int {
        return R.layout.module_im_item_sensitive_tip_message
    }

    override fun bindMessage(msgBean: TUIMessageBean?, position: Int) {
        super.bindMessage(msgBean, position)
        if (msgBean !is SensitiveTipMessageBean) {
            return
        }
        mTipText.text = msgBean.tip
    }
}
