/*
 * Shows the source-channel row under an article and lets the reader open that channel's list. The
 * constructor inflates the layout and binds its views. bindView uses the bound article to decide
 * whether the row is shown. The subscribe click handler reads the same article to build navigation
 * extras and log the click, so an article must be bound before a click arrives.
 */
package com.selrovel.zjxw.detail.ui.normal.holder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.nav.Nav;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.utils.ArticleActionLogger;

public class NewsDetailMiddleHolder extends BaseRecyclerViewHolder<ArticleBean> implements View.OnAttachStateChangeListener {
    @BindView(R.id.tv_channel_name)
    TextView mTvChannelName;
    @BindView(R.id.ry_channel)
    RelativeLayout mRyChannel;

    public NewsDetailMiddleHolder(ViewGroup parent) {
        super(DisplayUtils.inflate(R.layout.module_detail_layout_middle, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindView() {
        // Removing the listener before adding it keeps a single registration of this holder, even
        // when bindView runs several times on the same view.
        itemView.removeOnAttachStateChangeListener(this);
        itemView.addOnAttachStateChangeListener(this);
        // TextUtils.isEmpty treats null and "" alike, so a missing name or a missing id hides the
        // row; for example, name "Sports" with a null id is hidden.
        if (TextUtils.isEmpty(mData.getSource_channel_name()) || TextUtils.isEmpty(mData.getSource_channel_id())) {
            mRyChannel.setVisibility(View.GONE);
            itemView.setOnClickListener(null);
        } else {
            mRyChannel.setVisibility(View.VISIBLE);
            mTvChannelName.setText(mData.getSource_channel_name());
        }
    }

    @OnClick(R.id.tv_channel_subscribe)
    public void onClick(View view) {
        // A repeat tap that ClickUtils reports is dropped before any navigation or logging
        // happens.
        if (ClickUtils.isDoubleClick())
            return;
        Bundle extras = new Bundle();
        extras.putString("channel_name", mData.getSource_channel_name());
        extras.putString("channel_id", mData.getSource_channel_id());
        Nav.with(view.getContext())
                .setExtras(extras)
                .toPath("/news/ChannelListActivity");
        ArticleActionLogger.getInstance().logChannelClick(mData);
    }

    @Override
    public void onViewAttachedToWindow(View view) {

    }

    @Override
    public void onViewDetachedFromWindow(View view) {

    }
}
