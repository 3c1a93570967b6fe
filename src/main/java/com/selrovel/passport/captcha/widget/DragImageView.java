/*
 * Drives a slide-to-fit image check in which a slider moves a block image across a cover image.
 * SlideView calls this listener: onSlideStart records the time, onSlideProgress sets the block's
 * left margin, and onSlideComplete reports the distance in dp to DragListenner. The host then
 * calls showVerifySuccess or showVerifyFailed. Each locks and restyles the slider, then posts a
 * restore on handler 1500 ms later. setUp sizes the images from bitmap pixels read as dp.
 */
package com.selrovel.passport.captcha.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrovel.passport.R;
import com.selrovel.passport.captcha.utils.DisplayUtil;
import com.selrovel.passport.util.Logger;

public class DragImageView extends FrameLayout implements SlideView.OnSlideListener {

    public ImageView coverImage;
    public ImageView blockImage;
    public FrameLayout contentLayout;
    public SlideView slideView;
    public DiyStyleTextView resultTip;
    public TextView tipsText;

    public DragListenner dragListenner; //滑动监听

    /**
     * Created in each constructor before initView and bound to the constructing thread's looper,
     * which runs the delayed restores.
     */
    public Handler handler;
    public Bitmap coverBitmap;///底图
    public Long animDuration = 333L;

    public interface DragListenner {
        void onDragProgress(double progress);
    }

    public void setDragListenner(DragListenner pDragListenner) {
        dragListenner = pDragListenner;
    }

    public DragImageView(@NonNull Context context) {
        super(context);
        this.handler = new Handler();
        initView();
    }

