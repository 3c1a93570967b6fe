/*
 * Shows one award in a lucky-bag prize list. The image is loaded with a small fit-center option.
 * The name and description are each shown only when non-empty and hidden otherwise.
 */
package cn.com.jalvimex.im.holder;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.im.bean.LuckBagInfoBean;
import cn.com.jalvimex.im.databinding.ModuleImItemLuckyBagInfoBinding;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.GlideApp;

public class LuckBagInfoHolder extends BaseRecyclerViewHolder<LuckBagInfoBean.AwardsBean> {
    private ModuleImItemLuckyBagInfoBinding binding;

    public LuckBagInfoHolder(@NonNull View itemView) {
        super(itemView);
        binding = ModuleImItemLuckyBagInfoBinding.bind(itemView);
    }

    @Override
    public void bindView() {
        GlideApp.with(binding.awardImage).load(mData.getAward_img())
                .apply(AppGlideOptions.fitCenterSmallOptions()).into(binding.awardImage);
        // TextUtils.isEmpty treats null and empty alike. Each view's visibility is set in both
        // branches so a recycled row cannot keep the previous award's text visible.
        if (!TextUtils.isEmpty(mData.getAward_name())) {
            binding.awardName.setVisibility(View.VISIBLE);
            binding.awardName.setText(mData.getAward_name());
        } else {
            binding.awardName.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mData.getAward_illustrate())) {
            binding.awardIllustrate.setVisibility(View.VISIBLE);
            binding.awardIllustrate.setText(mData.getAward_illustrate());
        } else {
            binding.awardIllustrate.setVisibility(View.GONE);
        }
    }
}
