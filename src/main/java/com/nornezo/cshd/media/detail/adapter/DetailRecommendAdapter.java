/*
 * Binds DetailsBean items into one of two row layouts registered under the item types VARIETY and
 * OTHER. convert finds its views by id in whichever layout was inflated, so both layouts must
 * contain the same ids. The news type decides whether the episode label is shown and which picture
 * field is loaded. The episode text and the score compete for display.
 */
package com.nornezo.cshd.media.detail.adapter;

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

    public static final int VARIETY = 1;
    public static final int OTHER = 0;

    public DetailRecommendAdapter(List<DetailsBean> list) {
        super(list);

        addItemType(VARIETY, R.layout.wasu_lib_ui_item_teleplay_two);
        addItemType(OTHER, R.layout.wasu_lib_ui_item_teleplay_vertical_three);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, DetailsBean data) {
        TextView tvEpisode = holder.itemView.findViewById(R.id.episode);
        TextView tvName = holder.itemView.findViewById(R.id.name);
        TextView tvScore = holder.itemView.findViewById(R.id.score);
        TextView tvDescription = holder.itemView.findViewById(R.id.description);
        ImageView imageView = holder.itemView.findViewById(R.id.image);

        // The VIP badge is hidden when the package type is -1. Its image is set on every bind
        // either way.
        holder.setGone(R.id.iv_vip, data.getPackageType() == -1);
        holder.setImageResource(R.id.iv_vip, R.drawable.ic_vip);

        // News type 3 hides the episode label. Every other type shows it, even when its text ends
        // up empty.
        if (data.getNewsType() == 3) {
            tvEpisode.setVisibility(View.GONE);
        } else {
            tvEpisode.setVisibility(View.VISIBLE);
        }

        // The episode text and the score exclude each other: with an episode description the score
        // is hidden. Without one, the score is shown and then may be hidden again below. For
        // example, if both are empty, the score is made visible here and made GONE at the next
        // check.
        if (TextUtils.isEmpty(data.getEpisodeDesc())) {
            tvEpisode.setText("");
            tvScore.setVisibility(View.VISIBLE);
        } else {
            tvEpisode.setText(data.getEpisodeDesc());
            tvScore.setVisibility(View.GONE);
        }

        tvName.setText(data.getTitle());
        // An empty score only hides the view. The old text is not cleared, but it stays invisible.
        if (TextUtils.isEmpty(data.getScore())) {
            tvScore.setVisibility(View.GONE);
        } else {
            tvScore.setText(data.getScore());
        }
        tvDescription.setText(data.getSubTitle());

        // News type 5 loads getHPic and all other types load getPPic, both with the same
        // placeholder.
        if (data.getNewsType() == 5) {
            CommonImageLoader.getInstance()
                    .displayImageCache(getContext(), data.getHPic(), imageView, R.drawable.media_item_placeholder);
        } else {
            CommonImageLoader.getInstance()
                    .displayImageCache(getContext(), data.getPPic(), imageView, R.drawable.media_item_placeholder);
        }
    }
}
