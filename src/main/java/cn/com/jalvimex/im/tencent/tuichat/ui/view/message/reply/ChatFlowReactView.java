package cn.com.jalvimex.im.tencent.tuichat.ui.view.message.reply;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row of emoji reactions under a message; hidden while the message has none.
 */
public class ChatFlowReactView extends LinearLayout {

    public ChatFlowReactView(Context context) {
        this(context, null);
    }

    public ChatFlowReactView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }
}
