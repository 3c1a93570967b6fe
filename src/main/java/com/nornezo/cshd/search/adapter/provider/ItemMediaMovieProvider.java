/*
 * Binds a search result of view type 3 into the movie layout: poster, title with the searched
 * keyword colored, actor, year and tags, director, running time and a membership badge. It reads
 * the keyword from its owning SearchMediaAdapter, so it only works when it is added to that
 * adapter.
 */
package com.nornezo.cshd.search.adapter.provider;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.nornezo.cbn.common.glide.CommonImageLoader;
import com.nornezo.cbn.common.utilcode.util.ObjectUtils;
import com.nornezo.cshd.R;
import com.nornezo.cshd.net.entity.search.SearchMediaEntity;
import com.nornezo.cshd.search.adapter.SearchMediaAdapter;
import com.nornezo.cshd.search.utils.TextSpanUtils;
import com.nornezo.library.adapter.base.provider.BaseItemProvider;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class ItemMediaMovieProvider extends BaseItemProvider<SearchMediaEntity> {
    @Override
    public void convert(@NotNull BaseViewHolder helper, SearchMediaEntity item) {
        CommonImageLoader.getInstance().displayImageCache(getContext(), item.getPPic()
                , ((ImageView) helper.getView(R.id.image)), R.drawable.lib_ui_ic_placeholder_normal_v);

        String keywords = ((SearchMediaAdapter) getAdapter()).getKeyword();
        // The length check runs first because an empty keyword would match any title through
        // contains; the highlight is used only when the keyword appears in the title.
        if ((keywords.length() > 0) && (item.getTitle().contains(keywords))) {
            SpannableString title = TextSpanUtils.getColorSpan(item.getTitle(), keywords, getContext().getResources().getColor(R.color.lib_ui_color_ff4f4a));
            helper.setText(R.id.name, title);
        } else {
            helper.setText(R.id.name, item.getTitle());
        }
        SpannableString actor = new SpannableString(getContext().getResources().getString(R.string.search_actor, item.getActor()));
        ForegroundColorSpan foregroundColorSpommn = new ForegroundColorSpan(getContext().getResources().getColor(R.color.lib_ui_color_333333));
        // Only the first three characters of the formatted actor text get the 333333 color.
        // INCLUSIVE_EXCLUSIVE lets text inserted at the start join the span, but not text inserted
        // at index 3.
        actor.setSpan(foregroundColorSpommn, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.lead_actor, actor);
        // The year tag comes first, then each comma-separated tag after a middle dot, so year tag
        // 2020 with tags a,b gives 2020·a·b. When there are no tags, only the year tag shows.
        String leixing = item.getYearTag();
        if (!ObjectUtils.isEmpty(item.getTags())) {
            String[] lei = item.getTags().split(",");
            for (int i = 0; i < lei.length; i++) {
                leixing += "·" + lei[i];
            }
        }
        helper.setText(R.id.time_country_type, leixing);

        SpannableString directors = new SpannableString(getContext().getResources().getString(R.string.search_director, item.getDirector()));
        // The same three-character 333333 span as the actor line, here applied to the formatted
        // director text.
        directors.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.lib_ui_color_333333)), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.director, directors);

        SpannableString episodeDesc = new SpannableString(getContext().getResources().getString(R.string.search_running_time, item.getEpisodeDesc()));
        episodeDesc.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.lib_ui_color_333333)), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.running_time, episodeDesc);
        //会员标记

        helper.setGone(R.id.iv_vip, item.getPackageType() == -1);
        // The vip drawable is set on every bind whatever the visibility is, and the view is gone
        // only when the package type is -1.
        helper.setImageResource(R.id.iv_vip, R.drawable.ic_vip);
    }

    @Override
    public int getItemViewType() {
        // It must equal the news type that SearchMediaAdapter.getItemType returns for movie items,
        // because that value chooses this provider.
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.wasu_search_item_movie;
    }
}
