/*
 * Shows an album cover overlay in which an inner content block slides up from half the screen
 * height while fading in, and a blurred cover image loads into the image view. The animationShowed
 * flag guards showWithAnimation, so repeated calls do nothing until setAnimationShowed(false)
 * clears it. When the blur loader reports it has finished, the whole overlay is hidden through
 * TimeUtils and the registered CoverAnimationCallBack, if any, is told. setAlbumTitle measures the
 * title so that a separate line view takes the same height.
 */
package zjol.com.cn.player.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrovel.core.utils.AppUtils;

import zjol.com.cn.player.R;
import zjol.com.cn.player.utils.TimeUtils;
import zjol.com.cn.player.utils.blur.BlurImageLoader;

public class AlbumCoverAnimationView extends RelativeLayout
{

    private ViewGroup contentLayout;
    private ImageView coverImageView;
    private TextView titleView;

    /**
     * Set to true by the first showWithAnimation call and cleared only through setAnimationShowed;
     * it is the only thing that blocks a second entrance.
     */
    private boolean animationShowed = false;


    public AlbumCoverAnimationView(Context context)
    {
        this(context, null);
    }

    public AlbumCoverAnimationView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public AlbumCoverAnimationView(Context context, AttributeSet attrs,
                                   int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context)
    {
        // The layout is inflated with this view as root, so its children attach directly here and
        // the findViewById lookups search them.
        View view = inflate(context, R.layout.module_player_album_cover_view, this);
        titleView = view.findViewById(R.id.tv);
        coverImageView = view.findViewById(R.id.iv);
        contentLayout = view.findViewById(R.id.ll_content);
        this.setBackgroundResource(R.color._4f000000);
    }

    public void setCallBack(VideoAlbumHandleView callBack)
    {

    }


    public boolean isAnimationShowed()
    {
        return animationShowed;
    }

    public void showWithAnimation()
    {
        if (animationShowed)
        {
            return;
        }
        // Puts the overlay itself back at its rest position and fully opaque; only the inner
        // content layout is animated below.
        setVisibility(VISIBLE);
        setTranslationY(0);
        setAlpha(1f);
        animationShowed = true;
        // The animation and the blur load start together, and the overlay is hidden when the blur
        // load finishes, not when the 500 ms animation ends.
        startEntranceAnimation();
        loadCoverBlur();
    }

    public void setAlbumTitle(String title)
    {
        titleView.setText(title);
        updateLineHeight();
    }

    private void updateLineHeight()
    {
        // The title is measured with no size limits, and the view with id line takes that measured
        // height; the changed layout params take effect on the next layout pass.
        int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        titleView.measure(w, h);
        findViewById(R.id.line).getLayoutParams().height = titleView.getMeasuredHeight();
    }

    private void loadCoverBlur()
    {
        // Only onFinish does anything: it hides the overlay and notifies the callback. onStart and
        // onError are empty, so after an error the overlay stays shown.
        new BlurImageLoader(coverImageView, TimeUtils.getCoverSource(getContext()), 20, false)
                .setCallback(new BlurImageLoader.BlurLoadCallback()
                {
                    @Override
                    public void onStart()
                    {

                    }

                    @Override
                    public void onFinish()
                    {
                        TimeUtils.hideView(AlbumCoverAnimationView.this);
                        if (coverAnimationCallBack != null)
                        {
                            coverAnimationCallBack.onAnimationEnd2(AlbumCoverAnimationView.this);
                        }
                    }

                    @Override
                    public void onError()
                    {

                    }
                });
    }

    private void startEntranceAnimation()
    {
        // The content starts half a screen height below its place (a 1920 px screen gives 960 px)
        // at alpha 0.3, and both values reach their rest values together over 500 ms.
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(contentLayout, "translationY", new float[]{AppUtils.getScreenHeight() / 2, 0F});
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(contentLayout, "alpha", new float[]{0.3F, 1f});
        AnimatorSet set = new AnimatorSet();
        set.setDuration(500);
        set.play(animatorY).with(animatorAlpha);
        set.start();
    }

    public interface CoverAnimationCallBack
    {
        void onAnimationEnd2(View view);
    }

    /**
     * Null until setCoverAnimationCallBack is called; onFinish checks for null before calling it.
     */
    private CoverAnimationCallBack coverAnimationCallBack;

    public void setCoverAnimationCallBack(CoverAnimationCallBack click)
    {
        this.coverAnimationCallBack = click;
    }

    /**
     * Passing false lets the next showWithAnimation call run the entrance again.
     */
    public void setAnimationShowed(boolean animationShowed)
    {
        this.animationShowed = animationShowed;
    }
}
