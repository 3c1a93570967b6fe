/*
 * Shows conversations as a vertical RecyclerView and passes every row setting and click listener
 * on to the ConversationListAdapter it holds. Call setAdapter first. Until an adapter of that
 * class is set, each forwarding setter does nothing, and the value it was given is lost rather
 * than kept for later.
 */
package cn.com.jalvimex.im.tencent.tuiconversation.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.im.tencent.tuiconversation.ui.interfaces.IConversationListAdapter;
import cn.com.jalvimex.im.tencent.tuiconversation.ui.interfaces.IConversationListLayout;

import com.tencent.qcloud.tuiconversation.bean.ConversationInfo;

/**
 * The vertical list of conversations. Row settings and listeners are handed to its
 * {@link ConversationListAdapter}.
 */
public class ConversationListLayout extends RecyclerView implements IConversationListLayout {

    /**
     * Set only by setAdapter, and only to a ConversationListAdapter. It is null until then, which
     * is why every setter below checks it.
     */
    private ConversationListAdapter adapter;

    public ConversationListLayout(Context context) {
        super(context);
        init();
    }

    public ConversationListLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ConversationListLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Every constructor runs this. No off-screen row views are cached, so a row scrolled back into
     * view is bound again by the adapter. Fixed size tells the list that its own size does not
     * change with its content.
     */
    private void init() {
        setItemViewCacheSize(0);
        setHasFixedSize(true);
        setFocusableInTouchMode(false);
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void setBackground(int resId) {
        // The int goes to setBackgroundColor, so it is read as a color value, not looked up as a
        // resource.
        setBackgroundColor(resId);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        if (adapter != null) {
            adapter.setOnItemClickListener(listener);
        }
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        if (adapter != null) {
            adapter.setOnItemLongClickListener(listener);
        }
    }

    @Override
    public void setAdapter(IConversationListAdapter adapter) {
        // Any other IConversationListAdapter is ignored, and neither the field nor the
        // RecyclerView's adapter changes.
        if (adapter instanceof ConversationListAdapter) {
            this.adapter = (ConversationListAdapter) adapter;
            super.setAdapter(this.adapter);
        }
    }

    @Override
    public ConversationListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setItemTopTextSize(int size) {
        if (adapter != null) {
            adapter.setItemTopTextSize(size);
        }
    }

    @Override
    public void setItemBottomTextSize(int size) {
        if (adapter != null) {
            adapter.setItemBottomTextSize(size);
        }
    }

    @Override
    public void setItemDateTextSize(int size) {
        if (adapter != null) {
            adapter.setItemDateTextSize(size);
        }
    }

    @Override
    public void setItemAvatarRadius(int radius) {
        if (adapter != null) {
            adapter.setItemAvatarRadius(radius);
        }
    }

    @Override
    public void setItemFlag(boolean flag) {
        if (adapter != null) {
            adapter.setItemFlag(flag);
        }
    }

    @Override
    public ConversationListLayout getListLayout() {
        // Returns this view itself, since it is already the list.
        return this;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo messageInfo);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position, ConversationInfo messageInfo);
    }
}
