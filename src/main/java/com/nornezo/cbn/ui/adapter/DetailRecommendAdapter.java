/*
 * Binds DetailsBean rows in one of two layouts picked by item type, filling in the title,
 * subtitle, a VIP badge, either a score or an episode note, and a poster. convert branches on
 * getNewsType to decide whether the score or the episode note shows and which image URL to load.
 * It sets visibility in both outcomes, so a reused row never keeps the state of the item it showed
 * before.
 */
package com.nornezo.cbn.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornezo.cbn.common.glide.CommonImageLoader;
import com.nornezo.cshd.R;
import com.nornezo.cshd.net.entity.detail.DetailsBean;
import com.nornezo.library.adapter.base.BaseMultiItemQuickAdapter;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DetailRecommendAdapter extends BaseMultiItemQuickAdapter<DetailsBean, BaseViewHolder> {
    public static final int OTHER = 0;
    public static final int VARIETY = 1;

    public DetailRecommendAdapter(List<DetailsBean> data) {
        super(data);
        // Both layouts must contain every id that convert looks up, because those views are used
        // without null checks.
        addItemType(VARIETY, R.layout.wasu_lib_ui_item_teleplay_two);
        addItemType(OTHER, R.layout.wasu_lib_ui_item_teleplay_vertical_three);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, DetailsBean item) {
        TextView tvEpisode = (TextView) helper.findView(R.id.episode);
        TextView tvName = (TextView) helper.findView(R.id.name);
        TextView tvScore = (TextView) helper.findView(R.id.score);
        TextView tvDescription = (TextView) helper.findView(R.id.description);
        ImageView image = (ImageView) helper.findView(R.id.image);
        // The badge is hidden only when getPackageType returns -1; any other value shows it.
        helper.setGone(R.id.iv_vip, item.getPackageType() == -1);
        helper.setImageResource(R.id.iv_vip, R.drawable.ic_vip);
        // News type 3 shows the score and hides the episode note, and every other type does the
        // reverse. An empty or null text hides its view instead of showing it blank.
        if (item.getNewsType() == 3) {
            if (TextUtils.isEmpty(item.getScore())) {
                tvScore.setVisibility(View.GONE);
            } else {
                tvScore.setText(item.getScore());
                tvScore.setVisibility(View.VISIBLE);
            }
            tvEpisode.setVisibility(View.GONE);
        } else {
            tvScore.setVisibility(View.GONE);
            if (TextUtils.isEmpty(item.getEpisodeDesc())) {
                tvEpisode.setVisibility(View.GONE);
            } else {
                tvEpisode.setText(item.getEpisodeDesc());
                tvEpisode.setVisibility(View.VISIBLE);
            }
        }

        tvName.setText(item.getTitle());
        tvDescription.setText(item.getSubTitle());
        // Type 5 loads the getHPic image, and every other type loads getPPic.
        if (item.getNewsType() == 5) {
            CommonImageLoader.getInstance().displayImage(this.getContext(), item.getHPic(), image, R.drawable.lib_ui_ic_placeholder_normal);
        } else {
            CommonImageLoader.getInstance().displayImage(this.getContext(), item.getPPic(), image, R.drawable.lib_ui_ic_placeholder_normal);
        }
    }

}
