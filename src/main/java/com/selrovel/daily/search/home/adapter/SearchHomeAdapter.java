/*
 * Backs a search home list that mixes several kinds of items in one data list. getAbsItemViewType
 * maps each item's class to one of the type constants, and onAbsCreateViewHolder turns that
 * constant into the matching holder. The two methods must therefore change together when a kind of
 * item is added.
 */
package com.selrovel.daily.search.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.ProposalRecommendBean;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.daily.search.R;
import com.selrovel.daily.search.home.holder.SearchHistoryWordViewHolder;
import com.selrovel.daily.search.home.holder.SearchHomeCategoryViewHolder;
import com.selrovel.daily.search.home.holder.SearchHotTopicViewHolder;
import com.selrovel.daily.search.home.holder.SearchHotWordViewHolder;
import com.selrovel.daily.search.home.model.SearchHistoryWordResponse;
import com.selrovel.daily.search.home.model.SearchHomeCategory;
import com.selrovel.daily.search.home.model.SearchHotTopicResponse;
import com.selrovel.daily.search.home.model.SearchHotWordResponse;

import java.util.List;

import zjol.com.cn.list.holder.RecommendVideoVerticalHolder;

public class SearchHomeAdapter extends BaseRecyclerAdapter {

    public final static int TYPE_HOT_WORD = 100;
    public final static int TYPE_HISTORY_WORD = 101;
    public final static int TYPE_HOT_TOPIC = 102;
    public final static int TYPE_RECOMMEND_VIDEO = 103;
    public final static int TYPE_CATEGORY = 105;


    /**
     * The list is handed to the base adapter as is and may mix any of the item classes tested
     * below.
     */
    public SearchHomeAdapter(List<Object> data) {
        super(data);
    }

    @Override
    public int getAbsItemViewType(int position) {
        // Dispatch is by runtime class, checked from top to bottom, so the first matching
        // instanceof wins.
        Object data = getData(position);
        if (data instanceof SearchHotWordResponse) {
            return TYPE_HOT_WORD;
        } else if (data instanceof SearchHistoryWordResponse) {
            return TYPE_HISTORY_WORD;
        } else if (data instanceof SearchHotTopicResponse) {
            return TYPE_HOT_TOPIC;
        } else if (data instanceof ProposalRecommendBean) {
            return TYPE_RECOMMEND_VIDEO;
        } else if (data instanceof SearchHomeCategory) {
            return TYPE_CATEGORY;
        }
        // Items of any other class fall back to the base adapter's type. onAbsCreateViewHolder has
        // no case for such types and returns null for them.
        return super.getAbsItemViewType(position);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HOT_WORD:
                return new SearchHotWordViewHolder(parent);
            case TYPE_HISTORY_WORD:
                return new SearchHistoryWordViewHolder(parent);
            case TYPE_HOT_TOPIC:
                return new SearchHotTopicViewHolder(parent);
            case TYPE_RECOMMEND_VIDEO:
                // Only the top and bottom padding of this holder are changed, both to the dp_15
                // dimension converted to pixels for this context. The start and end padding read
                // from the view are passed back unchanged.
                RecommendVideoVerticalHolder holder = new RecommendVideoVerticalHolder(parent);
                View view = holder.itemView;
                view.setPadding(view.getPaddingStart(), UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_15), view.getPaddingEnd(), UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_15));
                return holder;
            case TYPE_CATEGORY:
                return new SearchHomeCategoryViewHolder(parent);
        }

        return null;
    }

}
