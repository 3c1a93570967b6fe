package cn.com.jalvimex.im.tencent.tuichat.ui.view.message.reply;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import cn.com.jalvimex.im.tencent.tuichat.bean.message.reply.TUIReplyQuoteBean;

/**
 * The view that draws one kind of quote inside a reply message: it inflates its layout
 * (getLayoutResourceId) when made and shows a quote in bindQuoteBean.
 */
public abstract class TUIReplyQuoteView extends FrameLayout {

    public TUIReplyQuoteView(Context context) {
        super(context);
        int layoutId = getLayoutResourceId();
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, this, true);
        }
    }

    public abstract int getLayoutResourceId();

    public abstract void bindQuoteBean(TUIReplyQuoteBean quoteBean);
}
