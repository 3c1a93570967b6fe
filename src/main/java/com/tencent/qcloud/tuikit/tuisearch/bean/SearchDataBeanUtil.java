/*
 * Converts the SDK's message-search result items into SearchMessageBeans, one per item. Each bean
 * holds the conversation id, the match count as the SDK gives it, and the item's messages
 * converted by MessageInfoUtil, in the same order.
 */
package com.tencent.qcloud.tuikit.tuisearch.bean;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageSearchResultItem;
import com.tencent.qcloud.tuikit.tuisearch.util.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;

/** Turns the IM SDK's search results into the search screens' beans. */
public class SearchDataBeanUtil {

    /** One SearchMessageBean per conversation with matches; null for no results. */
    public static List<SearchMessageBean> convertSearchResultItems2SearchMessageBeans(List<V2TIMMessageSearchResultItem> items) {
        // A null input gives null, and an empty list gives an empty list.
        if (items == null) {
            return null;
        }
        List<SearchMessageBean> beans = new ArrayList<>();
        for (V2TIMMessageSearchResultItem item : items) {
            SearchMessageBean bean = new SearchMessageBean();
            bean.setConversationId(item.getConversationID());
            // Taken as the SDK reports it, not as the size of the list built below.
            bean.setMessageCount(item.getMessageCount());
            List<MessageInfo> infos = new ArrayList<>();
            for (V2TIMMessage message : item.getMessageList()) {
                // A null message here adds a null entry, because the converter returns null for
                // it.
                infos.add(MessageInfoUtil.convertTIMMessage2MessageInfo(message));
            }
            bean.setMessageInfoList(infos);
            beans.add(bean);
        }
        return beans;
    }
}
