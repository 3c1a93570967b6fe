/*
 * A like toggle widget that stacks an unliked icon and a liked icon and shows one of them
 * according to the liked flag. setLikeType picks the icon pair from the page type and like type.
 * It loads the liked icon through Glide with a listener that feeds the bitmap's dominant color
 * into the shine parameters. An animated setPrised scales the liked icon up from zero and adds a
 * ShineView overlay to the activity's decor view with those parameters. Clicks on either icon go
 * to an OnTouchingListener, and setScoreAnim can swap in a frame animation on the unliked icon
 * once.
 */
package cn.com.jalvimex.biz.core.ui.widget.zanview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface;
import cn.com.jalvimex.biz.core.model.ThemeBean;
import cn.com.jalvimex.biz.core.utils.GrayUtil;
import cn.com.jalvimex.biz.core.utils.SettingBiz;
import cn.com.jalvimex.biz.core.utils.ThemeManager;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIExtKt;

import java.io.File;

public class ZanView extends ConstraintLayout {
    /**
     * These values match the integers setLikeType compares mPageType against; 1, the attribute
     * default, falls into its final branch with the black icons.
     */
    public static final int PAGE_DETAIL = 1;
    public static final int PAGE_PLAYER = 2;
    public static final int PAGE_LINK = 3;
    public static final int PAGE_LIST = 4;

    private ImageView ivNotPrise;
    private ImageView ivPrise;
    /**
     * Read by bindView and also by the animator callbacks when they fire, so a state change made
     * mid-animation decides what those callbacks restore.
     */
    private boolean mIsPrised;
    private int mPageType;
    private int mLikeType;
    private AnimationDrawable mAnimationDrawable;
    public OnTouchingListener mOnTouchingListener;
    /**
     * Set by setScoreAnim, so the score tip plays at most once until setHasShowScoreAnim(false)
     * clears it.
     */
    private boolean mHasShowScoreAnim;

    /**
     * Stays null unless the context implements MainActivityInterface; when null, the list page
     * always falls back to the bundled selected icons.
     */
    private ThemeBean mThemeBean;

    /**
     * Rebinds without the scale and shine animation.
     */
    public void setPrised(boolean isPrised) {
        setPrised(isPrised, false);
    }

    public ZanView(Context context) {
        this(context, null);
    }


    public ZanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * needAnim only has an effect when isPrised is true; unliking always cancels any running
     * animation.
     */
    public void setPrised(boolean isPrised, boolean needAnim) {
        this.mIsPrised = isPrised;
        bindView(needAnim);
    }


