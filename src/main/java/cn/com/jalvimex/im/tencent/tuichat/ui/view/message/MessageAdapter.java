/*
 * Presents the presenter's message list as RecyclerView rows. The presenter reports inserts and
 * changes by data index through MessageListAdapter, and the adapter shifts those indexes by
 * HEADER_COUNT. getItemViewType picks a row type for each message by a fixed priority.
 * onCreateViewHolder builds the matching holder, and onBindViewHolder gives it its message, the
 * message before it, the click listener and whether it is selected. The selection is kept as an
 * adapter position, not a data index.
 */
package cn.com.jalvimex.im.tencent.tuichat.ui.view.message;

import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.CustomImageMessageBean;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.ImageMessageBean;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.SensitiveTipMessageBean;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.TipsMessageBean;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.VideoMessageBean;
import cn.com.jalvimex.im.tencent.tuichat.presenter.ChatPresenter;
import cn.com.jalvimex.im.tencent.tuichat.ui.interfaces.OnItemClickListener;
import cn.com.jalvimex.im.tencent.tuichat.ui.view.message.viewholder.CustomImageMessageHolder;
import cn.com.jalvimex.im.tencent.tuichat.ui.view.message.viewholder.GroupNotificationMessageHolder;
import cn.com.jalvimex.im.tencent.tuichat.ui.view.message.viewholder.ImageMessageHolder;
import cn.com.jalvimex.im.tencent.tuichat.ui.view.message.viewholder.MessageBaseHolder;
import cn.com.jalvimex.im.tencent.tuichat.ui.view.message.viewholder.SensitiveTipMessageHolder;
import cn.com.jalvimex.im.tencent.tuichat.ui.view.message.viewholder.TextMessageHolder;
import cn.com.jalvimex.im.tencent.tuichat.ui.view.message.viewholder.TipsMessageHolder;
import cn.com.jalvimex.im.tencent.tuichat.ui.view.message.viewholder.VideoMessageHolder;

import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupTipsElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.Collections;
import java.util.List;

