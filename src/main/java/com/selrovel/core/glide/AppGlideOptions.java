/*
 * Builds Glide RequestOptions presets for image views: blur, plain, bordered or masked circles,
 * fit-center, center-crop, rounded corners and top-or-bottom crop, many of them with placeholder
 * and error drawables from R or PH. Most presets set a Bitmap transformation for still images.
 * They also pass the same chain, wrapped in a WebpDrawableTransformation, to optionalTransform, so
 * animated WebP frames get the same shape; that step applies only when the loaded resource is a
 * WebpDrawable. Many presets just forward to a sibling with fixed arguments. The class keeps no
 * state, and each call returns a new RequestOptions that the caller may keep configuring.
 */
package com.selrovel.core.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.selrovel.core.R;
import com.selrovel.core.utils.UIUtils;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

@SuppressWarnings({"unchecked", "deprecation"})
public class AppGlideOptions {

    /**
     * 默认模糊处理
     */
    public static RequestOptions defaultBlur() {
        // Transformations given to transform run in order, so the blur works on the already
        // center-cropped bitmap; WebP frames get the same crop followed by a blur of radius 25
        // with sampling 10.
        return new RequestOptions()
                .transform(new CenterCrop(),
                        new BlurTransformation())
                .optionalTransform(
                        WebpDrawable.class,
                        new WebpDrawableTransformation(new MultiTransformation<Bitmap>(
                                new CenterCrop(),
                                new BlurTransformation(25, 10))));
    }

    /**
     * 模糊处理
     */
    public static RequestOptions blur(int radius, int sampling) {
        // The same radius and sampling feed both paths, so still and animated images blur alike;
        // BlurTransformation shrinks the bitmap by the sampling factor before blurring, so a 400
        // px wide crop with sampling 4 is blurred at 100 px.
        return new RequestOptions()
                .transform(new CenterCrop(),
                        new BlurTransformation(radius, sampling))
                .optionalTransform(
                        WebpDrawable.class,
                        new WebpDrawableTransformation(new MultiTransformation<Bitmap>(
                                new CenterCrop(),
                                new BlurTransformation(radius, sampling))));
    }

    /**
     * 默认头像 Options
     */
    public static RequestOptions defaultAvatar() {
        // The default user avatar fills both slots, so it shows while loading and again after a
        // failure.
        return circleCrop(
                R.mipmap.module_core_ic_default_user_avatar,
                R.mipmap.module_core_ic_default_user_avatar);
    }

