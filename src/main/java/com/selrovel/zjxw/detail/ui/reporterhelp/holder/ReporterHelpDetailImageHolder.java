/*
 * Shows one image of a report help detail and sizes it before loading. The constructor computes
 * imageWidth once, as the space left inside the parent. bindView reads the picture's pixel size
 * from its cover URL through NewsUtils and scales it to that width and to a pixel cap. It then
 * sets the view size and loads the picture with rounded corners in a posted task.
 */
package com.selrovel.zjxw.detail.ui.reporterhelp.holder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailMediaBean;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.zjxw.detail.R;

public class ReporterHelpDetailImageHolder extends BaseRecyclerViewHolder<ReporterHelpDetailMediaBean> {

    public ImageView coverImage;
    public int imageWidth;

    public ReporterHelpDetailImageHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.module_detail_item_report_image);

        coverImage = itemView.findViewById(R.id.module_detail_report_detail_image);

        // All three layout params are cast to MarginLayoutParams, so the parent, item and image
        // layouts must provide margins. The parent's width is read when the holder is created, so
        // imageWidth reflects the parent's size at that moment.
        ViewGroup.MarginLayoutParams containerParams = (ViewGroup.MarginLayoutParams) viewGroup.getLayoutParams();
        ViewGroup.MarginLayoutParams coverImageParams = (ViewGroup.MarginLayoutParams) coverImage.getLayoutParams();
        ViewGroup.MarginLayoutParams itemParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        imageWidth = viewGroup.getWidth() -
                viewGroup.getPaddingStart() - viewGroup.getPaddingEnd() -
                itemParams.getMarginStart() - itemParams.getMarginEnd() -
                itemView.getPaddingStart() - itemView.getPaddingEnd() -
                coverImageParams.getMarginStart() - coverImageParams.getMarginEnd() -
                coverImage.getPaddingStart() - coverImage.getPaddingEnd();
    }

    @Override
    public void bindView() {
        // Clearing the Glide request stops a recycled view from showing the previous image when
        // the URL is missing.
        if(null == mData || TextUtils.isEmpty(mData.getCover_url())) {
            GlideApp.with(coverImage).clear(coverImage);
            return;
        }
        int[] picSizeArray = NewsUtils.getPictureSize(mData.getCover_url());
        int width = 0;
        int height = 0;
        // When either reported dimension is not positive, the view becomes a square with
        // imageWidth on each side.
        if (picSizeArray[0] > 0 && picSizeArray[1] > 0) {
            width = picSizeArray[0];
            height = picSizeArray[1];
            // 原图比可用宽度窄时保持原尺寸
            if (width >= imageWidth) {
                height = imageWidth * height / width;
                width = imageWidth;
            }
            // 限制总像素数
            if (((long) width) * height > 20000000) {
                // Example with imageWidth 1000 and a 1000 by 40000 picture: scaling keeps 1000 by
                // 40000, whose 40000000 pixels exceed the cap. Width becomes
                // 20000000*1000/40000000 = 500, and height becomes 40000*500/1000 = 20000.
                width = (int) (20000000 * ((long) width) / (((long) width) * height));
                height = picSizeArray[1] * width / picSizeArray[0];
            }
            UIExtKt.setSize(coverImage, width, height);
        } else {
            UIExtKt.setSize(coverImage, imageWidth, imageWidth);
        }

        // The load is posted to a later message on the view's thread, after the size is set. It is
        // skipped if the view is no longer alive by then, and it reads mData at run time.
        coverImage.post(() -> {
            if (!UIExtKt.isViewAlive(coverImage)) return;
            GlideApp.with(coverImage)
                    .load(mData.getCover_url())
                    .apply(AppGlideOptions.roundedDpCorners(itemView.getContext()))
                    .into(coverImage);
        });
    }
}
