/*
 * Binds DetailsBean items into a portrait card with the PPic image, using the same show-then-hide
 * pattern as the horizontal adapter. Here the score appears only for newsType 3 items, while the
 * episode line appears only for other types. Load-more support again comes from
 * BaseLoadMoreModule.
 */
package com.nornezo.cshd.media.channel.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nornezo.cbn.common.glide.CommonImageLoader;
import com.nornezo.cshd.R;
import com.nornezo.cshd.net.entity.detail.DetailsBean;
import com.nornezo.library.adapter.base.BaseQuickAdapter;
import com.nornezo.library.adapter.base.module.BaseLoadMoreModule;
import com.nornezo.library.adapter.base.module.LoadMoreModule;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FilmVerticalAdapter extends BaseQuickAdapter<DetailsBean, BaseViewHolder> implements LoadMoreModule {
    public FilmVerticalAdapter(@Nullable List<DetailsBean> data) {
        super(R.layout.wasu_lib_ui_item_teleplay_vertical_three, data);
    }
    @Override
    public void convert(@Nullable BaseViewHolder baseViewHolder, DetailsBean item) {
        // Portrait poster uses PPic, unlike the horizontal adapter's HPic.
        ImageView ivPoster = (ImageView) baseViewHolder.getView(R.id.image);
        CommonImageLoader.getInstance().displayImage(getContext(), item.getPPic(), ivPoster, R.drawable.lib_ui_ic_placeholder_normal);
        TextView tvIntro = (TextView) baseViewHolder.getView(R.id.episode);
        TextView tvScore = (TextView) baseViewHolder.getView(R.id.score);
        TextView tvName = (TextView) baseViewHolder.getView(R.id.name);
        TextView tvContent = (TextView) baseViewHolder.getView(R.id.description);
        tvIntro.setText(item.getEpisodeDesc());
        tvScore.setText(item.getScore());
        tvName.setText(item.getTitle());
        tvContent.setText(item.getSubTitle());

        // Reset to visible first because holders are recycled and the rules below only hide.
        tvIntro.setVisibility(View.VISIBLE);
        tvScore.setVisibility(View.VISIBLE);
        tvName.setVisibility(View.VISIBLE);
        tvContent.setVisibility(View.VISIBLE);

        // The episode line is hidden for newsType 3, and the score is shown only for newsType 3,
        // so a card never shows both.
        if (TextUtils.isEmpty(item.getEpisodeDesc()) || item.getNewsType() == 3) {
            tvIntro.setVisibility(View.GONE);
        }
        // The score stays only when newsType is 3 and the score is non-empty and not "0". Example:
        // newsType 3 with "9.1" shows it, while newsType 2 with "9.1" hides it.
        if (TextUtils.isEmpty(item.getScore()) || item.getScore().equalsIgnoreCase("0") || item.getNewsType() != 3) {
            tvScore.setVisibility(View.GONE);
        }
        if (item.getNewsType() == 3) {
            tvIntro.setVisibility(View.GONE);
        }
        if (item.getNewsType() == 4 || item.getNewsType() == 5) {
            tvScore.setVisibility(View.GONE);
        }
        // INVISIBLE keeps the text's space so the card layout does not collapse.
        if (TextUtils.isEmpty(item.getTitle())) {
            tvName.setVisibility(View.INVISIBLE);
        }
        if (TextUtils.isEmpty(item.getSubTitle())) {
            tvContent.setVisibility(View.INVISIBLE);
        }
    }
    @NonNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
