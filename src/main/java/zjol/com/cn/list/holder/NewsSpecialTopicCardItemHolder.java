/*
 * Binds one row of a topic card's nested list, showing only the title; a click calls the
 * superclass handler and then opens the article, tracking the click only when an attached fragment
 * is found.
 */
package zjol.com.cn.list.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.obribex.adapter.click.ItemClickCallback;
import com.selrovel.core.base.BaseFragment;

import zjol.com.cn.list.R;
import zjol.com.cn.list.databinding.ModuleListTopicCardVerticalItemBinding;
import zjol.com.cn.list.utils.NewsItemAnalyUtils;

/**
 * 专题卡片Item
 */

public class NewsSpecialTopicCardItemHolder extends SuperNewsHolder implements ItemClickCallback {
    ModuleListTopicCardVerticalItemBinding binding;

    public NewsSpecialTopicCardItemHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_topic_card_vertical_item);
        binding = ModuleListTopicCardVerticalItemBinding.bind(itemView);
    }

    @Override
    public void bindView() {
        // setTitle from the superclass fills the title view.
        setTitle(binding.tvTitle);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The superclass handler runs first, before navigation and tracking.
        super.onItemClick(view, position);
        Fragment fragment = BaseFragment.findAttachFragmentByView(view);
        if (fragment == null) {
            NewsUtils.itemClick(view.getContext(), mData);
        } else {
            NewsUtils.itemClick(fragment, mData);
            NewsItemAnalyUtils.trackListClick(fragment, mData);
        }
    }

}
