/*
 * A quote message built from a reply preview that also keeps the preview's root message ID, fixed
 * at construction.
 */
package cn.com.jalvimex.im.tencent.tuichat.bean.message;

import cn.com.jalvimex.im.tencent.tuichat.bean.ReplyPreviewBean;

public class ReplyMessageBean extends QuoteMessageBean {
    private final String msgRootId;

    public ReplyMessageBean(ReplyPreviewBean replyPreviewBean) {
        super(replyPreviewBean);
        msgRootId = replyPreviewBean.getMessageRootID();
    }

    public String getMsgRootId() {
        return msgRootId;
    }
}
