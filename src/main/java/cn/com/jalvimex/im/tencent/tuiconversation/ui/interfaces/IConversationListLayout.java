package cn.com.jalvimex.im.tencent.tuiconversation.ui.interfaces;

import cn.com.jalvimex.im.tencent.tuiconversation.ui.view.ConversationListAdapter;
import cn.com.jalvimex.im.tencent.tuiconversation.ui.view.ConversationListLayout;

/**
 * A view that shows a conversation list: its adapter, click listeners and the look of the rows.
 */
public interface IConversationListLayout {

    void setBackground(int resId);

    void setOnItemClickListener(ConversationListLayout.OnItemClickListener listener);

    void setOnItemLongClickListener(ConversationListLayout.OnItemLongClickListener listener);

    void setAdapter(IConversationListAdapter adapter);

    ConversationListAdapter getAdapter();

    void setItemTopTextSize(int size);

    void setItemBottomTextSize(int size);

    void setItemDateTextSize(int size);

    void setItemAvatarRadius(int radius);

    /** Whether rows show their unread count, at-mark and do-not-disturb icon. */
    void setItemFlag(boolean flag);

    ConversationListLayout getListLayout();
}
