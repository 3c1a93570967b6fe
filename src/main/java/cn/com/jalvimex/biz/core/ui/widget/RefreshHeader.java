/*
 * A pull-to-refresh header that inflates a layout holding a loading logo and a text label, then
 * offers calls a caller drives through one refresh cycle. onPull fades the whole header with the
 * drag fraction, startLottieAnim and showRefreshLottie run and show the logo, and onFinish hides
 * and stops it. startTextAnim slides the label upward while fading it, then hides it.
 */
package cn.com.jalvimex.biz.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.R;

import com.selrovel.core.ui.widget.LoadingLogoView;
import com.selrovel.core.utils.UIExtKt;

public class RefreshHeader extends RelativeLayout {

    private LoadingLogoView mAnimationView;
    private TextView mRefreshTextView;
    private AnimationSet mTextAnimationSet;

    public RefreshHeader(Context context) {
        this(context, null);
    }

    public RefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflating with attachToRoot true adds the layout's views to this header, so both lookups
     * must succeed before any public method runs.
     */
    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.module_biz_layout_refresh_header, this, true);
        mAnimationView = (LoadingLogoView) view.findViewById(R.id.anim_refresh);
        mRefreshTextView = (TextView) view.findViewById(R.id.tv_refresh);
    }

    public void onFinish() {
        showRefreshLottie(false);
        mAnimationView.stopLoadingAnim();
    }

    public void onPull(float percent) {
        // The drag fraction is clamped to 0..1 for use as alpha; 1.4 gives full opacity and -0.2
        // gives none.
        percent = percent < 0 ? 0f : percent;
        setAlpha(percent > 1f ? 1f : percent);
    }

    public void setMarginEnd(int end) {
        UIExtKt.setMarginEnd(mAnimationView, end);
    }

    public void showRefreshLottie(boolean show) {
        mAnimationView.setVisibility(show ? VISIBLE : GONE);
    }

    public void showRefreshText(boolean show) {
        mRefreshTextView.setVisibility(show ? VISIBLE : GONE);
    }

    public void startLottieAnim() {
        mAnimationView.startLoadingAnim();
    }

    public void startTextAnim() {
        int fromY = 0;

        // A negative offset moves the label up by half the height difference; a 40 px label in a
        // 120 px header gives (40 - 120) / 2 = -40. Before layout both heights are 0, so there is
        // no movement.
        float toY = (mRefreshTextView.getHeight() - getHeight()) / 2f;

        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, fromY, toY);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0);

        // Passing true shares one interpolator, and the 250 ms set on the set applies to both the
        // slide and the fade.
        mTextAnimationSet = new AnimationSet(true);
        mTextAnimationSet.addAnimation(translateAnimation);
        mTextAnimationSet.addAnimation(alphaAnimation);


        mTextAnimationSet.setDuration(250);
        mTextAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Without fillAfter, a view animation snaps the label back when it ends, so hiding
                // it here keeps it from reappearing.
                mTextAnimationSet = null;
                showRefreshText(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mRefreshTextView.startAnimation(mTextAnimationSet);
    }
}
