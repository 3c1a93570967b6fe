package cn.com.jalvimex.im.tencent.tuiconversation.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.im.databinding.ConversationListItemLayoutBinding;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean;
import cn.com.jalvimex.im.tencent.tuichat.util.ChatMessageParser;
import cn.com.jalvimex.im.tencent.tuiconversation.ui.interfaces.IConversationListAdapter;

import com.tencent.imsdk.v2.V2TIMGroupAtInfo;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuiconversation.bean.ConversationInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The rows of a conversation list: face, name, last message or draft, time, unread count and
 * at-mark; swiping a row shows its delete button. While the next page loads, a progress row
 * closes the list.
 */
public class ConversationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IConversationListAdapter {

    private static final int TYPE_CONVERSATION = 0;
    private static final int TYPE_LOADING = 1;

    private final Context context;
    private final List<ConversationInfo> dataSource = new ArrayList<>();
    private boolean loadingMore;
    private boolean showItemFlag = true;
    private int topTextSize;
    private int bottomTextSize;
    private int dateTextSize;
    private int avatarRadius;

    private ConversationListLayout.OnItemClickListener onItemClickListener;
    private ConversationListLayout.OnItemLongClickListener onItemLongClickListener;
    private OnDeleteClickListener onDeleteClickListener;

    public ConversationListAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(ConversationListLayout.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(ConversationListLayout.OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.onDeleteClickListener = listener;
    }

    @Override
    public void onDataSourceChanged(List<ConversationInfo> dataSource) {
        this.dataSource.clear();
        if (dataSource != null) {
            this.dataSource.addAll(dataSource);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onLoadingStateChanged(boolean isLoading) {
        setLoadingMore(isLoading);
    }

    /** Shows or removes the progress row at the end of the list. */
    public void setLoadingMore(boolean loadingMore) {
        if (this.loadingMore == loadingMore) {
            return;
        }
        this.loadingMore = loadingMore;
        if (loadingMore) {
            notifyItemInserted(dataSource.size());
        } else {
            notifyItemRemoved(dataSource.size());
        }
    }

    @Override
    public ConversationInfo getItem(int position) {
        if (position < 0 || position >= dataSource.size()) {
            return null;
        }
        return dataSource.get(position);
    }

    public void setItemTopTextSize(int size) {
        this.topTextSize = size;
        notifyDataSetChanged();
    }

    public void setItemBottomTextSize(int size) {
        this.bottomTextSize = size;
        notifyDataSetChanged();
    }

    public void setItemDateTextSize(int size) {
        this.dateTextSize = size;
        notifyDataSetChanged();
    }

    public void setItemAvatarRadius(int radius) {
        this.avatarRadius = radius;
        notifyDataSetChanged();
    }

    public void setItemFlag(boolean flag) {
        this.showItemFlag = flag;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataSource.size() + (loadingMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position >= dataSource.size() ? TYPE_LOADING : TYPE_CONVERSATION;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOADING) {
            FrameLayout footer = new FrameLayout(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ProgressBar progressBar = new ProgressBar(parent.getContext());
            footer.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return new LoadingHolder(footer);
        }
        return new ConversationHolder(ConversationListItemLayoutBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ConversationHolder) {
            ((ConversationHolder) holder).bind(dataSource.get(position));
        }
    }

    /** The text of the row's second line: the draft if there is one, else the last message. */
    private static String lastMessageText(ConversationInfo info) {
        if (info.getDraft() != null && !TextUtils.isEmpty(info.getDraft().getDraftText())) {
            return info.getDraft().getDraftText();
        }
        V2TIMMessage message = info.getLastMessage();
        if (message == null) {
            return "";
        }
        TUIMessageBean bean = ChatMessageParser.parseMessage(message);
        if (bean != null && bean.onGetDisplayString() != null) {
            return bean.onGetDisplayString();
        }
        if (message.getCustomElem() != null && message.getCustomElem().getDescription() != null) {
            return message.getCustomElem().getDescription();
        }
        return "";
    }

    /** Today's messages show their time of day, older ones their date. */
    private static String timeText(long seconds) {
        if (seconds <= 0) {
            return "";
        }
        long millis = seconds * 1000L;
        String pattern = DateUtils.isToday(millis) ? "HH:mm" : "MM-dd";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    private static boolean mentionsMe(ConversationInfo info) {
        if (info.getGroupAtInfoList() == null) {
            return false;
        }
        for (V2TIMGroupAtInfo atInfo : info.getGroupAtInfoList()) {
            if (atInfo.getAtType() == V2TIMGroupAtInfo.TIM_AT_ME || atInfo.getAtType() == V2TIMGroupAtInfo.TIM_AT_ALL_AT_ME) {
                return true;
            }
        }
        return false;
    }

    class ConversationHolder extends RecyclerView.ViewHolder {
        private final ConversationListItemLayoutBinding binding;

        ConversationHolder(ConversationListItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.itemLeft.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                ConversationInfo info = getItem(position);
                if (onItemClickListener != null && info != null) {
                    onItemClickListener.onItemClick(v, position, info);
                }
            });
            binding.itemLeft.setOnLongClickListener(v -> {
                int position = getBindingAdapterPosition();
                ConversationInfo info = getItem(position);
                if (onItemLongClickListener != null && info != null) {
                    onItemLongClickListener.onItemLongClick(v, position, info);
                    return true;
                }
                return false;
            });
            binding.btnDelete.setOnClickListener(v -> {
                binding.swipeLayout.quickClose();
                int position = getBindingAdapterPosition();
                if (onDeleteClickListener != null && getItem(position) != null) {
                    onDeleteClickListener.onDeleteClick(position);
                }
            });
        }

        void bind(ConversationInfo info) {
            binding.conversationIcon.setConversation(info);
            binding.conversationTitle.setText(info.getTitle());
            binding.conversationLastMsg.setText(lastMessageText(info));
            binding.conversationTime.setText(timeText(info.getLastMessageTime()));
            if (topTextSize > 0) {
                binding.conversationTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, topTextSize);
            }
            if (bottomTextSize > 0) {
                binding.conversationLastMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, bottomTextSize);
            }
            if (dateTextSize > 0) {
                binding.conversationTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, dateTextSize);
            }
            boolean unread = showItemFlag && info.getUnRead() > 0;
            binding.conversationUnread.setVisibility(unread ? View.VISIBLE : View.GONE);
            if (unread) {
                binding.conversationUnread.setCount(info.getUnRead());
            }
            binding.conversationAtMsg.setVisibility(showItemFlag && mentionsMe(info) ? View.VISIBLE : View.GONE);
            binding.notDisturb.setVisibility(showItemFlag && info.isShowDisturbIcon() ? View.VISIBLE : View.GONE);
            binding.selectCheckbox.setVisibility(View.GONE);
            binding.messageStatusIv.setVisibility(info.getLastMessage() != null
                    && info.getLastMessage().getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL ? View.VISIBLE : View.GONE);
            binding.itemLeft.setSelected(info.isTop());
        }
    }

    static class LoadingHolder extends RecyclerView.ViewHolder {
        LoadingHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(int position);
    }
}
