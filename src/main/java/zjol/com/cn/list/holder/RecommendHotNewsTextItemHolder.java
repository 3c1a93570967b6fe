/*
 * Shows one article as a title line plus a type icon inside the hot recommendation list. The title
 * comes from the inherited setTitle, and the icon is picked from the article's doc_type.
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

/**
 * Description :热点推荐中的文字item，按稿件类型显示类型图标
 */
public class RecommendHotNewsTextItemHolder extends SuperNewsHolder implements ItemClickCallback {
    public ModuleListHotRecommendNewsTextItemBinding binding = ModuleListHotRecommendNewsTextItemBinding.bind(itemView);

    public RecommendHotNewsTextItemHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_hot_recommend_news_text_item);
    }

    @Override
    public void bindView() {
        if (mData == null) return;
        setTitle(binding.tvTitle);
        Drawable drawable = null;
        // Each of six doc_type values selects its own icon drawable. Any other value leaves the
        // drawable null.
        switch (mData.getDoc_type()) {
            case 8:
                drawable = ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.module_list_ic_hot_recommend_header_live);
                break;
            case 4:
                drawable = ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.module_list_ic_hot_recommend_header_atlas);
                break;
            case 9:
                drawable = ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.module_list_ic_hot_recommend_header_video);
                break;
            case 2:
                drawable = ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.module_list_ic_hot_recommend_header_general);
                break;
            case 3:
                drawable = ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.module_list_ic_hot_recommend_header_link);
                break;
            case 5:
                drawable = ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.module_list_ic_hot_recommend_header_topic);
        }
        // The icon view is hidden, not left empty, when no drawable matched, so an unlisted type
        // takes no space beside the title.
        if (drawable != null) {
            binding.ivItemType.setVisibility(View.VISIBLE);
            binding.ivItemType.setImageDrawable(drawable);
        } else {
            binding.ivItemType.setVisibility(View.GONE);
        }
    }
}
