/*
 * A quote of a replied-to message, drawn by TextReplyQuoteView. setMessageBean triggers
 * onProcessReplyQuoteBean, which copies the text of a TextMessageBean.
 */
package cn.com.jalvimex.im.tencent.tuichat.bean.message.reply;

import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.TextMessageBean;
import cn.com.jalvimex.im.tencent.tuichat.ui.view.message.reply.TUIReplyQuoteView;
import cn.com.jalvimex.im.tencent.tuichat.ui.view.message.reply.TextReplyQuoteView;

/** A quote shown as text: the quoted text message's text, or what a subclass takes. */
public class TextReplyQuoteBean extends TUIReplyQuoteBean {

    private String text;

    @Override
    public void onProcessReplyQuoteBean(TUIMessageBean messageBean) {
        // Any other kind of message leaves text as it was (null unless setText ran), so a subclass
        // quoting other kinds must set it itself.
        if (messageBean instanceof TextMessageBean) {
            text = ((TextMessageBean) messageBean).getText();
        }
    }

    @Override
    public Class<? extends TUIReplyQuoteView> getReplyQuoteViewClass() {
        return TextReplyQuoteView.class;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
