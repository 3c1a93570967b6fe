package cn.com.jalvimex.im.tencent.tuichat.ui.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean;
import cn.com.jalvimex.im.tencent.tuichat.presenter.ChatPresenter;
import cn.com.jalvimex.im.tencent.tuichat.ui.interfaces.OnItemClickListener;

import com.tencent.qcloud.tuicore.interfaces.IUIKitCallback;

import java.util.List;

/**
 * The list of a chat's messages, newest at the bottom; scrolling to the top loads older ones. A
 * long press opens the message's menu (copy, forward).
 */
public class MessageRecyclerView extends RecyclerView {

    /** What the items of a message's menu do. */
    public interface OnPopActionClickListener {
        void onCopyClick(TUIMessageBean messageBean);

        void onForwardClick(TUIMessageBean messageBean);
    }

    private final MessageAdapter adapter = new MessageAdapter();
    private ChatPresenter presenter;
    private OnPopActionClickListener popActionClickListener;

    public MessageRecyclerView(Context context) {
        this(context, null);
    }

    public MessageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setStackFromEnd(true);
        setLayoutManager(layoutManager);
        setAdapter(adapter);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)) {
                    loadOlderMessages();
                }
            }
        });
    }

    /** Shows the presenter's messages and loads their newest page. */
    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
        adapter.setDataSource(presenter.getLoadedMessageList());
        presenter.setMessageListAdapter(adapter);
    }

    public MessageAdapter getMessageAdapter() {
        return adapter;
    }

    /** Loads the page before the oldest message shown; the first page scrolls to the newest. */
    public void loadOlderMessages() {
        if (presenter == null || !presenter.hasMoreOlder()) {
            return;
        }
        boolean first = presenter.getLoadedMessageList().isEmpty();
        adapter.showLoading(true);
        presenter.loadMessage(new IUIKitCallback<List<TUIMessageBean>>() {
            @Override
            public void onSuccess(List<TUIMessageBean> data) {
                adapter.showLoading(false);
                if (first) {
                    scrollToEnd();
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                adapter.showLoading(false);
            }
        });
    }

    public void scrollToEnd() {
        if (adapter.getItemCount() > 0) {
            scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    public OnItemClickListener getOnItemClickListener() {
        return adapter.getOnItemClickListener();
    }

    public void setPopActionClickListener(OnPopActionClickListener listener) {
        this.popActionClickListener = listener;
    }

    /** Marks the message at an adapter position as the one whose text is selected. */
    public void setSelectedPosition(int position) {
        adapter.setSelectedPosition(position);
    }

    /** The menu of the message at index (its position in the loaded list), shown at view. */
    public void showItemPopMenu(int index, TUIMessageBean messageBean, View view) {
        if (messageBean == null || view == null) {
            return;
        }
        PopupMenu menu = new PopupMenu(getContext(), view);
        menu.getMenu().add(0, 1, 0, "复制");
        menu.getMenu().add(0, 2, 1, "转发");
        menu.setOnMenuItemClickListener(item -> {
            if (popActionClickListener != null) {
                if (item.getItemId() == 1) {
                    popActionClickListener.onCopyClick(messageBean);
                } else {
                    popActionClickListener.onForwardClick(messageBean);
                }
            }
            return true;
        });
        menu.setOnDismissListener(m -> adapter.setSelectedPosition(-1));
        menu.show();
    }
}
