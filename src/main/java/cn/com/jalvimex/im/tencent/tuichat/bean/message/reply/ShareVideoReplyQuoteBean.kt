/*
 * A reply quote bean whose processing hook reads nothing from the quoted message.
 */
package cn.com.jalvimex.im.tencent.tuichat.bean.message.reply

import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean

class ShareVideoReplyQuoteBean : TUIReplyQuoteBean() {

    override fun onProcessReplyQuoteBean(messageBean: TUIMessageBean?) {

    }
}
