package cn.com.jalvimex.im.tencent.tuiconversation.ui.interfaces;

import com.tencent.qcloud.tuiconversation.bean.ConversationInfo;

import java.util.List;

/**
 * What the conversation presenter needs of a list adapter: the rows it shows and the
 * loading state of the next page.
 */
public interface IConversationListAdapter {

    /** Replaces the rows by the given conversations, in their order. */
    void onDataSourceChanged(List<ConversationInfo> dataSource);

    void onLoadingStateChanged(boolean isLoading);

    ConversationInfo getItem(int position);
}
