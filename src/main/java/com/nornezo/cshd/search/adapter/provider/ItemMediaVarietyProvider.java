/*
 * Binds a search result of view type 5 into the variety layout: highlighted title, year and tags,
 * a compere line built from the actor field, a poster taken from getHPic instead of getPPic, and a
 * membership badge. Like the other media providers, it reads the keyword from its owning
 * SearchMediaAdapter and needs to be attached to it.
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

public class ItemMediaVarietyProvider extends BaseItemProvider<SearchMediaEntity> {
    @Override
    public void convert(@NotNull BaseViewHolder helper, SearchMediaEntity item) {
        String keywords = ((SearchMediaAdapter) getAdapter()).getKeyword();
        // The keyword is highlighted only when it is non-empty and found in the title, and
        // otherwise the plain title is shown.
        if ((keywords.length() > 0) && (item.getTitle().contains(keywords))) {
            SpannableString title = TextSpanUtils.getColorSpan(item.getTitle(), keywords, getContext().getResources().getColor(R.color.lib_ui_color_ff4f4a));
            helper.setText(R.id.name, title);
        } else {
            helper.setText(R.id.name, item.getTitle());
        }

        // The joining is the same as in the other providers: the year tag, then each
        // comma-separated tag after a middle dot.
        String leixing = item.getYearTag();
        //添加标签
        if (!ObjectUtils.isEmpty(item.getTags())) {
            String[] lei = item.getTags().split(",");
            for (int i = 0; i < lei.length; i++) {
                leixing += "·" + lei[i];
            }
        }
        helper.setText(R.id.time_country_type, leixing);

        //主持人
        SpannableString compere = new SpannableString(getContext().getResources().getString(R.string.search_compere, item.getActor()));
        // This span covers the first four characters of the formatted compere text, one more than
        // the director and actor lines of the other providers.
        compere.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.lib_ui_color_333333)), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.compere, compere);

        //海报
        CommonImageLoader.getInstance().displayImageCache(getContext(), item.getHPic()
                , ((ImageView) helper.getView(R.id.image)), R.drawable.lib_ui_ic_placeholder_normal_v);

        //会员标记
        helper.setGone(R.id.iv_vip, item.getPackageType() == -1);
        // A package type of -1 hides the badge, and any other value shows the vip drawable, which
        // is set again on each bind.
        helper.setImageResource(R.id.iv_vip, R.drawable.ic_vip);
    }

    @Override
    public int getItemViewType() {
        // SearchMediaAdapter sends items whose news type is 5 to this provider.
        return 5;
    }

    @Override
    public int getLayoutId() {
        return R.layout.wasu_search_item_variety;
    }
}
