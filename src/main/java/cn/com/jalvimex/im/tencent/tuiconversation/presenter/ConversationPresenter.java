/*
 * Pages through the login user's conversations with the IM SDK, 100 per request, and keeps the
 * list the adapter shows, merged by conversation id and reordered with pinned ones first. The
 * first page only goes to the caller's callback; a caller puts it on screen with
 * setConversationList, while later pages merge into the shown list by themselves. Merges and
 * deletions hand the adapter a fresh copy of the list.
 */
package cn.com.jalvimex.im.tencent.tuiconversation.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.com.jalvimex.im.tencent.tuiconversation.ui.interfaces.IConversationListAdapter;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListFilter;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuiconversation.util.ConversationUtils;
import com.tencent.qcloud.tuicore.interfaces.IUIKitCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the conversations of the user logged in to IM, page by page, keeps the list the adapter
 * shows (pinned conversations first) and deletes conversations from it.
 */
public class ConversationPresenter {

    /** Conversations asked for per page. */
    private static final int GET_CONVERSATION_COUNT = 100;

    /**
     * Kept free of duplicate conversation ids by addConversations, pinned entries ahead of the
     * rest.
     */
    private final List<ConversationInfo> loadedConversationInfoList = new ArrayList<>();

    private IConversationListAdapter adapter;

    /**
     * SDK cursor for the next page, taken from each reply; loadConversation resets it to 0.
     */
    private long nextLoadSeq;

    /**
     * Taken from the SDK reply; once true, loadMoreConversation answers an empty list without
     * asking the SDK.
     */
    private boolean isFinished;

    private boolean isLoading;

    /** Starts from an empty list, before the first page. */
    public void initialize() {
        loadedConversationInfoList.clear();
        nextLoadSeq = 0;
        isFinished = false;
        isLoading = false;
    }

    public void setAdapter(IConversationListAdapter adapter) {
        this.adapter = adapter;
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Loads the first page. The callback gets its conversations; the shown list changes only
     * through {@link #setConversationList(List)}.
     */
    public void loadConversation(Context context, IUIKitCallback<List<ConversationInfo>> callback) {
        // Resetting the cursor and the finished flag lets paging start over even after the last
        // page was reached.
        nextLoadSeq = 0;
        isFinished = false;
        loadPage(context, 0, callback, false);
    }

    /** Loads the next page and adds it to the shown list; nothing is asked for after the last page. */
    public void loadMoreConversation(Context context, IUIKitCallback<List<ConversationInfo>> callback) {
        if (isFinished) {
            if (callback != null) {
                // An empty success rather than an error tells the caller there is nothing left.
                callback.onSuccess(new ArrayList<>());
            }
            return;
        }
        loadPage(context, nextLoadSeq, callback, true);
    }

    private void loadPage(Context context, long seq, IUIKitCallback<List<ConversationInfo>> callback, boolean append) {
        isLoading = true;
        V2TIMConversationListFilter filter = new V2TIMConversationListFilter();
        V2TIMManager.getConversationManager().getConversationListByFilter(filter, seq, GET_CONVERSATION_COUNT,
                new V2TIMValueCallback<V2TIMConversationResult>() {
                    @Override
                    public void onSuccess(V2TIMConversationResult result) {
                        isLoading = false;
                        // Both are saved before the page is converted, so a loadMoreConversation
                        // started from the callback already uses the next cursor.
                        nextLoadSeq = result.getNextSeq();
                        isFinished = result.isFinished();
                        List<ConversationInfo> page = new ArrayList<>();
                        for (V2TIMConversation conversation : result.getConversationList()) {
                            // The converter may return null for a conversation; such entries are
                            // skipped, so a page can hold fewer than the SDK returned.
                            ConversationInfo info = ConversationUtils.convertV2TIMConversation(context, conversation);
                            if (info != null) {
                                page.add(info);
                            }
                        }
                        // For the first page the callback still gets the page, but the shown list
                        // and the adapter stay unchanged.
                        if (append) {
                            addConversations(page);
                        }
                        if (callback != null) {
                            callback.onSuccess(page);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        isLoading = false;
                        if (callback != null) {
                            callback.onError(code, desc);
                        }
                    }
                });
    }

    /** Replaces the shown list by the given conversations. */
    public void setConversationList(List<ConversationInfo> conversationList) {
        loadedConversationInfoList.clear();
        addConversations(conversationList);
    }

    private void addConversations(List<ConversationInfo> conversationList) {
        if (conversationList != null) {
            for (ConversationInfo info : conversationList) {
                // A conversation already shown is replaced by its newer state.
                int index = indexOf(info.getConversationId());
                // Example: shown A, B and incoming B', C gives A, B', C before sorting, so B keeps
                // its place and C goes last.
                if (index >= 0) {
                    loadedConversationInfoList.set(index, info);
                } else {
                    loadedConversationInfoList.add(info);
                }
            }
        }
        // Sorting after every merge keeps pinned conversations on top even when a later page or a
        // refreshed entry changes its pinned state.
        sortConversations();
        if (adapter != null) {
            // A copy, so the adapter can hold it while this list keeps changing.
            adapter.onDataSourceChanged(new ArrayList<>(loadedConversationInfoList));
        }
    }

    /** Pinned conversations first; otherwise the order of the IM list (latest message first) stays. */
    private void sortConversations() {
        List<ConversationInfo> top = new ArrayList<>();
        List<ConversationInfo> rest = new ArrayList<>();
        // A stable split: with A pinned, B not and C pinned, the result is A, C, B, each group in
        // its former order.
        for (ConversationInfo info : loadedConversationInfoList) {
            (info.isTop() ? top : rest).add(info);
        }
        loadedConversationInfoList.clear();
        loadedConversationInfoList.addAll(top);
        loadedConversationInfoList.addAll(rest);
    }

    private int indexOf(String conversationId) {
        for (int i = 0; i < loadedConversationInfoList.size(); i++) {
            if (TextUtils.equals(loadedConversationInfoList.get(i).getConversationId(), conversationId)) {
                return i;
            }
        }
        return -1;
    }

    /** Deletes the conversation in IM, then from the shown list. */
    public void deleteConversation(ConversationInfo conversation, IUIKitCallback<Void> callback) {
        // A null conversation returns without calling the callback at all.
        if (conversation == null) {
            return;
        }
        // The shown list changes only after the SDK confirms; on error the row stays and the
        // callback gets the SDK code.
        V2TIMManager.getConversationManager().deleteConversation(conversation.getConversationId(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                int index = indexOf(conversation.getConversationId());
                // A conversation that is not in the shown list, such as one on a page not yet
                // loaded, is still deleted in IM, and the adapter is not notified.
                if (index >= 0) {
                    loadedConversationInfoList.remove(index);
                    if (adapter != null) {
                        adapter.onDataSourceChanged(new ArrayList<>(loadedConversationInfoList));
                    }
                }
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    /** Lets go of the adapter; later results no longer reach it. */
    public void destroy() {
        adapter = null;
        loadedConversationInfoList.clear();
    }
}
