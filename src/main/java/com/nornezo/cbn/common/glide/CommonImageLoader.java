/*
 * A process-wide singleton that wraps Glide for common image cases: plain or cached drawable loads
 * with optional listeners, rounded-corner loads, clearing, and disk preloading. Each public load
 * first returns early for an empty URL or a finishing or destroyed Activity, then builds a Glide
 * request. displayImage loads into its own CustomTarget built by getCustomTarget and records that
 * target per ImageView in mViewTargets, so a newer call cancels the older one. The other loaders
 * go straight into the view or into no target at all.
 */
package com.nornezo.cbn.common.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nornezo.cbn.common.utilcode.util.ObjectUtils;
import com.nornezo.cbn.common.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 图片加载引擎
 *
 */
public class CommonImageLoader {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile CommonImageLoader mInstance;

    /**
     * Latest target started by displayImage for each view, so an older load on the same view can
     * be cancelled.
     */
    private final Map<ImageView, WeakReference<CustomTarget<Drawable>>> mViewTargets = new WeakHashMap<>();

    /**
     * @param context   Context
     * @param url       图像地址
     * @param imageView 图像显示控件
     */
    public void displayImage(Context context, String url, ImageView imageView) {
        // Defaults to drawable 0, so an empty url leaves the view untouched and no placeholder or
        // error image is set.
        displayImage(context, url, imageView, 0);
    }

    public void displayImage(Context context, String url, ImageView imageView, @DrawableRes int def) {
        // Uses the same resource for placeholder and error, with no listener.
        displayImage(context, url, imageView, def, def, null);
    }

    @SuppressLint("ResourceType")
    public void displayImage(Context context, String url, ImageView imageView, @DrawableRes int def, @DrawableRes int error, OnImageLoadingListener listener) {
        displayImage(context, url, imageView, def, error, true, listener);
    }

    /**
     * 此处把图片显示和loading加载监听器分开，使得全局listener不影响imageview的显示
     *
     * @param context
     * @param url
     * @param imageView
     * @param def
     * @param error
     * @param updateImageView
     * @param listener
     */
    @SuppressLint("ResourceType")
    public void displayImage(Context context, String url, ImageView imageView, @DrawableRes int def, @DrawableRes int error, boolean updateImageView, OnImageLoadingListener listener) {
        // With an empty url, only the default drawable is shown, and only when def is positive
        // (def 0 does nothing). No request is started, and any earlier target for the view is not
        // cancelled.
        if (StringUtils.isEmpty(url)) {
            if (def>0) {
                imageView.setImageResource(def);
            }
            return;
        }
        // Glide refuses to start a load for a destroyed Activity, so the call is dropped instead.
        // Non-Activity contexts skip this check.
        if(context instanceof Activity) {
            Activity ac = (Activity) context;
            if (ac == null || ac.isDestroyed() || ac.isFinishing()) {
                return;
            }
        }


        // Swaps in the new target before the old one is cleared. This lets a late result from a
        // previous url never overwrite the view after a newer call.
        CustomTarget<Drawable> target = getCustomTarget(imageView, updateImageView, listener);
        if (imageView != null) {
            // WeakHashMap keys let entries vanish once the view is collected. The WeakReference
            // keeps the map from holding a target alive by itself.
            WeakReference<CustomTarget<Drawable>> previousRef = mViewTargets.put(imageView, new WeakReference<>(target));
            CustomTarget<Drawable> previous = previousRef == null ? null : previousRef.get();
            if (previous != null) {
                Glide.with(context).clear(previous);
            }
        }
        // Skips the memory cache entirely but caches both source and transformed data on disk.
        // thumbnail(0.5f) shows a half-size version first, and def and error supply the
        // placeholder and failure drawables.
        Glide.with(context)
                .asDrawable()
                .skipMemoryCache(true)
                .load(url)
                .error(error)
                .thumbnail(0.5f)
                .placeholder(def)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(target);

    }

