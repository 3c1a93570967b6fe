/*
 * Shows one related-news child row through view binding over the inflated layout. The title is
 * filled by SuperNewsHolder.setTitle. A tap runs the parent click handling and then opens the
 * article through NewsUtils, using the attached fragment when there is one.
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
import zjol.com.cn.list.utils.NewsItemAnalyUtils;
import zjol.com.cn.list.databinding.ModuleListRelativeNewsChildItemBinding;

public class RelativeNewsItemHolder extends SuperNewsHolder implements ItemClickCallback {
    ModuleListRelativeNewsChildItemBinding binding;

    public RelativeNewsItemHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_relative_news_child_item);
        binding = ModuleListRelativeNewsChildItemBinding.bind(itemView);
    }

    @Override
    public void bindView() {
        super.setTitle(binding.titleText);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The parent handler runs before navigation. List-click analytics are sent only when a
        // hosting fragment is found; context-only navigation sends none.
        super.onItemClick(view, position);
        Fragment fragment = BaseFragment.findAttachFragmentByView(view);
        if (fragment == null) {
            NewsUtils.itemClick(view.getContext(), mData);
        } else {
            NewsUtils.itemClick(fragment, mData);
            NewsItemAnalyUtils.trackListClick(fragment,mData);
        }
    }
}