    public DragImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.handler = new Handler();
        initView();
    }

    public DragImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.handler = new Handler();
        initView();
    }

    public final void initView() {
        inflate(getContext(), R.layout.module_passport_drag_view, this);
        slideView = findViewById(R.id.slideview);
        slideView.addSlideListener(this);
        contentLayout = findViewById(R.id.drag_fl_content);
        coverImage = findViewById(R.id.drag_iv_cover);
        blockImage = findViewById(R.id.drag_iv_block);
        resultTip = findViewById(R.id.drag_result_tip);
        tipsText = findViewById(R.id.drag_tv_tips2);
        // All children must be found before this call, since reset uses slideView, resultTip,
        // tipsText and blockImage.
        reset();
    }

    // 初始化，设置底图和块图
    public void setUp(@Nullable Bitmap coverBitmap, @Nullable Bitmap blockBitmap) {
        // Kept so onSlideStart can set the cover image again.
        this.coverBitmap = coverBitmap;

        // 设置底图
        if (coverBitmap != null) {
            int coverBtWidth = coverBitmap.getWidth();
            int coverBtHeight = coverBitmap.getHeight();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) coverImage.getLayoutParams();
            // Bitmap pixel sizes are taken as dp: a 300 by 150 bitmap at density 2 becomes 600 by
            // 300 px.
            layoutParams.width = DisplayUtil.dipToPx(getContext(), (float) coverBtWidth);
            layoutParams.height = DisplayUtil.dipToPx(getContext(), (float) coverBtHeight);
            coverImage.setLayoutParams(layoutParams);
            coverImage.setImageBitmap(coverBitmap);

            // Ratio 2.0 and width 300 give a content area of 300 by 150 dp, matching the cover.
            resizeContent(coverBitmap.getWidth() * 1.0f / coverBitmap.getHeight(), coverBitmap.getWidth());
        }

        if (blockBitmap != null) {
            // 设置块图
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) blockImage.getLayoutParams();
            layoutParams.width = DisplayUtil.dipToPx(getContext(), (float) blockBitmap.getWidth());
            layoutParams.height = DisplayUtil.dipToPx(getContext(), (float) blockBitmap.getHeight());
            blockImage.setLayoutParams(layoutParams);
            blockImage.setImageBitmap(blockBitmap);
        }
    }

    //更改滑动 是否可以继续滑动
    public void setSlideCanMove(boolean isCanMove) {
        slideView.setEnabled(isCanMove);
    }

    // 按底图宽高比调整内容区域尺寸
    public final void resizeContent(float ratio, int width) {
        // The cast needs contentLayout to sit in a LinearLayout, while the cover and block casts
        // need a FrameLayout parent.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        layoutParams.width = DisplayUtil.dipToPx(getContext(), (float) width);
        layoutParams.height = DisplayUtil.dipToPx(getContext(), (float) (int) (width / ratio));
        contentLayout.setLayoutParams(layoutParams);
    }

    // 重置
    public void reset() {
        slideView.reset(); // 重置滑动条位置
        animateResultTip(false); // 隐藏底部提示文字
        animateTipsText(true); // 显示滑动提示
        slideView.setEnabled(true); // 开启滑动条使能
        slideView.setIconResId(R.drawable.module_passport_drag_seek_btn_init);
        blockImage.setVisibility(VISIBLE);
    }

    // 验证成功后进行的变化
    public void showVerifySuccess() {
        // The block stays GONE after the restore until reset or the next onSlideStart shows it
        // again.
        hideBlock();
        // Nothing here removes this runnable, so it still runs if reset is called in the meantime.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animateTipsText(true);
                slideView.setEnabled(true); // 开启滑动条使能
                slideView.reset(); // 重置滑动条位置
            }
        }, 1500);
        // 滑动条显示成功样式
        slideView.setEnabled(false); // 关闭滑动使能
        slideView.setSuccessStyle();
    }

    // 淡出隐藏验证图片的滑动块
    public final void hideBlock() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(animDuration);
        // The animation is attached before the visibility change so going GONE shows as a fade
        // over animDuration.
        blockImage.setAnimation(alphaAnimation);
        blockImage.setVisibility(GONE);
    }

    /**
     * Seconds from the last slide start to its release, set in onSlideComplete: 1250 ms gives
     * 1.25.
     */
    public float elapsedSeconds = 0f;
    public Long slideStartTime = 0L;

    // 滑动块滑动距离百分比回调
    @Override
    public void onSlideProgress(int which, int progress) {
        Logger.log("onSlideMove: " + which + "   progress:" + progress + "   blockWidth:" + blockImage.getMeasuredWidth());
        int containerWidth = coverImage.getMeasuredWidth();
        int blockWidth = blockImage.getMeasuredWidth();
        // 移动滑动块
        ViewGroup.MarginLayoutParams blockImageParams = (ViewGroup.MarginLayoutParams) blockImage.getLayoutParams();
        // Progress is a percentage of the free track: a 600 px cover, a 120 px block and progress
        // 50 give 480 * 50 / 100 = 240. Multiplying first keeps integer precision; before layout
        // both widths are 0 and the margin stays 0.
        blockImageParams.leftMargin = (containerWidth - blockWidth) * progress / 100;
        blockImage.setLayoutParams(blockImageParams);
    }

    @Override
    public void onSlideStart(int which) {
        Logger.log("onSlideStart");
        blockImage.setVisibility(VISIBLE);
        coverImage.setImageBitmap(coverBitmap);
        animateTipsText(false);
        slideStartTime = System.currentTimeMillis();
    }

    // 滑动结束后的回调
    @Override
    public void onSlideComplete(int which, int progress) {
        Logger.log("onSlideUp: " + which + "   progress:" + progress);
        // If no start was recorded, slideStartTime is 0 and the result is the whole epoch time in
        // seconds.
        elapsedSeconds = (System.currentTimeMillis() - slideStartTime) / 1000f;
        if (dragListenner != null) {
            // itemMeasureTime holds the block's travel in pixels, computed as in onSlideProgress;
            // 240 px at density 2 reaches the listener as 120.0, rounded to whole dp.
            float itemMeasureTime = ((coverImage.getMeasuredWidth() - blockImage.getMeasuredWidth()) * 1.0f * progress / 100f);
            dragListenner.onDragProgress(DisplayUtil.pxToDip(getContext(), itemMeasureTime));
        }
    }

    // 显示错误提示
    public void showVerifyFailed() {
        // The slider is locked in error style at once. After 1.5 s the message hides, the tips
        // return, and the slider is re-enabled and reset. The block then goes back to margin 0.
        resultTip.setText("验证失败，请重试");
        animateResultTip(true);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animateTipsText(true);
                animateResultTip(false);
                slideView.setEnabled(true); // 开启滑动条使能
                slideView.reset(); // 重置滑动条位置
                // 恢复block位置
                ViewGroup.MarginLayoutParams blockImageParams = (ViewGroup.MarginLayoutParams) blockImage.getLayoutParams();
                blockImageParams.leftMargin = 0;
                blockImage.setLayoutParams(blockImageParams);
            }
        }, 1500);
        slideView.setEnabled(false); // 关闭滑动使能
        slideView.setErrorStyle();
    }

    public final void animateResultTip(boolean show) {
        // Y offsets are in units of the tip's own height: showing slides it up from one height
        // below, and hiding slides it back down.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, show ? 1F : 0F, Animation.RELATIVE_TO_SELF, show ? 0F : 1F);
        animation.setDuration(animDuration);
        resultTip.setAnimation(animation);
        resultTip.setVisibility(show ? VISIBLE : GONE);
    }

    public final void animateTipsText(boolean show) {
        // Fades between transparent and opaque, then sets the final visibility so the view ends in
        // the requested state.
        AlphaAnimation alphaAnimation = new AlphaAnimation(show ? 0F : 1F, show ? 1F : 0F);
        alphaAnimation.setDuration(animDuration);
        tipsText.setAnimation(alphaAnimation);
        tipsText.setVisibility(show ? VISIBLE : GONE);
    }

}
