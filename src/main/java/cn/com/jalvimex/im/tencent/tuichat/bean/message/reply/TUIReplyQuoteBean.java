package cn.com.jalvimex.im.tencent.tuichat.bean.message.reply;

import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean;
import cn.com.jalvimex.im.tencent.tuichat.ui.view.message.reply.TUIReplyQuoteView;

import java.io.Serializable;

/**
 * The quote of a replied-to message. onProcessReplyQuoteBean takes what the quote shows from the
 * quoted message; getReplyQuoteViewClass names the view that draws it.
 */
public class TUIReplyQuoteBean implements Serializable {

    private TUIMessageBean messageBean;

    /** Hook: a kind of quote reads what it shows from the quoted message (setMessageBean calls it). */
    public void onProcessReplyQuoteBean(TUIMessageBean messageBean) {
    }

    public Class<? extends TUIReplyQuoteView> getReplyQuoteViewClass() {
        return null;
    }

    public TUIMessageBean getMessageBean() {
        return messageBean;
    }

    public void setMessageBean(TUIMessageBean messageBean) {
        this.messageBean = messageBean;
        onProcessReplyQuoteBean(messageBean);
    }
}
