/*
 * Shows the quoted text of a text reply; the base constructor inflates the layout named by
 * getLayoutResourceId, so the text view can be looked up right after super returns.
 */
package cn.com.jalvimex.im.tencent.tuichat.ui.view.message.reply;

import android.content.Context;
import android.widget.TextView;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.reply.TUIReplyQuoteBean;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.reply.TextReplyQuoteBean;

/** Draws a text quote: the quoted text. */
public class TextReplyQuoteView extends TUIReplyQuoteView {

    private final TextView textView;

    public TextReplyQuoteView(Context context) {
        super(context);
        textView = findViewById(R.id.text_quote_tv);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.chat_reply_quote_text_layout;
    }

    @Override
    public void bindQuoteBean(TUIReplyQuoteBean quoteBean) {
        // A quote of any other kind is ignored, and the view keeps whatever text it showed before.
        if (quoteBean instanceof TextReplyQuoteBean) {
            textView.setText(((TextReplyQuoteBean) quoteBean).getText());
        }
    }
}
