/*
 * Binds a news card whose content is an image URL, sizing the image to the card's width:height
 * ratio before loading it with Glide. bindView validates the scale string and applies it as a
 * ConstraintLayout dimension ratio. It then posts the load to the image view, so the load runs
 * later on the UI thread and is skipped if the hosting activity is finishing or destroyed by then.
 */
package cn.com.jalvimex.biz.core.ui.recyclerviewholder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import com.selrovel.core.model.CardListBean;
import com.selrovel.core.utils.ContextUtils;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.GlideApp;

import java.util.regex.Pattern;

/**
 * 新闻卡片图片
 */
public class NewsCardPicViewHolder extends BaseRecyclerViewHolder<CardListBean> {

    private ConstraintLayout mClContainer;
    private ImageView mNewsCard;

    public NewsCardPicViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_biz_layout_news_card_item_pic);
        mClContainer = (ConstraintLayout) itemView.findViewById(R.id.module_biz_news_card_container_pic);
        mNewsCard = (ImageView) itemView.findViewById(R.id.module_biz_iv_news_card);

    }

    @Override
    public void bindView() {
        if (mData == null) return;
        String scale;
        // Accepts only two positive integers without leading zeros, e.g. "3:4"; "0:4", "3.5:4",
        // null or empty fall back to 750:1334.
        if (!TextUtils.isEmpty(mData.getScale()) && Pattern.matches("^[1-9]\\d*:[1-9]\\d*$", mData.getScale())) {
            scale = mData.getScale();
        } else {
            scale = "750:1334";
        }
        // Clones the container's current constraints, changes only the image's ratio and writes
        // them back, so other constraints stay as they were.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mClContainer);
        constraintSet.setDimensionRatio(mNewsCard.getId(), scale);
        constraintSet.applyTo(mClContainer);

        // The checks inside run when the posted runnable executes, so a card whose activity closed
        // in the meantime loads nothing.
        mNewsCard.post(new Runnable() {
            @Override
            public void run() {
                if (mNewsCard == null) return;
                Context context = mNewsCard.getContext();
                if (!(ContextUtils.getActivity(context) instanceof Activity)) return;
                Activity activity = ContextUtils.getActivity(context);
                if (activity == null || activity.isFinishing() || activity.isDestroyed())
                    return;
                // Reads mData when the runnable runs, so a rebind before then loads the newer
                // card's content.
                GlideApp.with(mNewsCard)
                        .load(mData.getContent())
                        .apply(AppGlideOptions.noRoundSmallOptions())
                        .into(mNewsCard);
            }
        });

    }

}