/**
 * The rows of the message list: a header (shown while older messages are loading) at position 0,
 * then the presenter's loaded messages, oldest first; so a message's position is its index + 1.
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ChatPresenter.MessageListAdapter {

    /**
     * Every conversion between a data index and an adapter position adds or subtracts this; data
     * index 0 is position 1.
     */
    public static final int HEADER_COUNT = 1;
    /**
     * Negative, so it cannot match any message type.
     */
    private static final int TYPE_HEADER = -99;
    private static final int TYPE_MESSAGE = 1;
    /** Group tips and revoked messages: a line of text in the middle. */
    private static final int TYPE_TIPS = 2;
    private static final int TYPE_IMAGE = 3;
    private static final int TYPE_VIDEO = 4;
    private static final int TYPE_CUSTOM_IMAGE = 5;
    private static final int TYPE_SENSITIVE_TIP = 6;
    /** A new group notice: a bubble of the member who set it, with the notice. */
    private static final int TYPE_GROUP_NOTIFICATION = 7;

    /**
     * Starts empty, so getItemCount is 1 (the header alone) until setDataSource. The list is held
     * by reference, and the presenter's later changes appear only through onDataInserted and
     * onDataChanged.
     */
    private List<TUIMessageBean> dataSource = Collections.emptyList();
    private OnItemClickListener onItemClickListener;
    /**
     * Decides whether the header row shows, in onBindViewHolder.
     */
    private boolean loading;
    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;

    public void setDataSource(List<TUIMessageBean> dataSource) {
        this.dataSource = dataSource;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        // Rebinds every row, because holders get the listener only when they are bound.
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void showLoading(boolean loading) {
        this.loading = loading;
        // Position 0 is always the header.
        notifyItemChanged(0);
    }

    public void setSelectedPosition(int position) {
        // Both the old and the new row are rebound, so the old one loses its activated state; -1
        // on either side is skipped.
        int old = selectedPosition;
        selectedPosition = position;
        if (old >= 0) {
            notifyItemChanged(old);
        }
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** The message at an adapter position, or null for the header. */
    public TUIMessageBean getItem(int position) {
        // For example, position 0 gives index -1 and null, and position 1 gives index 0; an index
        // past the end also gives null.
        int index = position - HEADER_COUNT;
        return index >= 0 && index < dataSource.size() ? dataSource.get(index) : null;
    }

    @Override
    public int getItemCount() {
        return dataSource.size() + HEADER_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < HEADER_COUNT) {
            return TYPE_HEADER;
        }
        TUIMessageBean item = getItem(position);
        // The order of checks matters: a notice change is tested before other tips, and revoked
        // status before image or video, so a revoked picture shows as a tip line.
        if (item instanceof TipsMessageBean && isNotificationChange((TipsMessageBean) item)) {
            return TYPE_GROUP_NOTIFICATION;
        }
        // Item is null here only for a position past the end, which then falls through to
        // TYPE_MESSAGE.
        if (item instanceof TipsMessageBean || (item != null && item.getStatus() == TUIMessageBean.MSG_STATUS_REVOKE)) {
            return TYPE_TIPS;
        }
        if (item instanceof ImageMessageBean) {
            return TYPE_IMAGE;
        }
        if (item instanceof CustomImageMessageBean) {
            return TYPE_CUSTOM_IMAGE;
        }
        if (item instanceof SensitiveTipMessageBean) {
            return TYPE_SENSITIVE_TIP;
        }
        return item instanceof VideoMessageBean ? TYPE_VIDEO : TYPE_MESSAGE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            TextView loadingView = new TextView(parent.getContext());
            loadingView.setGravity(Gravity.CENTER);
            loadingView.setText("加载中...");
            loadingView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(loadingView) {
            };
        }
        if (viewType == TYPE_TIPS) {
            return new TipsMessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.message_adapter_content_tips, parent, false));
        }
        if (viewType == TYPE_SENSITIVE_TIP) {
            return new SensitiveTipMessageHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.module_im_item_sensitive_tip_message, parent, false));
        }
        if (viewType == TYPE_GROUP_NOTIFICATION) {
            // The kit's chat theme gives the bubble and text colours the holder reads from the theme.
            LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(parent.getContext(), R.style.TUIChatLightTheme));
            View row = inflater.inflate(R.layout.message_adapter_item_content, parent, false);
            // The text content is inflated into the row's content frame with the same themed
            // inflater.
            inflater.inflate(R.layout.message_adapter_content_text, (ViewGroup) row.findViewById(R.id.msg_content_fl), true);
            return new GroupNotificationMessageHolder(row);
        }
        // Every other row type shares this bubble layout and differs only in its holder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_adapter_item_content, parent, false);
        if (viewType == TYPE_IMAGE) {
            return new ImageMessageHolder(view);
        }
        if (viewType == TYPE_CUSTOM_IMAGE) {
            return new CustomImageMessageHolder(view);
        }
        return viewType == TYPE_VIDEO ? new VideoMessageHolder(view) : new TextMessageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only the header holder is not a MessageBaseHolder; its visibility follows loading.
        if (!(holder instanceof MessageBaseHolder)) {
            holder.itemView.setVisibility(loading ? View.VISIBLE : View.GONE);
            return;
        }
        MessageBaseHolder messageHolder = (MessageBaseHolder) holder;
        messageHolder.onItemClickListener = onItemClickListener;
        // For the first message (position 1) this is getItem(0), the header, so null.
        messageHolder.setPreviousMessage(getItem(position - 1));
        // Activated marks the selected row; setSelectedPosition triggers the rebind that updates
        // it.
        messageHolder.itemView.setActivated(position == selectedPosition);
        messageHolder.bind(getItem(position), position);
    }

    /** A group tips message whose first change is the group's notice, made by a member. */
    private static boolean isNotificationChange(TipsMessageBean bean) {
        V2TIMMessage message = bean.getV2TIMMessage();
        V2TIMGroupTipsElem elem = message == null ? null : message.getGroupTipsElem();
        // Any other tips type, or a change with no operator, is not a notice change.
        if (elem == null || elem.getOpMember() == null || elem.getType() != V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_GROUP_INFO_CHANGE) {
            return false;
        }
        List<V2TIMGroupChangeInfo> changes = elem.getGroupChangeInfoList();
        // Only the first change counts: a tips message that changes the name first and the notice
        // second is a plain tip.
        return changes != null && !changes.isEmpty() && changes.get(0) != null
                && changes.get(0).getType() == V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NOTIFICATION;
    }

    @Override
    public void onDataInserted(int index, int count) {
        if (count <= 0) {
            return;
        }
        // For example, index 0 and count 3 insert rows 1 to 3, and row 4 is rebound if it exists.
        notifyItemRangeInserted(index + HEADER_COUNT, count);
        // The row after the inserted ones may now show or hide its time.
        if (index + HEADER_COUNT + count < getItemCount()) {
            notifyItemChanged(index + HEADER_COUNT + count);
        }
    }

    @Override
    public void onDataChanged(int index) {
        // Shifted by the header like the insert.
        notifyItemChanged(index + HEADER_COUNT);
    }
}
