/*
 * Shows a chat group's name in a row, with a recommended or plain group prefix and the member
 * count appended when it is positive.
 */
package com.selrovel.zjxw.detail.ui.community.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.model.CircleGroupBean;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.zjxw.detail.R;

/**
 * 短资讯
 */
public class ChatGroupHolder extends BaseRecyclerViewHolder<CircleGroupBean> {

    private TextView nameView;

    public ChatGroupHolder(ViewGroup parent) {
        super(parent, R.layout.module_detail_item_short_news_chat_group);
        nameView = itemView.findViewById(R.id.module_detail_chat_group_name);
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }

        // For a recommended group named A with 12 members this builds 推荐群聊·A（12）; a count of 0 or
        // less leaves the bracketed count out.
        StringBuilder sb = new StringBuilder();
        if (mData.isRecommend()){
            sb.append("推荐群聊·");
            sb.append(mData.getGroup_name());
        } else {
            sb.append("群聊·");
            sb.append(mData.getGroup_name());
        }
        if (mData.getMember_count()>0) {
            sb.append("（");
            sb.append(mData.getMember_count());
            sb.append("）");
        }
        nameView.setText(sb.toString());
    }

}
