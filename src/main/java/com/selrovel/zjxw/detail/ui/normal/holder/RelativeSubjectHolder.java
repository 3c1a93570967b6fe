/*
 * Shows a related-subject image whose shape follows the picture's aspect ratio. bindView uses
 * subject_relate_image when it is set and falls back to the article's pic. It builds a
 * "width:height" ratio from NewsUtils.getPictureSize, applies it to the image through a
 * ConstraintSet cloned from the container, and then posts the Glide load so it runs after that
 * layout change.
 */
package com.selrovel.zjxw.detail.ui.normal.holder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.zjxw.detail.R;

public class RelativeSubjectHolder extends BaseRecyclerViewHolder<ArticleBean> {
    public ImageView imageView;
    public ConstraintLayout container;

    public RelativeSubjectHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_detail_relative_subject_holder);
        container = itemView.findViewById(R.id.module_detail_relative_subject_container);
        imageView = itemView.findViewById(R.id.module_detail_iv_relative_subject);
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }

        String picUrl = "";
        String dim = "";
        if (!TextUtils.isEmpty(mData.getSubject_relate_image())) {
            picUrl = mData.getSubject_relate_image();

        } else {
            picUrl = mData.getPic();
        }
        // When both values are positive a ratio such as "750:420" is built from {750, 420};
        // otherwise no ratio text is built.
        int[] size = NewsUtils.getPictureSize(picUrl);
        if (size[0] > 0 && size[1] > 0) {
            dim = "" + size[0] + ":" + size[1];
        }

        // A failure while applying constraints is only printed, so the image is still loaded
        // afterwards.
        try {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(container);
            //设置尺寸约束比例
            constraintSet.setDimensionRatio(imageView.getId(), dim);
            //将ConstraintSet应用到容器上
            constraintSet.applyTo(container);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // 等布局应用比例后再加载图片
        String finalPicUrl = picUrl;
        imageView.post(() -> {
            loadImage(finalPicUrl);
        });
    }

    public final void loadImage(String picUrl) {

        // The load runs later from a posted runnable, so it is skipped if the view is no longer
        // alive by then.
        if (UIExtKt.isViewAlive(imageView)) {
            GlideApp.with(imageView)
                    .load(picUrl)
                    .apply(AppGlideOptions.roundedDpCorners(itemView.getContext()))
                    .into(imageView);
        }
    }
}
