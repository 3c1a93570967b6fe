/*
 * Puts a title bar inside this LinearLayout by inflating a layout through view binding and adding
 * its root at full size. Clicks on the back image and the right button go to two optional
 * listeners. Setters change the visibility, background colour, title text and icons of the bar.
 * Every constructor chains to the four-argument one, which calls init, so the binding exists
 * before any setter can run.
 */
package com.nornezo.cshd.media.channel.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.nornezo.cshd.R;
import com.nornezo.cshd.databinding.WasuLayoutTopTitleBinding;

/**
 * <p>
 * ViewGroup 主页顶部
 * </p>
 */
public class TopView extends LinearLayout implements View.OnClickListener{

    /**
     * Created in init, which every constructor reaches, so the setters below use it without a null
     * check.
     */
    private WasuLayoutTopTitleBinding topTitleBinding;

    public TopView(Context context) {
        this(context, null);
    }

    public TopView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Inflated without a parent, so the root's XML layout params are not applied; explicit
        // MATCH_PARENT params are passed to addView instead.
        topTitleBinding = WasuLayoutTopTitleBinding.inflate(LayoutInflater.from(getContext()));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        addView(topTitleBinding.getRoot(),layoutParams);
        topTitleBinding.ivTopBack.setOnClickListener(this);
        topTitleBinding.btnTopRight.setOnClickListener(this);
    }

    public interface OnBackClickListener {
        void onBackClick(View v);
    }

    private OnBackClickListener mBackClickListener;

    public void setOnBackClickListener(OnBackClickListener backClickListener) {
        mBackClickListener = backClickListener;
    }

    public interface OnBtnRightClickListener {
        void onBtnClick(View v);
    }

    private OnBtnRightClickListener mBtnRightClickListener;

    public void setOnBtnRightClickListener(OnBtnRightClickListener rightClickListener) {
        mBtnRightClickListener = rightClickListener;
    }

    @Override
    public void onClick(View v) {
        // The two checks are independent. A click on a view with another id, or one with no
        // listener set, does nothing.
        if (v.getId() == R.id.iv_top_back && null != mBackClickListener) {
            mBackClickListener.onBackClick(v);
        }
        if (v.getId() == R.id.btn_top_right && null != mBtnRightClickListener) {
            mBtnRightClickListener.onBtnClick(v);
        }
    }

    /**
     * 设置后退按钮、标题、右边按钮是否可见
     */
    public void setViewVisible(boolean backVisible, boolean titleVisible, boolean rightVisible) {
        // Hidden parts use INVISIBLE, not GONE, so they keep their space and the visible parts do
        // not shift.
        topTitleBinding.ivTopBack.setVisibility(backVisible ? View.VISIBLE : View.INVISIBLE);
        topTitleBinding.tvTopTitle.setVisibility(titleVisible ? View.VISIBLE : View.INVISIBLE);
        topTitleBinding.btnTopRight.setVisibility(rightVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 设置顶部View背景色
     */
    public void setTopBackgroundColor(int color) {
        // The argument is a colour resource id that is looked up, not an ARGB value.
        topTitleBinding.rlTop.setBackgroundColor(getResources().getColor(color));
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        // A null or empty title leaves the previous text in place, so this cannot clear the title.
        if (!TextUtils.isEmpty(title)) {
            topTitleBinding.tvTopTitle.setText(title);
        }
    }

    /**
     * 设置后退图标
     */
    public void setBackIcon(int backIcon) {
        // The back icon is set as the view's background, while the right icon below is set as
        // image content.
        topTitleBinding.ivTopBack.setBackground(getResources().getDrawable(backIcon));
    }

    /**
     * 设置右边图标
     */
    public void setRightIcon(int rightIcon) {
        topTitleBinding.btnTopRight.setImageResource(rightIcon);
    }
}
