/*
 * Binds one award from a lucky-bag list to its view-binding layout: the prize image is loaded with
 * fit-center small options, and the name and description rows are shown only when their text is
 * non-empty.
 */
package zjol.com.cn.player.ui.holder;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.obribex.adapter.BaseRecyclerViewHolder;
import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;

import cn.com.jalvimex.im.bean.LuckBagInfoBean;
import zjol.com.cn.player.databinding.ModulePlayerItemLuckyBagInfoBinding;

public class LuckBagInfoHolder extends BaseRecyclerViewHolder<LuckBagInfoBean.AwardsBean> {
    /**
     * Created once from itemView in the constructor and reused on every bind.
     */
    public ModulePlayerItemLuckyBagInfoBinding binding;

    public LuckBagInfoHolder(@NonNull View itemView) {
        super(itemView);
        binding = ModulePlayerItemLuckyBagInfoBinding.bind(itemView);
    }

    @Override
    public void bindView() {
        GlideApp.with(binding.modulePlayerIvLuckyBagPrizePic)
                .load(mData.getAward_img())
                .apply(AppGlideOptions.fitCenterSmallOptions())
                .into(binding.modulePlayerIvLuckyBagPrizePic);
        // Hiding an empty name, rather than only skipping setText, stops a recycled row from
        // showing the previous award's text.
        if (!TextUtils.isEmpty(mData.getAward_name())) {
            binding.modulePlayerTvLuckyBagPrizeName.setVisibility(View.VISIBLE);
            binding.modulePlayerTvLuckyBagPrizeName.setText(mData.getAward_name());
        } else {
            binding.modulePlayerTvLuckyBagPrizeName.setVisibility(View.GONE);
        }
        // The description follows the same show-or-hide rule so recycled rows stay consistent.
        if (!TextUtils.isEmpty(mData.getAward_illustrate())) {
            binding.modulePlayerTvLuckyBagPrizeDescription.setVisibility(View.VISIBLE);
            binding.modulePlayerTvLuckyBagPrizeDescription.setText(mData.getAward_illustrate());
        } else {
            binding.modulePlayerTvLuckyBagPrizeDescription.setVisibility(View.GONE);
        }
    }
}
