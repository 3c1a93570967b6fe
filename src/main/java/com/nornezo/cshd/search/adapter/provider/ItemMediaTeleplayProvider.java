/*
 * Binds a search result of view type 4 into the teleplay layout. It follows the same steps as the
 * movie provider, except that the running-time view shows an episode description built from the
 * episode string resource. Title highlighting reads the keyword from the owning
 * SearchMediaAdapter, so the provider must be attached to that adapter.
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

public class ItemMediaTeleplayProvider extends BaseItemProvider<SearchMediaEntity> {
    @Override
    public void convert(@NotNull BaseViewHolder helper, SearchMediaEntity item) {
        String keywords = ((SearchMediaAdapter) getAdapter()).getKeyword();
        // The length check comes first, so an empty keyword never reaches contains, which would
        // return true for any title.
        if ((keywords.length() > 0) && (item.getTitle().contains(keywords))) {
            SpannableString title = TextSpanUtils.getColorSpan(item.getTitle(), keywords, getContext().getResources().getColor(R.color.lib_ui_color_ff4f4a));
            helper.setText(R.id.name, title);
        } else {
            helper.setText(R.id.name, item.getTitle());
        }

        // For year tag 2019 and tags x,y,z the text becomes 2019·x·y·z, and a single tag with no
        // commas adds one dot and that tag.
        String leixing = item.getYearTag();
        //添加标签
        if (!ObjectUtils.isEmpty(item.getTags())) {
            String[] lei = item.getTags().split(",");
            for (int i = 0; i < lei.length; i++) {
                leixing += "·" + lei[i];
            }
        }
        helper.setText(R.id.time_country_type, leixing);

        //添加导演
        SpannableString directors = new SpannableString(getContext().getResources().getString(R.string.search_director, item.getDirector()));
        // Only the first three characters of the formatted director text get the 333333 color, and
        // the rest keeps the view's own color.
        directors.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.lib_ui_color_333333)), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.director, directors);

        //主演
        SpannableString actor = new SpannableString(getContext().getResources().getString(R.string.search_actor, item.getActor()));
        actor.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.lib_ui_color_333333)), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.lead_actor, actor);
        //剧集
        SpannableString episodeDesc = new SpannableString(getContext().getResources().getString(R.string.search_episode, item.getEpisodeDesc()));
        episodeDesc.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.lib_ui_color_333333)), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The episode description goes into the running_time view id, so the teleplay layout must
        // declare that id.
        helper.setText(R.id.running_time, episodeDesc);

        //海报
        CommonImageLoader.getInstance().displayImageCache(getContext(), item.getPPic()
                , ((ImageView) helper.getView(R.id.image)), R.drawable.lib_ui_ic_placeholder_normal_v);

        //会员标记
        helper.setGone(R.id.iv_vip, item.getPackageType() == -1);
        // A package type of -1 hides the badge, and any other value shows it with the vip
        // drawable, which is set again on each bind.
        helper.setImageResource(R.id.iv_vip, R.drawable.ic_vip);
    }

    @Override
    public int getItemViewType() {
        // SearchMediaAdapter sends items whose news type is 4 to this provider.
        return 4;
    }

    @Override
    public int getLayoutId() {
        return R.layout.wasu_search_item_teleplay;
    }
}