    /**
     * 圆型图片
     */
    @Deprecated
    public static RequestOptions circleCrop(@DrawableRes int placeHolder, @DrawableRes int errorHolder) {

        // circleCrop() covers still bitmaps only, so WebP frames need their own CircleCrop wrapped
        // in WebpDrawableTransformation; Glide does not transform placeholder or error drawables,
        // so those appear as they are, not cut to a circle.
        return new RequestOptions()
                .circleCrop()
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CircleCrop()))
                .placeholder(placeHolder)
                .error(errorHolder);
    }

    /**
     * 带描边的圆型图片
     */
    public static RequestOptions circleWithBorder(int borderWidth, @ColorInt int borderColor) {
        // borderWidth and borderColor reach CropCircleWithBorderTransformation unchanged, with the
        // default avatar in both drawable slots.
        return circleWithBorderPlaceholders(
                borderWidth,
                borderColor,
                R.mipmap.module_core_ic_default_user_avatar,
                R.mipmap.module_core_ic_default_user_avatar);
    }

    /**
     * 带描边的圆型图片
     */
    @Deprecated
    public static RequestOptions circleWithBorderPlaceholders(int borderWidth, @ColorInt int borderColor,
            @DrawableRes int placeHolder, @DrawableRes int errorHolder) {
        // A separate CropCircleWithBorderTransformation with the same width and colour is built
        // for the WebP path, so still and animated images get identical rings.
        return new RequestOptions()
                .transform(new CropCircleWithBorderTransformation(borderWidth, borderColor))
                .optionalTransform(WebpDrawable.class,
                        new WebpDrawableTransformation(
                                new CropCircleWithBorderTransformation(borderWidth, borderColor)))
                .placeholder(placeHolder)
                .error(errorHolder);
    }

    /**
     * 全局默认: 0.5dp的ececec色描边
     */
    public static RequestOptions circleWithBorderDefault(Context context) {
        // The context is read only here, at call time, to resolve R.dimen.dp_0_5 through UIUtils
        // and R.color.color_ececec, so the returned options carry plain numbers.
        return circleWithBorder(
                UIUtils.getDimensionPixelSize(context, R.dimen.dp_0_5),
                ContextCompat.getColor(context, R.color.color_ececec));
    }

    // Circle crop with one solid colour drawn over it, using a new GlideCircleTransformWithMask
    // per call and the default avatar as placeholder and error image; unlike the other circle
    // presets it sets no WebpDrawable transformation.
    public static RequestOptions circleWithMask(@ColorInt int color) {

        return new RequestOptions()
                .transform(new GlideCircleTransformWithMask(color))
                .placeholder(R.mipmap.module_core_ic_default_user_avatar)
                .error(R.mipmap.module_core_ic_default_user_avatar);
    }

    /**
     * 保持比例填充 不处理超出区域
     */
    public static RequestOptions fitCenterDefault() {
        // PH.getLoadingLogo() is called once per slot and fills both the placeholder and the error
        // drawable.
        return fitCenterPlaceholders(
                PH.getLoadingLogo(),
                PH.getLoadingLogo());
    }

    /**
     * 保持比例填充 不处理超出区域
     */
    public static RequestOptions fitCenterError(@DrawableRes int errorHolder) {

        // Only an error drawable is set, so nothing is shown in the view while the image loads.
        return new RequestOptions()
                .fitCenter()
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new FitCenter()))
                .error(errorHolder);
    }

    /**
     * 保持比例填充 不处理超出区域
     */
    public static RequestOptions fitCenterPlaceholders(@DrawableRes int placeHolder, @DrawableRes int errorHolder) {
        // fitCenter() scales the image to fit inside the target while keeping its aspect ratio;
        // FitCenter repeats that for WebP frames.
        return new RequestOptions()
                .fitCenter()
                .optionalTransform(WebpDrawable.class,
                        new WebpDrawableTransformation(new FitCenter()))
                .placeholder(placeHolder)
                .error(errorHolder);
    }

    /**
     * 保持比例填充 不处理超出区域
     */
    public static RequestOptions fitCenterAvatar() {
        // Gives the same options as fitCenterDefault.
        return fitCenterPlaceholders(
                PH.getLoadingLogo(),
                PH.getLoadingLogo());
    }

    /**
     * 剪切填充 会对超出区域进行截断
     */
    public static RequestOptions centerCropPlaceholders() {

        // Takes no arguments: PH's large placeholder fills both the loading and the error slot.
        return new RequestOptions()
                .centerCrop()
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()))
                .placeholder(PH.getPlaceHolderLarge())
                .error(PH.getPlaceHolderLarge());
    }

    /**
     * 剪切填充 会对超出区域进行截断
     */
    public static RequestOptions centerCrop() {

        // Bare center crop with no drawables; roundedCorners falls back to it when the radius is
        // not positive.
        return new RequestOptions()
                .centerCrop()
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()));
    }

    /**
     * 剪切填充 会对超出区域进行截断
     */
    public static RequestOptions centerCropNullable(@Nullable @DrawableRes Integer placeHolder, @Nullable
                                                        @DrawableRes Integer errorHolder) {

        // The crop is built first, then each drawable is added only when given; a null argument
        // leaves that slot unset.
        final RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()));
        if (placeHolder != null) {
            // On this fresh RequestOptions, Glide's setters change the instance in place and
            // return it, so their return values can be dropped.
            requestOptions.placeholder(placeHolder);
        }
        if (errorHolder != null) {
            requestOptions.error(errorHolder);
        }
        return requestOptions;
    }

    /**
     * Options of the small icons (the life-service grid, the navigation's recommend image). Written from its callers,
     * which pass nothing; what it set beyond Glide's defaults is in no file, so it sets nothing.
     */
    public static RequestOptions iconOptions() {
        return new RequestOptions();
    }

    /**
     * Options of the life page's leisure pictures. Written from its caller, which passes nothing;
     * what it set beyond Glide's defaults is in no file, so it sets nothing.
     */
    public static RequestOptions pictureOptions() {
        return new RequestOptions();
    }

    /**
     * The app's default image options: centre crop with the loading logo while loading and on
     * error.
     */
    public static RequestOptions defaultOptions() {
        return centerCropDefaults();
    }

    /**
     * 剪切填充 会对超出区域进行截断
     */
    public static RequestOptions centerCropDefaults() {
        // Same crop as centerCrop with PH's loading logo in both slots; defaultOptions returns
        // exactly this.
        return new RequestOptions()
                .centerCrop()
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()))
                .placeholder(PH.getLoadingLogo())
                .error(PH.getLoadingLogo());
    }

    /**
     * 剪切填充 会对超出区域进行截断 带圆角
     *
     * @param cornerRadius 圆角弧度
     */
    public static RequestOptions roundedCenterCrop(int cornerRadius) {

        // CenterCrop runs before RoundedCorners, so corners are cut from the cropped bitmap at its
        // final size; Glide's RoundedCorners throws IllegalArgumentException for a radius of zero
        // or less, so cornerRadius must be positive here.
        return new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(cornerRadius))
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new MultiTransformation<Bitmap>(
                        new CenterCrop(),
                        new RoundedCorners(cornerRadius))))
                .placeholder(PH.getPlaceHolderLarge())
                .error(PH.getPlaceHolderLarge());
    }

    /**
     * 剪切填充 会对超出区域进行截断 带圆角
     *
     * @param context context
     */
    public static RequestOptions roundedDpCorners(Context context) {

        // The radius comes from R.dimen.dp_6 through UIUtils, resolved once for each path; both
        // reads use the same dimen, so still and WebP images get equal corners.
        return new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(
                        UIUtils.getDimensionPixelSize(context, R.dimen.dp_6)))
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new MultiTransformation<Bitmap>(
                        new CenterCrop(),
                        new RoundedCorners(
                                UIUtils.getDimensionPixelSize(context, R.dimen.dp_6)))))
                .placeholder(PH.getPlaceHolderLarge())
                .error(PH.getPlaceHolderLarge());
    }

    /**
     * 圆角
     *
     * @param cornerRadius 圆角半径
     * @return Options
     */
    public static RequestOptions roundedCorners(int cornerRadius) {

        // A radius of zero or less would make RoundedCorners throw, so such values fall back to a
        // plain crop: roundedCorners(0) gives the same options as centerCrop().
        if (cornerRadius <= 0) {
            return centerCrop();
        }
        return new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(cornerRadius))
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new MultiTransformation<Bitmap>(
                        new CenterCrop(),
                        new RoundedCorners(cornerRadius))));
    }

    /**
     * 圆角
     *
     * @param cornerRadius 圆角半径
     * @param placeHolder  占位图
     * @param errorHolder  错误图
     * @return Options
     */
    public static RequestOptions roundedCornersPlaceholders(int cornerRadius, @DrawableRes int placeHolder, @DrawableRes
            int errorHolder) {
        // Same chain as roundedCenterCrop with caller-chosen drawables; there is no radius guard,
        // so cornerRadius must be positive.
        return new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(cornerRadius))
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new MultiTransformation<Bitmap>(
                        new CenterCrop(),
                        new RoundedCorners(cornerRadius))))
                .placeholder(placeHolder)
                .error(errorHolder);
    }

    /**
     * 圆角
     *
     * @param context     context
     * @param placeHolder 占位图
     * @param errorHolder 错误图
     * @return Options
     */
    public static RequestOptions roundedDpCornersPlaceholders(Context context, @DrawableRes int placeHolder, @DrawableRes
            int errorHolder) {
        // Same corners as roundedDpCorners, with caller-chosen drawables in place of PH's large
        // placeholder.
        return new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(UIUtils.getDimensionPixelSize(context, R.dimen.dp_6)))
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new MultiTransformation<Bitmap>(
                        new CenterCrop(),
                        new RoundedCorners(UIUtils.getDimensionPixelSize(context, R.dimen.dp_6)))))
                .placeholder(placeHolder)
                .error(errorHolder);
    }

    /**
     * 圆角 带默认占位Logo
     *
     * @param cornerRadius 圆角半径
     * @return Options
     */
    public static RequestOptions roundedCornersDefaults(int cornerRadius) {

        // Same as roundedCornersPlaceholders with PH's loading logo in both slots; the radius must
        // be positive.
        return new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(cornerRadius))
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new MultiTransformation<Bitmap>(
                        new CenterCrop(),
                        new RoundedCorners(cornerRadius))))
                .placeholder(PH.getLoadingLogo())
                .error(PH.getLoadingLogo());
    }

    /**
     * 圆角 带默认占位Logo
     *
     * @param context context
     * @return Options
     */
    public static RequestOptions roundedDpCornersDefaults(Context context) {

        return new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(
                        UIUtils.getDimensionPixelSize(context, R.dimen.dp_6)))
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new MultiTransformation<Bitmap>(
                        new CenterCrop(),
                        new RoundedCorners(UIUtils.getDimensionPixelSize(context, R.dimen.dp_6)))))
                .placeholder(PH.getLoadingLogo())
                .error(PH.getLoadingLogo());
    }

    // Forwards with cropWidth set to true, passing layoutGravity to TopOrBottomCrop unchanged.
    public static RequestOptions topOrBottomCrop(int layoutGravity) {
        return topOrBottomCropWidth(layoutGravity, true);
    }

    // TopOrBottomCrop runs first and RoundedCorners then rounds its output; this method has no
    // radius guard like roundedCorners, so a radius of zero or less throws.
    public static RequestOptions topOrBottomCropRounded(int layoutGravity, int radius) {
        return new RequestOptions()
                .transform(new TopOrBottomCrop(layoutGravity), new RoundedCorners(radius))
                .optionalTransform(
                        WebpDrawable.class,
                        new WebpDrawableTransformation(new MultiTransformation<Bitmap>(
                                new TopOrBottomCrop(layoutGravity), new RoundedCorners(radius))));
    }

    // One TopOrBottomCrop handles still bitmaps and a second one, built from the same
    // layoutGravity and cropWidth, is wrapped for WebP frames.
    public static RequestOptions topOrBottomCropWidth(int layoutGravity, boolean cropWidth) {
        return new RequestOptions()
                .transform(
                        new TopOrBottomCrop(layoutGravity, cropWidth))
                .optionalTransform(
                        WebpDrawable.class,
                        new WebpDrawableTransformation(new TopOrBottomCrop(layoutGravity, cropWidth)));
    }

}
