package cn.com.jalvimex.im.tencent.tuichat.ui.view.message.viewholder;

import android.view.View;
import android.widget.TextView;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean;

/**
 * A text message, and any other kind shown by its display text; a long press on the text reports
 * it as selected.
 */
public class TextMessageHolder extends MessageContentHolder {

    private final TextView msgBodyText;

    public TextMessageHolder(View itemView) {
        super(itemView);
        msgBodyText = contentView.findViewById(R.id.msg_body_tv);
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_adapter_content_text;
    }

    @Override
    public void bindContent(TUIMessageBean msg, int position) {
        msgBodyText.setText(msg.onGetDisplayString());
        msgBodyText.setOnLongClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onTextSelected(v, position, msg);
            }
            return true;
        });
    }
}