    /**
     * Builds the target shared by displayImage and displayImageCache. The view is updated only
     * when updateImageView is true, while the listener, if given, is told of start, success and
     * failure either way.
     */
    private CustomTarget<Drawable> getCustomTarget(ImageView imageView, boolean updateImageView, OnImageLoadingListener listener) {
        return new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (ObjectUtils.isNotEmpty(imageView) && updateImageView) {
                    imageView.setImageDrawable(resource);

                    // Animated drawables do not play on their own once set, so they are started
                    // here.
                    if (resource instanceof Animatable) {
                        ((Animatable) resource).start();
                    } else if (resource instanceof GifDrawable) {
                        ((GifDrawable) resource).start();
                    }
                }
                if (ObjectUtils.isNotEmpty(listener)) {
                    listener.onSuccess(resource);
                }

            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // Replaces the drawable so the view stops showing a resource Glide may now reuse.
                // The placeholder can be null, which empties the view.
                if(ObjectUtils.isNotEmpty(imageView)){
                    imageView.setImageDrawable(placeholder);
                }

            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // errorDrawable is the one set through .error(error), or null when error is 0.
                super.onLoadFailed(errorDrawable);
                if(ObjectUtils.isNotEmpty(imageView)){
                    imageView.setImageDrawable(errorDrawable);
                }
                if (ObjectUtils.isNotEmpty(listener)) {
                    listener.onError(errorDrawable);
                }
            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                // Only notifies the listener. The placeholder is not applied to the view here.
                super.onLoadStarted(placeholder);
                if (ObjectUtils.isNotEmpty(listener)) {
                    listener.onStart();
                }
            }
        };
    }

    /**
     * Creates the instance on first call under a class lock. The second null check stops two
     * threads that both passed the first check from creating two instances.
     */
    public static CommonImageLoader getInstance() {
        if (mInstance == null) {
            synchronized (CommonImageLoader.class) {
                if (mInstance == null) {
                    mInstance = new CommonImageLoader();
                }
            }
        }
        return mInstance;
    }

    private CommonImageLoader() {

    }

    /**
     * 清除图片
     *
     * @param imageView image view
     */
    public void clearImage(Context mContext, ImageView imageView) {
        // Same destroyed-Activity guard as the load methods, since Glide.with would reject it.
        if(mContext instanceof Activity) {
            Activity ac = (Activity) mContext;
            if (ac == null || ac.isDestroyed() || ac.isFinishing()) {
                return;
            }
        }

        // Clearing by View acts on requests started with into(view), as in displayFilletImage and
        // displayFitXYImage. Targets from displayImage are cancelled through mViewTargets instead.
        Glide.with(mContext).clear(imageView);

    }

    /**
     * 加载圆角图片
     *
     * @param context        Activity
     * @param url            图片链接
     * @param imageView      view
     * @param radius         圆角角度
     * @param radiusCorner   圆角位置
     * @param placeholderRes 设置占位图
     */
    public void displayFilletImage(Context context, String url, ImageView imageView, int radius, ImageFilletDirection radiusCorner, int placeholderRes) {
        // A null view, empty context or empty url returns without any request, leaving the view as
        // it was.
        if (imageView == null || ObjectUtils.isEmpty(context) || ObjectUtils.isEmpty(url)) {
            return;
        }
        if(context instanceof Activity) {
            Activity ac = (Activity) context;
            if (ac == null || ac.isDestroyed() || ac.isFinishing()) {
                return;
            }
        }

        CornerTransform transformation = new CornerTransform(context, radius);
        // Each direction becomes four except flags for CornerTransform. Following the case
        // comments, true keeps a corner square, so All passes all false. A null radiusCorner
        // throws NullPointerException at this switch.
        switch (radiusCorner) {
            case All:
                //设置四个角全部圆角
                transformation.setExceptCorner(false, false, false, false);
                break;
            case Left:
                //设置左边圆角
                transformation.setExceptCorner(false, true, false, true);
                break;
            case Top:
                //设置上边圆角
                transformation.setExceptCorner(false, false, true, true);
                break;
            case Right:
                //设置右边圆角
                transformation.setExceptCorner(true, false, true, false);
                break;
            case Bottom:
                //设置底部圆角
                transformation.setExceptCorner(true, true, false, false);
                break;
            default:
                //设置四个角全部不圆角
                transformation.setExceptCorner(true, true, true, true);
                break;
        }
        // dontAnimate disables Glide's cross-fade, so the transformed bitmap replaces the
        // placeholder directly.
        RequestOptions options = RequestOptions
                .bitmapTransform(transformation)
                .dontAnimate();
        // Placeholder and error image are set only for a positive resource id; 0 loads with
        // neither.
        if (placeholderRes > 0) {
            options = options
                    .placeholder(placeholderRes)
                    .error(placeholderRes);
        }

        if (url.startsWith("http")) {
            //网络图片
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } else {
            //本地图片
            Glide.with(context)
                    .load(new File(url))
                    .apply(options)
                    .into(imageView);
        }


    }

    /**
     * 加载圆角图片，填充整个控件
     *
     * @param mContext
     * @param url
     * @param view
     * @param radiusDp
     */
    public void displayFitXYImage(@Nullable Context mContext, String url, @Nullable ImageView view, int radiusDp, int defResId) {
        // Null view or context, or an empty url, returns early. Unlike displayImage, no default
        // image is applied.
        if (view == null || mContext == null) {
            return;
        }
        if (StringUtils.isEmpty(url)) {
            return;
        }
        if(mContext instanceof Activity) {
            Activity ac = (Activity) mContext;
            if (ac == null || ac.isDestroyed() || ac.isFinishing()) {
                return;
            }
        }

        // RoundedCorners receives radiusDp unchanged, and the same defResId serves as both
        // placeholder and error drawable.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(radiusDp)).placeholder(defResId).error(defResId);
        Glide.with(mContext).load(url).apply(options).into(view);
    }

    @SuppressLint("ResourceType")
    public void displayImageCache(Context context, String url, ImageView imageView, @DrawableRes int def) {
        // Same empty-url fallback as displayImage: def is shown only when positive.
        if (StringUtils.isEmpty(url)) {
            if (def >0) {
                imageView.setImageResource(def);
            }
            return;
        }
        if(context instanceof Activity) {
            Activity ac = (Activity) context;
            if (ac == null || ac.isDestroyed() || ac.isFinishing()) {
                return;
            }
        }


        // Unlike displayImage, this request keeps Glide's default memory and disk caching and has
        // no thumbnail. It is not recorded in mViewTargets, so a later displayImage on the same
        // view does not cancel it.
        Glide.with(context)
                .asDrawable()
                .load(url)
                .error(def)
                .placeholder(def)
                .into(getCustomTarget(imageView, true, null));

    }


    /**
     * 预加载图片
     * @param mContext
     * @param url
     */
    public void loadImage(Context mContext, String url) {
        // There is no empty-url check here; the url goes to Glide as given.
        if(mContext instanceof Activity) {
            Activity ac = (Activity) mContext;
            if (ac == null || ac.isDestroyed() || ac.isFinishing()) {
                return;
            }
        }

        // DATA stores only the original source bytes on disk. preload() fetches without any
        // target, so later loads of the same url can be served from disk.
        Glide.with(mContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .preload();

    }


    /**
     * 四个方向的圆角样式
     */
    public enum ImageFilletDirection {
        /**
         * Read in this class by the switch in displayFilletImage. Each constant selects one set of
         * rounded corners.
         */
        All,
        Left,
        Top,
        Right,
        Bottom
    }

    /**
     * 设置图片加载监听器
     *
     *
     */
    public interface OnImageLoadingListener {
        /**
         * 图片加载开始
         */
        void onStart();

        /**
         * 图片加载完毕，回调此接口并返回图像
         * @param drawable
         */
        void onSuccess(Drawable drawable);

        /**
         * 图片加载失败等情况下的回调
         */
        void onError(Drawable drawable);
    }


}