    public ZanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ZanView);
        // Read before initView, so the page type is known before any icon is chosen; setPageType
        // can change it later but does not reload icons.
        mPageType = ta.getInteger(R.styleable.ZanView_page_type, 1);
        ta.recycle();
        initView(context);
    }

    /**
     * The liked branch sets visibility before startAnim, so the icon is already visible while its
     * scale starts from zero. The unliked branch cancels first: the cancel callback resets the
     * scale, and because mIsPrised is already false it does not re-show the liked icon.
     */
    private void bindView(boolean needAnim) {
        if (mIsPrised) {//liked
            ivPrise.setVisibility(VISIBLE);
            ivNotPrise.setVisibility(INVISIBLE);
            if (needAnim) {
                startAnim();
            }

        } else {//not liked
            cancelAnim();
            ivNotPrise.setVisibility(VISIBLE);
            ivPrise.setVisibility(INVISIBLE);
        }
    }

    /**
     * cancel() runs onAnimationCancel synchronously, which also nulls the field; nulling here
     * covers a set whose callbacks have not been attached.
     */
    private void cancelAnim() {
        if (null != mAnimatorSetScale) {
            mAnimatorSetScale.cancel();
            mAnimatorSetScale = null;
        }
    }


    private void initView(Context context) {
        // attachToRoot is true, so the returned view is this layout and the lookups search its
        // inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.module_biz_widget_zan_view, this, true);
        ivNotPrise = view.findViewById(R.id.iv_not_prise);
        ivPrise = view.findViewById(R.id.iv_prise);

        ivNotPrise.setOnClickListener(v -> {
            if (mOnTouchingListener != null) {
                mOnTouchingListener.onNotPriseClick();
            }
        });
        ivPrise.setOnClickListener(v -> {
            if (mOnTouchingListener != null) {
                mOnTouchingListener.onPrisedClick();
            }
        });
        GrayUtil.setGrayStyle(ivPrise);

        // The theme is captured once at construction; later theme changes are not picked up by
        // this instance.
        if (context instanceof MainActivityInterface) {
            mThemeBean = ThemeManager.getInstance().getThemeBean();
        }
    }

    /**
     * Adds a full-window overlay sized to the decor view's current width and height. It returns
     * without effect when there is no activity or window, or when the decor view is not a
     * ViewGroup.
     */
    private void shinViewAnim() {
        Activity ac = ContextUtils.getActivity(getContext());
        if (ac == null) return;
        Window window = ac.getWindow();
        if (window == null) return;
        View decorView = window.getDecorView();
        if (decorView instanceof ViewGroup) {
            ViewGroup contentView = (ViewGroup) decorView;
            ShineView shineView = new ShineView(getContext(), this, ivPrise, mShineParams);
            GrayUtil.setGrayStyle(shineView);
            contentView.addView(shineView, new ViewGroup.LayoutParams(decorView.getWidth(), decorView.getHeight()));
        }

    }

    private AnimatorSet mAnimatorSetScale;

    private void startAnim() {
        // Cancelling first makes a repeated like restart the scale from zero instead of stacking
        // two sets on the same properties.
        cancelAnim();
        mAnimatorSetScale = new AnimatorSet();
        ValueAnimator scaleAnimatorX = ObjectAnimator.ofFloat(ivPrise, "scaleX", 0f, 1.0f);
        ValueAnimator scaleAnimatorY = ObjectAnimator.ofFloat(ivPrise, "scaleY", 0f, 1.0f);
        // Duration and interpolator set on the set are applied to both child animators, so X and Y
        // scale in step and overshoot past 1.0 before settling.
        mAnimatorSetScale.setDuration(400L);
        mAnimatorSetScale.setInterpolator(new OvershootInterpolator());
        mAnimatorSetScale.play(scaleAnimatorX).with(scaleAnimatorY);
        scaleAnimatorX.addUpdateListener(animation -> {
            // Hides the unliked icon once the animation is at least halfway, and only if it is
            // still visible and the state is still liked.
            if (animation.getAnimatedFraction() >= 0.5 && ivNotPrise.getVisibility() == VISIBLE && mIsPrised) {
                ivNotPrise.setVisibility(INVISIBLE);
            }
        });
        mAnimatorSetScale.addListener(new AnimatorListenerAdapter() {
            // Cancel and end both restore the full-size liked state while the state is still
            // liked. Cancel restores the icon's scale in any state, so an interrupted animation
            // never leaves it partly scaled.
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                mAnimatorSetScale = null;
                ivPrise.setScaleX(1.0f);
                ivPrise.setScaleY(1.0f);
                if (mIsPrised) {
                    ivPrise.setVisibility(VISIBLE);
                    ivNotPrise.setVisibility(INVISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mAnimatorSetScale = null;
                if (mIsPrised) {
                    ivPrise.setVisibility(VISIBLE);
                    ivPrise.setScaleX(1.0f);
                    ivPrise.setScaleY(1.0f);
                    ivNotPrise.setVisibility(INVISIBLE);
                }
            }
        });
        mAnimatorSetScale.start();
        // Runs on every animated like, so each one adds a new overlay to the decor view.
        shinViewAnim();
    }

    /**
     * Uses the dominant color of the bitmap as the small shine color.
     */
    public void generateImageColor(Bitmap small) {
        if (small == null) {
            return;
        }
        // Palette analysis is asynchronous; the color lands in mShineParams only when the callback
        // runs, and a shine started before then uses the color already stored.
        Palette.from(small)
                .generate(palette -> {

                    if (palette == null) {
                        return;
                    }
                    // The resource color is used when the palette has no dominant swatch.
                    int colorPriseBigParticle = palette.getDominantColor(ContextCompat.getColor(getContext(), R.color.color_f9465e));
                    mShineParams.smallShineColor = colorPriseBigParticle;
                });
    }

    /**
     * Shared between generateImageColor, which writes the small shine color, and shinViewAnim,
     * which hands it to each new ShineView.
     */
    ShineView.ShineParams mShineParams = new ShineView.ShineParams();


    public int getLikeType() {
        return mLikeType;
    }

    public boolean hasShowScoreAnim() {
        return mHasShowScoreAnim;
    }

    public boolean isPrised() {
        return mIsPrised;
    }

    /**
     * Returns the same flag as hasShowScoreAnim.
     */
    public boolean isShowScoreAnim() {
        return mHasShowScoreAnim;
    }

    public void setDrawables(@DrawableRes int selectRes, @DrawableRes int normalRes) {
        GlideApp.with(getContext()).load(normalRes).into(ivNotPrise);
        // Only the liked icon goes through the bitmap listener, so its colors, not the unliked
        // icon's, drive the shine.
        GlideApp.with(getContext()).asBitmap().load(selectRes).listener(new BitmapRequestListener()).into(ivPrise);
    }

    public void setHasShowScoreAnim(boolean hasShowScoreAnim) {
        mHasShowScoreAnim = hasShowScoreAnim;
    }

    /**
     * Does nothing once the view is no longer alive. A null type becomes 0, which selects the
     * default like icons. For example, with page type 4 and like type 2, an existing theme bless
     * file sets resPathSelect, selectResId stays 0 and Glide loads the file; without it, the
     * bundled bless icon is used.
     */
    public void setLikeType(@Nullable Integer likeType) {
        if (!UIExtKt.isViewAlive(this)) return;
        if (likeType == null) likeType = 0;
        mLikeType = likeType;
        // An empty path means the liked icon comes from selectResId instead of a file.
        String resPathSelect = "";
        int normalResId;
        int selectResId = 0;
        // Page type 2 uses the mask icon pairs.
        if (mPageType == 2) {
            if (likeType == 1) {
                normalResId = R.mipmap.module_biz_ic_candle_mask_normal;
                selectResId = R.mipmap.module_biz_ic_candle_mask_select;
            } else if (likeType == 2) {
                normalResId = R.mipmap.module_biz_ic_bless_mask_normal;
                selectResId = R.mipmap.module_biz_ic_bless_mask_select;
            } else if (likeType == 3) {
                normalResId = R.mipmap.module_biz_ic_cheers_mask_normal;
                selectResId = R.mipmap.module_biz_ic_cheers_mask_select;
            } else {
                normalResId = R.mipmap.module_biz_ic_like_mask_normal;
                selectResId = R.mipmap.module_biz_ic_like_mask_select;
            }
        } else if (mPageType == 3) {
            if (likeType == 1) {
                normalResId = R.mipmap.module_biz_ic_candle_white_normal;
                selectResId = R.mipmap.module_biz_ic_candle_select;
            } else if (likeType == 2) {
                normalResId = R.mipmap.module_biz_ic_bless_white_normal;
                selectResId = R.mipmap.module_biz_ic_bless_select;
            } else if (likeType == 3) {
                normalResId = R.mipmap.module_biz_ic_cheers_white_normal;
                selectResId = R.mipmap.module_biz_ic_cheers_select;
            } else {
                normalResId = R.mipmap.module_biz_ic_like_white_normal;
                selectResId = R.mipmap.module_biz_ic_like_select;
            }

        } else if (mPageType == 4) {
            if (likeType == 1) {
                normalResId = R.mipmap.module_biz_ic_candle_gray_normal;

                // The theme path is used only when it is non-empty and the file exists; otherwise
                // the bundled icon is used.
                if (mThemeBean != null && !TextUtils.isEmpty(mThemeBean.getLike_candle_select_image_path()) && new File(mThemeBean.getLike_candle_select_image_path()).exists()) {
                    resPathSelect = mThemeBean.getLike_candle_select_image_path();
                } else {
                    selectResId = R.mipmap.module_biz_ic_candle_select;
                }
            } else if (likeType == 2) {
                normalResId = R.mipmap.module_biz_ic_bless_gray_normal;
                if (mThemeBean != null && !TextUtils.isEmpty(mThemeBean.getLike_bless_select_image_path()) && new File(mThemeBean.getLike_bless_select_image_path()).exists()) {
                    resPathSelect = mThemeBean.getLike_bless_select_image_path();
                } else {
                    selectResId = R.mipmap.module_biz_ic_bless_select;
                }
            } else if (likeType == 3) {
                normalResId = R.mipmap.module_biz_ic_cheers_gray_normal;
                if (mThemeBean != null && !TextUtils.isEmpty(mThemeBean.getLike_cheers_select_image_path()) && new File(mThemeBean.getLike_cheers_select_image_path()).exists()) {
                    resPathSelect = mThemeBean.getLike_cheers_select_image_path();
                } else {
                    selectResId = R.mipmap.module_biz_ic_cheers_select;
                }
            } else {
                normalResId = R.mipmap.module_biz_ic_like_gray_normal;
                if (mThemeBean != null && !TextUtils.isEmpty(mThemeBean.getLike_default_select_image_path()) && new File(mThemeBean.getLike_default_select_image_path()).exists()) {
                    resPathSelect = mThemeBean.getLike_default_select_image_path();
                } else {
                    selectResId = R.mipmap.module_biz_ic_like_select;
                }
            }
        } else {
            if (likeType == 1) {
                normalResId = R.mipmap.module_biz_ic_candle_black_normal;
                selectResId = R.mipmap.module_biz_ic_candle_select;
            } else if (likeType == 2) {
                normalResId = R.mipmap.module_biz_ic_bless_black_normal;
                selectResId = R.mipmap.module_biz_ic_bless_select;
            } else if (likeType == 3) {
                normalResId = R.mipmap.module_biz_ic_cheers_black_normal;
                selectResId = R.mipmap.module_biz_ic_cheers_select;
            } else {
                normalResId = R.mipmap.module_biz_ic_like_black_normal;
                selectResId = R.mipmap.module_biz_ic_like_select;
            }
        }

        // The unliked icon is set synchronously, while the liked icon loads through Glide and
        // triggers color extraction when ready.
        ivNotPrise.setImageResource(normalResId);
        if (!TextUtils.isEmpty(resPathSelect)) {
            GlideApp.with(getContext()).asBitmap().load(resPathSelect).listener(new BitmapRequestListener()).into(ivPrise);
        } else {
            GlideApp.with(getContext()).asBitmap().load(selectResId).listener(new BitmapRequestListener()).into(ivPrise);
        }

    }

    public void setOnTouchingListener(OnTouchingListener onTouchingListener) {
        this.mOnTouchingListener = onTouchingListener;
    }

    public void setPageType(int pageType) {
        this.mPageType = pageType;
    }

    /**
     * Runs only when the view is not liked, the tip has not played and the like animation setting
     * is on. The tip replaces the unliked icon until setLikeType or setDrawables sets it again.
     */
    public void setScoreAnim() {
        if (!mIsPrised && !mHasShowScoreAnim && SettingBiz.get().isLikeAnimOpen()) {
            mHasShowScoreAnim = true;
            // Stops a tip left running from an earlier call, which can happen after
            // setHasShowScoreAnim(false) clears the flag.
            if (mAnimationDrawable != null) {
                mAnimationDrawable.stop();
                mAnimationDrawable = null;
            }
            ivNotPrise.setImageResource(R.drawable.module_biz_anim_score_tip);
            // The cast relies on the tip drawable resource being an animation list.
            mAnimationDrawable = (AnimationDrawable) ivNotPrise.getDrawable();
            mAnimationDrawable.start();
        }
    }

    /**
     * Which method is called depends on the icon that was tapped: the unliked icon is visible when
     * not liked, and the liked icon when liked.
     */
    public interface OnTouchingListener {
        void onNotPriseClick();

        void onPrisedClick();
    }

    /**
     * Both methods return false, so Glide still places the result into the target view; the
     * listener only observes.
     */
    public class BitmapRequestListener implements RequestListener<Bitmap> {
        private BitmapRequestListener() {
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target<Bitmap> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(@Nullable Bitmap resource, @Nullable Object model, @Nullable Target<Bitmap> target, @Nullable DataSource dataSource, boolean isFirstResource) {

            // Forwards the loaded bitmap so the shine color follows the current liked icon.
            generateImageColor(resource);
            return false;
        }
    }

    /** Set while a video opened from the community's lists plays, so its like view behaves as there. */
    public static boolean mIsFromFashion;
}
