package cn.com.jalvimex.im.tencent.tuichat.ui.view.message.viewholder;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean;
import cn.com.jalvimex.im.tencent.tuichat.ui.interfaces.OnItemClickListener;
import cn.com.jalvimex.im.tencent.tuichat.ui.view.message.MessageProperties;

/**
 * A row of the message list: its layout, and the time shown over a message that comes more than
 * five minutes after the one before it.
 */
public abstract class MessageBaseHolder extends RecyclerView.ViewHolder {

    private static final long TIME_GAP = 5 * 60;

    public OnItemClickListener onItemClickListener;
    /** How the rows look where the chat screen sets it. */
    protected final MessageProperties properties = MessageProperties.getInstance();
    /** The message before this one in the list, or null for the first. */
    protected TUIMessageBean previousMessage;

    public MessageBaseHolder(View itemView) {
        super(itemView);
    }

    /** The layout of the whole row: by default the holder's own layout. */
    public int getLayoutResourceId() {
        return getLayoutId();
    }

    /** The layout of the holder's content (0: none; a row that sets getLayoutResourceId has its own). */
    public int getLayoutId() {
        return 0;
    }

    public void setPreviousMessage(TUIMessageBean previousMessage) {
        this.previousMessage = previousMessage;
    }

    public void bindMessage(TUIMessageBean msg, int position) {
        TextView timeView = itemView.findViewById(R.id.message_top_time_tv);
        if (timeView == null || msg == null) {
            return;
        }
        long time = msg.getMessageTime();
        if (time > 0 && (previousMessage == null || time - previousMessage.getMessageTime() >= TIME_GAP)) {
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(DateUtils.formatDateTime(itemView.getContext(), time * 1000,
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
        } else {
            timeView.setVisibility(View.GONE);
        }
    }
}
