/*
 * Binds a topic card: a header picture in a custom or 16:9 frame, either the title or a tag image
 * in its place, and a nested list of the topic's articles. bindView posts the header image load
 * until after layout, and only runs it while the hosting Activity is alive. Tapping the title or
 * the header opens the topic, through the attached fragment when there is one.
 */
package zjol.com.cn.list.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.model.RelatedNewsBean;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.selrovel.core.base.BaseFragment;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.List;
import java.util.regex.Pattern;

import zjol.com.cn.list.R;
import zjol.com.cn.list.adapter.TopicNewsItemAdapter;
import zjol.com.cn.list.databinding.ModuleListTopicCardVerticalHolderBinding;
import zjol.com.cn.list.utils.NewsItemAnalyUtils;

/**
 * 专题卡片Holder
 */
public class NewsSpecialTopicCardHolder extends SuperNewsHolder implements View.OnClickListener {
    /**
     * Bound once in the constructor and never reassigned, so the posted runnable can use it
     * without a null check.
     */
    private ModuleListTopicCardVerticalHolderBinding binding;

    public NewsSpecialTopicCardHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_topic_card_vertical_holder);
        binding = ModuleListTopicCardVerticalHolderBinding.bind(itemView);
        // The inner article list does not take part in nested scrolling, leaving scroll gestures
        // to the outer list.
        binding.recycler.setNestedScrollingEnabled(false);
        binding.tvTitle.setOnClickListener(this);
        binding.ivHeader.setOnClickListener(this);
    }

    @Override
    public void bindView() {
        // Unlike onClick, this method reads mData without a null check, so an item must be set
        // before it is called.
        if (mData.getHidden_list_title() == 1
                && (mData.getHighlight_fields() == null
                || mData.getHighlight_fields().getList_title() == null
                || mData.getHighlight_fields().getList_title().size() == 0)) {
            // The tag image and the title always have opposite visibility; a highlighted
            // list_title keeps the title visible even when hidden_list_title is 1.
            binding.tvTitle.setVisibility(View.GONE);
            binding.ivTag.setVisibility(View.VISIBLE);
        } else {
            binding.tvTitle.setVisibility(View.VISIBLE);
            // bindTitleWithFlag from the superclass fills the title, passing true for its flag.
            bindTitleWithFlag(binding.tvTitle, true);
            binding.ivTag.setVisibility(View.GONE);
        }

        // Falls back to 16:9 when the item has no custom scale or it fails the pattern.
        String listPicScale = "";//设置栏目的使用的特殊样式，如16：9，3：2等
        if (!TextUtils.isEmpty(mData.getListPicCustomScale()) && Pattern.matches("", mData.getListPicCustomScale())) {
            listPicScale = mData.getListPicCustomScale();
        } else {
            listPicScale = "16:9";
        }
        applyPicScale(binding.clRoot, binding.ivHeader, listPicScale);

        // Runs after layout, and loads only while the context is an Activity that is neither
        // finishing nor destroyed, since Glide refuses loads for destroyed Activities.
        binding.ivHeader.post(new Runnable() {
            @Override
            public void run() {
                if (binding.ivHeader.getContext() instanceof Activity
                        && !((Activity) binding.ivHeader.getContext()).isFinishing()
                        && !((Activity) binding.ivHeader.getContext()).isDestroyed()) {
                    GlideApp.with(binding.ivHeader)
                            .load(mData.urlByIndex(0))
                            .apply(AppGlideOptions.bigOptions())
                            .into(binding.ivHeader);
                }
            }
        });

        // A new adapter is set only when the item has a subject list; otherwise the previous
        // adapter stays.
        if (mData.getSubject_article_list() != null) {
            List<RelatedNewsBean> subjectArticleListBeans = mData.getSubject_article_list();
            TopicNewsItemAdapter subjectNewsItemAdapter = new TopicNewsItemAdapter(subjectArticleListBeans);
            binding.recycler.setAdapter(subjectNewsItemAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        if (null == mData || ClickUtils.isDoubleClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.tv_title
                || i == R.id.iv_header) {
            // The title is marked selected before the article opens.
            binding.tvTitle.setSelected(true);
            Fragment fragment = BaseFragment.findAttachFragmentByView(itemView);
            // Without an attached fragment the article opens from the context and no list click is
            // tracked.
            if (fragment == null) {
                NewsUtils.itemClick(itemView.getContext(), mData);
            } else {
                NewsUtils.itemClick(fragment, mData);
                NewsItemAnalyUtils.trackListClick(fragment, mData);
            }
        }
    }

}
