/*
 * Builds Glide RequestOptions for the app's image views, and each static method returns a new
 * RequestOptions. Each one combines a crop, blur or corner transformation with placeholder and
 * error drawables. The news variants take their drawables from PH.newsBig() or PH.newsSmall(),
 * while the generic ones take resource IDs from the caller. Corner radii and border widths are
 * given in dp and turned into pixels with DisplayUtils.dp2px. bigOptions and smallOptions use the
 * isRound flag to choose between rounded and square results.
 */
package cn.com.jalvimex.biz.core.glide;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.utils.TopOrBottomCrop;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.selrovel.core.glide.PH;
import com.selrovel.core.utils.DisplayUtils;

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;
import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Glide Option
 * 1.fitCenter 可以看到整张图 , centerCrop 可以看到图片等比缩放今天后保持绝对居中
 */
public class AppGlideOptions {
    /**
     * Read by bigOptions and smallOptions: while true they return 6dp rounded corners, otherwise
     * they delegate to the no-round variants.
     */
    private static boolean isRound = true; // 默认使用圆角

    // 大小图
    public static RequestOptions fitCenterBigOptions() {
        // fitCenter scales the whole image to fit the view without cropping, and the same drawable
        // serves as both placeholder and error image.
        return new RequestOptions().fitCenter()
                .placeholder(PH.newsBig())
                .error(PH.newsBig());
    }

    public static RequestOptions fitCenterSmallOptions() {
        return new RequestOptions().fitCenter()
                .placeholder(PH.newsSmall())
                .error(PH.newsSmall());
    }

