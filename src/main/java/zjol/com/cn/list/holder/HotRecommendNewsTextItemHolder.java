/*
 * Binds a hot-recommendation news entry as a title plus an optional small badge chosen by the
 * item's document type. The title goes through the inherited setTitle, and the badge view is shown
 * or hidden on every bind.
 */
package zjol.com.cn.list.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.obribex.adapter.click.ItemClickCallback;

import zjol.com.cn.list.R;
import zjol.com.cn.list.databinding.ModuleListHotRecommendNewsTextItemBinding;

public class HotRecommendNewsTextItemHolder extends SuperNewsHolder implements ItemClickCallback {

    /**
     * View binding generated for the item layout, bound once to itemView in the constructor.
     */
    ModuleListHotRecommendNewsTextItemBinding binding;

    public HotRecommendNewsTextItemHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_hot_recommend_news_text_item);
        binding = ModuleListHotRecommendNewsTextItemBinding.bind(itemView);
    }

    @Override
    public void bindView() {
        setTitle(binding.tvTitle);

        Drawable typeDrawable = null;
        // Each listed doc type maps to its own badge drawable; any other value leaves typeDrawable
        // null.
        switch (mData.getDoc_type()) {
            case 2:
                // Drawables are loaded through the item view's context, so they resolve against
                // its resources and theme.
                typeDrawable = ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.module_list_ic_hot_recommend_header_general);
                break;
            case 3:
                typeDrawable = ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.module_list_ic_hot_recommend_header_link);
                break;
            case 4:
                typeDrawable = ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.module_list_ic_hot_recommend_header_atlas);
                break;
            case 5:
                typeDrawable = ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.module_list_ic_hot_recommend_header_topic);
                break;
            case 8:
                typeDrawable = ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.module_list_ic_hot_recommend_header_live);
                break;
            case 9:
                typeDrawable = ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.module_list_ic_hot_recommend_header_video);
                break;
        }

        // Both branches set visibility, so a reused holder bound to an unlisted type never keeps
        // the previous item's badge on screen.
        if (typeDrawable != null) {
            binding.ivItemType.setVisibility(View.VISIBLE);
            binding.ivItemType.setImageDrawable(typeDrawable);
        } else {
            binding.ivItemType.setVisibility(View.GONE);
        }
    }
}
