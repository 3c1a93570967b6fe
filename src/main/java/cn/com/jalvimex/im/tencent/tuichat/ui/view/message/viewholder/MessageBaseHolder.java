package cn.com.jalvimex.im.tencent.tuichat.ui.view.message.viewholder;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
    /** Where the row has them (message_adapter_item_content): the bubble, the column holding the bubble
     * and what hangs under it, the frame of the content, and the reactions under the bubble. */
    protected final View messageArea;
    protected final LinearLayout messageAreaContainer;
    protected final FrameLayout contentFrame;
    protected final View extraInfoView;

    public MessageBaseHolder(View itemView) {
        super(itemView);
        messageArea = itemView.findViewById(R.id.msg_area);
        messageAreaContainer = itemView.findViewById(R.id.msg_area_and_reply);
        contentFrame = itemView.findViewById(R.id.msg_content_fl);
        extraInfoView = itemView.findViewById(R.id.reacts_view);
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

    /** Binds the row to the message at the position. */
    public void bind(TUIMessageBean msg, int position) {
        bindMessage(msg, position);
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
