/*
 * Builds one label for a group chat: a 推荐群聊· or 群聊· prefix chosen by isRecommend, then the group
 * name, then the member count in full-width parentheses.
 */
package com.selrovel.zjxw.detail.ui.shortnews.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.model.CircleGroupBean;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.zjxw.detail.R;

/**
 * 所属群聊
 */
public class ChatGroupHolder extends BaseRecyclerViewHolder<CircleGroupBean> {

    public TextView groupNameView;

    public ChatGroupHolder(ViewGroup view) {
        super(view, R.layout.module_detail_item_short_news_chat_group);
        groupNameView = itemView.findViewById(R.id.module_detail_chat_group_name);
    }

    @Override
    public void bindView() {
        // An unbound holder keeps whatever text it showed before.
        if (mData == null) return;
        StringBuilder builder = new StringBuilder();
        if (mData.isRecommend()) {
            builder.append("推荐群聊·");
            builder.append(mData.getGroup_name());
        } else {
            builder.append("群聊·");
            builder.append(mData.getGroup_name());
        }
        // Example: member count 12 on a non-recommended group gives 群聊·name（12）. A zero or
        // negative count drops the parentheses.
        if (mData.getMember_count() > 0) {
            builder.append("（");
            builder.append(mData.getMember_count());
            builder.append("）");
        }
        groupNameView.setText(builder.toString());
    }
}
