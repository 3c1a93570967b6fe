/*
 * Pairs a reply quote with CustomImageReplyQuoteView as its display class, while its processing
 * hook copies no fields out of the quoted message.
 */
package cn.com.jalvimex.im.tencent.tuichat.bean.message.reply

import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean
import cn.com.jalvimex.im.tencent.tuichat.ui.view.message.reply.CustomImageReplyQuoteView
import cn.com.jalvimex.im.tencent.tuichat.ui.view.message.reply.TUIReplyQuoteView

class CustomImageReplyQuoteBean : TUIReplyQuoteBean() {

    override fun onProcessReplyQuoteBean(messageBean: TUIMessageBean?) {

    }

    override fun getReplyQuoteViewClass(): Class<out TUIReplyQuoteView> {
        // Tells callers which quote view class goes with this bean.
        return CustomImageReplyQuoteView::class.java
    }

}
