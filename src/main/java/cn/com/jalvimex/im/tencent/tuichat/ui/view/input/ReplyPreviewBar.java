package cn.com.jalvimex.im.tencent.tuichat.ui.view.input;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The bar above the input that previews the message being replied to; hidden while no reply is
 * being written.
 */
public class ReplyPreviewBar extends LinearLayout {

    public ReplyPreviewBar(Context context) {
        this(context, null);
    }

    public ReplyPreviewBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }
}
