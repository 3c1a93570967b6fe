/*
 * Binds DetailsBean items into a landscape-poster card, using the item's HPic image and four text
 * fields, with load-more support from BaseLoadMoreModule. Each bind resets all four texts to
 * visible and then hides them by rule, so a recycled holder never keeps the previous item's
 * visibility.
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

public class FilmHorizontalAdapter extends BaseQuickAdapter<DetailsBean, BaseViewHolder> implements LoadMoreModule {
    public FilmHorizontalAdapter(@Nullable List<DetailsBean> data) {
        super(R.layout.wasu_lib_ui_item_teleplay_two, data);
    }

    @Override
    public void convert(@Nullable BaseViewHolder baseViewHolder, DetailsBean item) {
        ImageView ivPoster = baseViewHolder.getView(R.id.image);
        CommonImageLoader.getInstance().displayImage(getContext(), item.getHPic(), ivPoster, R.drawable.lib_ui_ic_placeholder_normal);
        TextView tvIntro = baseViewHolder.getView(R.id.episode);
        TextView tvScore = baseViewHolder.getView(R.id.score);
        TextView tvName = baseViewHolder.getView(R.id.name);
        TextView tvContent = baseViewHolder.getView(R.id.description);
        tvIntro.setText(item.getEpisodeDesc());
        tvScore.setText(item.getScore());
        tvName.setText(item.getTitle());
        tvContent.setText(item.getSubTitle());

        tvIntro.setVisibility(View.VISIBLE);
        tvScore.setVisibility(View.VISIBLE);
        tvName.setVisibility(View.VISIBLE);
        tvContent.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(item.getEpisodeDesc()) || item.getNewsType() == 1) {
            tvIntro.setVisibility(View.GONE);
        }
        // The empty check comes first, so equalsIgnoreCase never sees null.
        if (TextUtils.isEmpty(item.getScore()) || item.getScore().equalsIgnoreCase("0")) {
            tvScore.setVisibility(View.GONE);
        }
        if (item.getNewsType() == 3) {
            tvIntro.setVisibility(View.GONE);
        }
        if (item.getNewsType() == 4 || item.getNewsType() == 5) {
            tvScore.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE keeps the space of a missing title or subtitle in the card.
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
