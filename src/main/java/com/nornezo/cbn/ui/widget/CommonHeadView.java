/*
 * Runs a header bar with a back button, a cancel text and a title, and forwards taps to a single
 * HeadBackListener. init attaches debounced click handlers that read mListener at tap time. So
 * setListener can be called before or after init and can be changed later, and with no listener
 * taps do nothing. The setters change the bound views directly. setTitleConstraint re-anchors the
 * title next to the back button for a left-aligned layout.
 */
package com.nornezo.cbn.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nornezo.cbn.base.widget.BaseWidget;
import com.nornezo.cbn.common.utilcode.util.ClickUtils;
import com.nornezo.cshd.R;
import com.nornezo.cshd.databinding.WasuLibUiWidgetCommonHeadViewBinding;

import org.jetbrains.annotations.NotNull;

public class CommonHeadView extends BaseWidget<WasuLibUiWidgetCommonHeadViewBinding> {
    /**
     * Null until setListener is called. Replacing it redirects later taps, and setting it to null
     * turns them off.
     */
    private HeadBackListener mListener;

    public CommonHeadView(@NonNull @NotNull Context context) {
        super(context);
    }

    public CommonHeadView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonHeadView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CommonHeadView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        getBinding().btnBack.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                if (mListener != null) {
                    mListener.onBack();
                }
            }
        });

        getBinding().tvCancel.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });
    }

    /**
     * Takes a drawable resource id, which is applied as the button's background rather than its
     * image.
     */
    public void setBack(int backResId) {
        getBinding().btnBack.setBackgroundResource(backResId);
    }

    public void setCancel(String cancel) {
        getBinding().tvCancel.setText(cancel);
    }

    public void setCancelColor(int color) {
        getBinding().tvCancel.setTextColor(color);
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setCancelVisibility(int visibility) {
        getBinding().tvCancel.setVisibility(visibility);
    }

    public void setListener(HeadBackListener listener) {
        this.mListener = listener;
    }

    public void setTitle(String title) {
        getBinding().tvTitle.setText(title);
    }

    /**
     * Only the exact string "left" has an effect. Any other value, including null, leaves the
     * title's constraints as they are, and nothing here restores them after a "left" call.
     */
    public void setTitleConstraint(String position) {
        if ("left".equals(position)) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getBinding().tvTitle.getLayoutParams();

            // Converts 10 dp to pixels for the current screen density, for example 20 px at
            // density 2.0.
            int marginStart = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            layoutParams.setMarginStart(marginStart);
            layoutParams.leftToRight = R.id.btn_back;
            // Setting start and end to -1 (ConstraintLayout's unset value) stops any parent
            // start/end constraints from pulling the title away from its new anchor right of the
            // back button.
            layoutParams.startToStart = -1;
            layoutParams.endToEnd = -1;
            // Assigning the params back is what makes the view lay out again with the changed
            // constraints.
            getBinding().tvTitle.setLayoutParams(layoutParams);
        }
    }

    public interface HeadBackListener {
        void onBack();

        void onCancel();
    }
}
