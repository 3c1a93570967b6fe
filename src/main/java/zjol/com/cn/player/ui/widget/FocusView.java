/*
 * Follow button with two icons: one for the not-followed state and one that briefly confirms a
 * follow. setState stores the state code and the focused flag, then updateVisibility picks what is
 * shown. When the change came from the user, a shrink animation hides the confirmation icon.
 * Clicks on either icon are forwarded to an OnFocusClickListener after a fast-click check.
 */
package zjol.com.cn.player.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selrovel.core.utils.ClickTracker;

import zjol.com.cn.player.R;

public class FocusView extends RelativeLayout {

    public ImageView notFocusView;
    public ImageView focusedView;
    public boolean focused;
    public int state;
    public OnFocusClickListener clickListener;
    public ScaleAnimation scaleAnimation;

    public interface OnFocusClickListener {
        void onFocusedClick(View view);

        void onNotFocusClick(View view);
    }

    public FocusView(Context context) {
        super(context);
        initView(context);
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void updateVisibility(boolean fromUser) {
        // When focused is true, the whole view is hidden whatever the state is.
        if (focused) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (state == 0) {//没有关注/首次关注
            notFocusView.setVisibility(VISIBLE);
            focusedView.setVisibility(GONE);
        } else {//已经关注
            notFocusView.setVisibility(GONE);
            // A user-driven change shows the confirmation icon and then shrinks it away; the icon
            // becomes GONE only when the animation ends.
            if (fromUser) {
                focusedView.setVisibility(VISIBLE);
                animateHide(focusedView);
                return;
            }
            // A non-null scaleAnimation means a shrink is still running, so the icon is left for
            // that animation's end callback to hide instead of vanishing mid-animation.
            if (this.scaleAnimation == null) {
                focusedView.setVisibility(GONE);
            }
        }
    }

    public final void bindClickListeners() {
        notFocusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped whenever ClickTracker.isFastClick returns true.
                if (ClickTracker.isFastClick()) {
                    return;
                }
                if (FocusView.this.clickListener != null) {
                    // The not-followed icon reports onFocusedClick, and the confirmation icon
                    // reports onNotFocusClick.
                    FocusView.this.clickListener.onFocusedClick(v);
                }
            }
        });
        focusedView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickTracker.isFastClick()) {
                    return;
                }
                if (FocusView.this.clickListener != null) {
                    FocusView.this.clickListener.onNotFocusClick(v);
                }
            }
        });
    }

    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.module_player_widget_focus_view, this, true);
        this.notFocusView = (ImageView) view.findViewById(R.id.iv_not_focus);
        this.focusedView = (ImageView) view.findViewById(R.id.iv_focused);
        // Starts in state 0 and not focused, so the not-followed icon is visible before any caller
        // sets a state.
        setState(0, false, false);
        bindClickListeners();
    }

    public final void animateHide(final ImageView view) {
        // Scales from full size to zero on both axes over 500 ms, pivoting at the icon's centre
        // (pivot type 1 is relative to self, at 0.5).
        this.scaleAnimation = new ScaleAnimation(1, 0, 1, 0, 1, 0.5f, 1, 0.5f);
        this.scaleAnimation.setDuration(500);
        this.scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(GONE);
                // Clearing the field lets later non-user updates hide the icon directly again.
                FocusView.this.scaleAnimation = null;
            }
        });
        view.startAnimation(this.scaleAnimation);
    }

    public void setOnFocusClickListener(OnFocusClickListener listener) {
        this.clickListener = listener;
    }

    public void setState(int nowState, boolean focused, boolean fromUser) {
        this.state = nowState;
        this.focused = focused;
        updateVisibility(fromUser);
    }
}
