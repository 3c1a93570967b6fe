/*
 * Wraps a plain text message. onProcessMessage reads the text element, and that text serves as
 * both the display string and the extra value, quoted through TextReplyQuoteBean.
 */
package cn.com.jalvimex.im.tencent.tuichat.bean.message;

import cn.com.jalvimex.im.tencent.tuichat.bean.message.reply.TUIReplyQuoteBean;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.reply.TextReplyQuoteBean;

import com.tencent.imsdk.v2.V2TIMMessage;

public class TextMessageBean extends TUIMessageBean {

    private String text;


    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return TextReplyQuoteBean.class;
    }

    public String getText() {
        return text;
    }

    @Override
    public String onGetDisplayString() {
        return text;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // Without a text element, text keeps its earlier value, which is null on a fresh bean, and
        // that value still goes to setExtra.
        if (v2TIMMessage.getTextElem() != null) {
            text = v2TIMMessage.getTextElem().getText();
        }
        setExtra(text);
    }


    public void setText(String text) {
        this.text = text;
    }

}
