/*
 * Turns a child's signed distance from the carousel center into a scale, a translation and an
 * optional foreground fade. transformChild overrides the CarouselLayoutManager.PostLayoutListener
 * hook. Scale drops linearly with distance, and the child is offset along the layout axis by half
 * the space lost to shrinking. A view found by id inside the child becomes more opaque the farther
 * the child is from center.
 */
package cn.com.jalvimex.biz.core.ui.carousel;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CarouselZoomPostLayoutListener extends CarouselLayoutManager.PostLayoutListener {

    private final float mScaleMultiplier;
    @IdRes
    private int mForegroundViewId;
    private float mAlphaMultiplier;


    public CarouselZoomPostLayoutListener() {
        this(0.296F);

    }

    /**
     * 缩放比倍率
     *
     * @param scaleMultiplier 缩放比倍率,建议0.296F
     */
    public CarouselZoomPostLayoutListener(float scaleMultiplier) {
        this(scaleMultiplier, Integer.MIN_VALUE, 0.0F);
    }

    /**
     * 添加一个前景view alpha变换
     *
     * @param scaleMultiplier 缩放比
     * @param foregroundViewId 前景
     * @param alphaMultiplier 透明变化比
     */
    public CarouselZoomPostLayoutListener(
        float scaleMultiplier,
        @IdRes int foregroundViewId,
        float alphaMultiplier) {
        mScaleMultiplier = scaleMultiplier;
        mForegroundViewId = foregroundViewId;
        mAlphaMultiplier = alphaMultiplier;
    }

    @Override
    public ItemTransformation transformChild(@NonNull View child, float itemPositionToCenterDiff,
                                             int orientation) {
        // The center child (diff 0) keeps scale 1. With the default 0.296, a child one position
        // away gets 1 - 0.296 = 0.704.
        float scale = 1 - mScaleMultiplier * Math.abs(itemPositionToCenterDiff);
        //设置前景alpha 变换
        if (mForegroundViewId != Integer.MIN_VALUE
            && mAlphaMultiplier > 0) {
            try {
                // 获取前景view
                View childAt = child.findViewById(mForegroundViewId);
                if (childAt != null) {
                    // Alpha grows with distance and is capped at 1. For example, multiplier 0.5
                    // gives 0 at center, 0.5 one position away, and 1 from two positions on.
                    float alpha = Math.min(1F, Math.abs(itemPositionToCenterDiff) * mAlphaMultiplier);
                    childAt.setAlpha(alpha);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        float dx = 0;

        float dy = 0;
        //竖向
        if (RecyclerView.VERTICAL == orientation) {
            // The offset is half the height lost to scaling, signed like the distance. For
            // example, height 200 at scale 0.704 moves by 200 * 0.296 / 2 = 29.6 px. The center
            // child gets 0 because signum(0) is 0.
            dy = child.getMeasuredHeight() * (1 - scale) / 2 * Math.signum(itemPositionToCenterDiff);
        } else {//横向
            dx = child.getMeasuredWidth() * (1 - scale) / 2 * Math.signum(itemPositionToCenterDiff);
        }

        return new ItemTransformation(scale, scale, dx, dy);
    }
}
