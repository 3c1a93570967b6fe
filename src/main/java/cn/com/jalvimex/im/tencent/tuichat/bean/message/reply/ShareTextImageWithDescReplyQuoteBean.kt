/*
 * Builds a text reply quote from a shared text-and-image message that has a description, and shows
 * it through the plain TextReplyQuoteView.
 */
package cn.com.jalvimex.im.tencent.tuichat.bean.message.reply

import cn.com.jalvimex.im.tencent.tuichat.bean.message.ShareTextImageWithDescMessageBean
import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean
import cn.com.jalvimex.im.tencent.tuichat.ui.view.message.reply.TUIReplyQuoteView
import cn.com.jalvimex.im.tencent.tuichat.ui.view.message.reply.TextReplyQuoteView

class ShareTextImageWithDescReplyQuoteBean : TextReplyQuoteBean() {

    override fun onProcessReplyQuoteBean(messageBean: TUIMessageBean?) {
        // Only the title is copied, and only for this exact message type; null or any other bean
        // leaves text unchanged.
        if (messageBean is ShareTextImageWithDescMessageBean) {
            text = messageBean.title
        }
    }

    override fun getReplyQuoteViewClass(): Class<out TUIReplyQuoteView> {
        return TextReplyQuoteView::class.java
    }


}
