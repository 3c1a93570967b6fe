package cn.com.jalvimex.im.tencent.tuichat.bean.message;

import cn.com.jalvimex.im.tencent.tuichat.bean.ReplyPreviewBean;

/** A text message that quotes another message, made from the quoted message's preview (ReplyMessageBean's base). */
public class QuoteMessageBean extends TextMessageBean {

    private final ReplyPreviewBean replyPreviewBean;

    public QuoteMessageBean(ReplyPreviewBean replyPreviewBean) {
        this.replyPreviewBean = replyPreviewBean;
    }
}
