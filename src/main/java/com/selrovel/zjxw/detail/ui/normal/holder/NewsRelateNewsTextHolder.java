/*
 * Shows one text-only related-news entry by filling its title, channel name and like count from
 * the bound bean, hiding the optional views when they have no data. The title's selected state
 * mirrors the read record kept by ReadRecordDao. A click records the item as read and selects the
 * title at once, so the change shows without a rebind.
 */
package com.selrovel.zjxw.detail.ui.normal.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.jalvimex.biz.core.model.RelatedNewsBean;
import cn.com.jalvimex.biz.core.utils.FormatUtils;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.click.OnItemClickListener;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.daily.db.dao.ReadRecordDao;
import com.selrovel.zjxw.detail.R;

/**
 * 相关新闻 -- 纯文本
 */
public class NewsRelateNewsTextHolder extends BaseRecyclerViewHolder<RelatedNewsBean> implements OnItemClickListener {

    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_channel)
    TextView mChannel;
    @BindView(R.id.tv_prise_num)
    TextView mPriseNum;

    public NewsRelateNewsTextHolder(ViewGroup parent) {
        super(AppUtils.inflate(R.layout.module_detail_item_relate_news_text, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindView() {
        // The title and its read state are refreshed on every bind; a missing title clears the text.
        // Selected marks the title as already read.
        if (mData.getDoc_title() != null) {
            mTitle.setText(mData.getDoc_title());
            mTitle.setSelected(ReadRecordDao.isRead(mData.getId()));
        } else {
            mTitle.setText(null);
            mTitle.setSelected(ReadRecordDao.isRead(mData.getId()));
        }

        // The channel view is set to GONE when the column name is null or empty, so a reused row
        // never keeps a previous item's channel.
        if (!TextUtils.isEmpty(mData.getColumn_name())) {
            mChannel.setVisibility(View.VISIBLE);
            mChannel.setText(mData.getColumn_name());
        } else {
            mChannel.setVisibility(View.GONE);
        }

        // The like count shows only above zero, and zero or a negative count hides it. Visible
        // counts are formatted by FormatUtils.getCountGeneral.
        if (mData.getLike_count() > 0) {
            mPriseNum.setVisibility(View.VISIBLE);
            mPriseNum.setText(FormatUtils.getCountGeneral(mData.getLike_count()));
        } else {
            mPriseNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(View view, int realPos) {
        // A click on an item with no title changes nothing, so such entries are never marked read
        // here. bindView still selects them if a read record already exists.
        if (mData != null && mData.getDoc_title() != null) {
            mTitle.setSelected(true);
            ReadRecordDao.markRead(mData.getId());
        }
    }
}
