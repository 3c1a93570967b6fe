/*
 * Factory helpers for navigation-bar icons: each one builds an ImageView with wrap-content
 * FrameLayout params that scales its image down, keeping the aspect ratio, to fit within a maximum
 * size given in dp. The rectangle variant caps images at 44×24 dp and the square variant at 24×24
 * dp.
 */
package com.alibaba.gov.android.navigation;

import android.content.Context;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 描述：工具类
 */
public class NavMenuTools {
    /**
     * Same as getResizedImageView but with no image set, for callers that load the image later.
     */
    public static ImageView createResizedImageView(Context context, int width,int height) {
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        image.setMaxHeight(dp2px(context, height));
        image.setMaxWidth(dp2px(context, width));
        image.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return image;
    }

    public static int dp2px(Context context, int dp) {
        // Uses the platform dp-to-pixel conversion; the int cast truncates rather than rounds.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static ImageView getRectangleImageView(Context context, int resId) {
        return getResizedImageView(context, resId, 44, 24);
    }

    public static ImageView getResizedImageView(Context context, int resId, int width,int height) {
        ImageView image = new ImageView(context);
        image.setImageResource(resId);
        // Adjusting view bounds is what makes the max width and height scale the drawable while
        // keeping its aspect ratio.
        image.setAdjustViewBounds(true);
        image.setMaxHeight(dp2px(context, height));
        image.setMaxWidth(dp2px(context, width));
        image.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return image;
    }

    public static ImageView getSquareImageView(Context context, int resId) {
        return getResizedImageView(context, resId, 24, 24);
    }


}
