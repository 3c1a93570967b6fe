package cn.com.jalvimex.im.tencent.tuichat.ui.view.message.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.databinding.MessageAdapterItemContentBinding;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean;

import com.selrovel.core.glide.GlideApp;

import java.util.List;

/**
 * A message with a sender: the avatar on the left (others) or right (own messages), the sender's
 * name in group chats, the sending / failed state, and the content, which each kind of message
 * lays out in the box through getLayoutId and bindContent.
 */
public abstract class MessageContentHolder extends MessageBaseHolder {

    protected final MessageAdapterItemContentBinding binding;
    /** The content view inflated from getLayoutId into the message box, or null. */
    protected final View contentView;
    /** The bubble around the content. */
    protected final LinearLayout msgArea;
    /** The frame the content is laid out in. */
    protected final FrameLayout msgContentFrame;
    protected final ProgressBar sendingProgress;
    protected final ImageView sendFailedView;
    /** The message is shown in a forwarded chat record (getForwardMessages), not in a chat. */
    protected boolean isForwardMode;
    /** Messages are being picked: a tap picks the message instead of opening it. */
    protected boolean isMultiSelectMode;
    /** The messages of the forwarded chat record shown, in forward mode. */
    protected List<TUIMessageBean> forwardMessages;

    /** Tint of the content of a selected (long-pressed) message. */
    private static final int SELECTED_TINT = 0x33000000;

    public MessageContentHolder(View itemView) {
        super(itemView);
        binding = MessageAdapterItemContentBinding.bind(itemView);
        msgArea = binding.msgArea;
        msgContentFrame = binding.msgContentFl;
        sendingProgress = binding.messageSendingPb;
        sendFailedView = binding.messageStatusIv;
        int layoutId = getLayoutId();
        contentView = layoutId == 0 ? null
                : LayoutInflater.from(itemView.getContext()).inflate(layoutId, binding.msgContentFl, true);
        binding.reactsView.setVisibility(View.GONE);
        binding.msgReplyDetailFl.setVisibility(View.GONE);
        binding.quoteContentFl.setVisibility(View.GONE);
        binding.selectCheckbox.setVisibility(View.GONE);
        binding.audioUnread.setVisibility(View.GONE);
        binding.isReadTv.setVisibility(View.GONE);
        binding.msgDetailTimeTv.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.message_adapter_item_content;
    }

    /** The layout of the content (0: none). */
    public abstract int getLayoutId();

    public abstract void bindContent(TUIMessageBean msg, int position);

    public List<TUIMessageBean> getForwardMessages() {
        return forwardMessages;
    }

    /** Content that fills the bubble (images) takes its padding away here; text keeps it. */
    public void clearContentPadding() {
    }

    /** Tints the content of a selected message where it is an image; text shows selection otherwise. */
    public void applyImageTint(int imageTintColor) {
    }

    public void resetImageTint() {
    }

    @Override
    public void bindMessage(TUIMessageBean msg, int position) {
        super.bindMessage(msg, position);
        boolean self = msg.isSelf();
        binding.leftUserIconView.setVisibility(self ? View.INVISIBLE : View.VISIBLE);
        binding.rightUserIconView.setVisibility(self ? View.VISIBLE : View.INVISIBLE);
        binding.msgContentLl.setGravity(self ? android.view.Gravity.END : android.view.Gravity.START);
        binding.msgAreaAndReply.setGravity(self ? android.view.Gravity.END : android.view.Gravity.START);
        if (binding.msgAreaAndReply.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) binding.msgAreaAndReply.getLayoutParams()).gravity =
                    self ? android.view.Gravity.END : android.view.Gravity.START;
        }
        if (!TextUtils.isEmpty(msg.getFaceUrl())) {
            GlideApp.with(itemView).load(msg.getFaceUrl()).into(self ? binding.rightUserIconView : binding.leftUserIconView);
        } else {
            GlideApp.with(itemView).clear(self ? binding.rightUserIconView : binding.leftUserIconView);
        }
        // Names show over the messages of others in a group chat.
        if (msg.isGroup() && !self) {
            binding.userNameTv.setVisibility(View.VISIBLE);
            binding.userNameTv.setText(msg.getUserDisplayName());
        } else {
            binding.userNameTv.setVisibility(View.GONE);
        }
        binding.messageSendingPb.setVisibility(msg.getStatus() == TUIMessageBean.MSG_STATUS_SENDING ? View.VISIBLE : View.GONE);
        binding.messageStatusIv.setVisibility(msg.getStatus() == TUIMessageBean.MSG_STATUS_SEND_FAIL ? View.VISIBLE : View.GONE);

        View.OnClickListener iconClick = v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onUserIconClick(v, position, msg);
            }
        };
        View.OnLongClickListener iconLongClick = v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onUserIconLongClick(v, position, msg);
            }
            return true;
        };
        binding.leftUserIconView.setOnClickListener(iconClick);
        binding.rightUserIconView.setOnClickListener(iconClick);
        binding.leftUserIconView.setOnLongClickListener(iconLongClick);
        binding.rightUserIconView.setOnLongClickListener(iconLongClick);
        binding.msgContentFl.setOnLongClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMessageLongClick(v, position, msg);
            }
            return true;
        });
        clearContentPadding();
        bindContent(msg, position);
        if (itemView.isActivated()) {
            applyImageTint(SELECTED_TINT);
        } else {
            resetImageTint();
        }
    }
}