    public static RequestOptions bigOptions() {
        if (isRound) {
            // Transformations run in the order given: the bitmap is center-cropped first, then its
            // corners are rounded with a 6dp radius converted to pixels.
            return new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DisplayUtils.dp2px(6)))
                    .placeholder(PH.newsBig())
                    .error(PH.newsBig());
        } else {
            return newsNoRoundBigOptions();
        }
    }

    public static RequestOptions smallOptions() {
        if (isRound) {
            return new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DisplayUtils.dp2px(6)))
                    .placeholder(PH.newsSmall())
                    .error(PH.newsSmall());
        } else {
            return noRoundSmallOptions();
        }
    }

    public static RequestOptions newsNoRoundBigOptions() {
        // Plain centerCrop with no rounding; bigOptions falls back to this when isRound is false.
        return new RequestOptions().centerCrop().placeholder(PH.newsBig()).error(PH.newsBig());
    }

    public static RequestOptions noRoundSmallOptions() {
        return new RequestOptions().centerCrop().placeholder(PH.newsSmall()).error(PH.newsSmall());
    }

    //  ---通用 不可被设置是否显示圆形---
    // 普通
    public static RequestOptions normalOptions(@DrawableRes int placeholder, @DrawableRes int error) {
        // Always rounds by 6dp, whatever isRound holds.
        return new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DisplayUtils.dp2px(6)))
                .placeholder(placeholder)
                .error(error);
    }

    public static RequestOptions noRoundOptions(@DrawableRes int placeholder, @DrawableRes int error) {
        return new RequestOptions().centerCrop().placeholder(placeholder).error(error);
    }

    // 圆角
    public static RequestOptions roundOptions(float dpValue, @DrawableRes int placeholder, @DrawableRes int error) {
        // dpValue may be fractional; dp2px turns it into whole pixels before RoundedCorners is
        // built.
        return new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DisplayUtils.dp2px(dpValue)))
                .placeholder(placeholder)
                .error(error);
    }

    /**
     * 不设置占位图片的圆角图片
     *
     * @param dpValue 圆角
     */
    public static RequestOptions roundNoPlaceholderOptions(float dpValue) {
        return new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DisplayUtils.dp2px(dpValue)));
    }

    public static RequestOptions roundBigOptions(float dpValue) {
        return new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DisplayUtils.dp2px(dpValue)))
                .placeholder(PH.newsBig())
                .error(PH.newsBig());
    }

    public static RequestOptions roundSmallOptions(float dpValue) {
        return new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DisplayUtils.dp2px(dpValue)))
                .placeholder(PH.newsSmall())
                .error(PH.newsSmall());
    }

    // 高斯模糊
    public static RequestOptions blurOptions() {
        // The no-argument BlurTransformation uses the library's default radius and sampling, and
        // the image is center-cropped before blurring.
        return new RequestOptions().transform(new CenterCrop(), new BlurTransformation());
    }

    public static RequestOptions blurOptions(int radius, int sampling) {
        // radius sets the blur strength, and sampling downscales the bitmap by that factor before
        // blurring, trading detail for speed.
        return new RequestOptions().transform(new CenterCrop(), new BlurTransformation(radius, sampling));
    }

    // 头像圆形图片
    public static RequestOptions circleOptions() {
        // The default avatar serves as both placeholder and error image.
        int defaultUserImg = R.mipmap.module_biz_ic_default_user_avatar;
        return circleOptions(defaultUserImg, defaultUserImg);
    }

    public static RequestOptions circleOptions(@DrawableRes int placeholder, @DrawableRes int error) {
        // circleCrop crops the center of the image into a circle.
        return new RequestOptions().circleCrop()
                .placeholder(placeholder)
                .error(error);
    }

    public static RequestOptions circleWithBorderOptions(float borderWidth, @ColorRes int borderColor) {
        int defaultUserImg = R.mipmap.module_biz_ic_default_user_avatar;
        return circleWithBorderOptions(borderWidth, borderColor, defaultUserImg, defaultUserImg);
    }

    public static RequestOptions circleWithDefaultBorderOptions() {
        // Uses a 0.5dp border in color_ececec together with the default avatar drawables.
        return circleWithBorderOptions(0.5f, R.color.color_ececec);
    }

    public static RequestOptions circleWithBorderOptions(float borderWidth, @ColorRes int borderColor, @DrawableRes int placeholder, @DrawableRes int error) {
        // The border color is resolved from its resource ID with the context from
        // DisplayUtils.getContext(), so no view context is needed; the border width is converted
        // from dp to pixels.
        return new RequestOptions().transform(new CropCircleWithBorderTransformation(DisplayUtils.dp2px(borderWidth), ContextCompat.getColor(DisplayUtils.getContext(), borderColor)))
                .placeholder(placeholder)
                .error(error);
    }

    // 顶部或底部裁剪
    public static RequestOptions topOrBottomCrop(int align) {
        // The align value is passed unchanged to TopOrBottomCrop.
        return new RequestOptions().transform(new TopOrBottomCrop(align));
    }

    public static RequestOptions topOrBottomCrop(int align, float dpValue) {
        // Rounding runs after TopOrBottomCrop, so the corners are cut on the cropped bitmap.
        return new RequestOptions().transform(new TopOrBottomCrop(align), new RoundedCorners(DisplayUtils.dp2px(dpValue)));
    }

    // 单独针对4个角的裁剪(圆角)
    public static RequestOptions fitCenterRoundBigOptions(RoundedCornersTransformation.CornerType cornerType) {
        // Defaults the radius to 6dp, matching the rounded news options.
        return fitCenterRoundBigOptions(cornerType, 6);
    }

    public static RequestOptions fitCenterRoundBigOptions(RoundedCornersTransformation.CornerType cornerType, int dpValue) {
        // Only RoundedCornersTransformation is applied, with margin 0, so only the corners named
        // by cornerType are rounded; no crop transformation is added here.
        return new RequestOptions()
                .transform(new RoundedCornersTransformation(DisplayUtils.dp2px(dpValue), 0, cornerType))
                .placeholder(PH.newsBig())
                .error(PH.newsBig());
    }

    public static RequestOptions fitCenterRoundSmallOptions(RoundedCornersTransformation.CornerType cornerType) {
        return fitCenterRoundSmallOptions(cornerType, 6);
    }

    public static RequestOptions fitCenterRoundSmallOptions(RoundedCornersTransformation.CornerType cornerType, int dpValue) {
        return new RequestOptions()
                .transform(new RoundedCornersTransformation(DisplayUtils.dp2px(dpValue), 0, cornerType))
                .placeholder(PH.newsSmall())
                .error(PH.newsSmall());
    }

    /**
     * Delegates with a 6dp radius; the int overload below adds a center crop before rounding the
     * chosen corners.
     */
    public static RequestOptions roundBigOptions(RoundedCornersTransformation.CornerType cornerType) {
        return roundBigOptions(cornerType, 6);
    }

    public static RequestOptions roundSmallOptions(RoundedCornersTransformation.CornerType cornerType) {
        return roundSmallOptions(cornerType, 6);
    }


    public static RequestOptions roundBigOptions(RoundedCornersTransformation.CornerType cornerType, int dpValue) {
        return new RequestOptions().transform(new CenterCrop(),
                new RoundedCornersTransformation(DisplayUtils.dp2px(dpValue), 0, cornerType))
                .placeholder(PH.newsBig())
                .error(PH.newsBig());
    }

    public static RequestOptions roundSmallOptions(RoundedCornersTransformation.CornerType cornerType, int dpValue) {
        return new RequestOptions().transform(new CenterCrop(),
                new RoundedCornersTransformation(DisplayUtils.dp2px(dpValue), 0, cornerType))
                .placeholder(PH.newsSmall())
                .error(PH.newsSmall());
    }
}
