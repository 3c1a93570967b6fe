/*
 * Builds and shows a drop-down popup under a target view, listing the caller's ImageViews
 * vertically with 1 dp dividers between them. Each showPopupWindow call inflates a fresh layout
 * and creates a new popup; on dismiss, MyPopupWindow empties that layout. This lets the same
 * ImageView instances be added again on the next show, since a view can have only one parent.
 */
package com.alibaba.gov.android.navigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * 描述：右侧菜单弹窗。
 */
public class MenuPopupWindow {
    private Context mContext;
    private View mTargetView;
    private List<View> mMenuItemBeanList;
    private ListView mListView;
    private RightMenuAdapter mRightMenuAdapter;
    private String mBackgroundColor;
    private String mTextColor;
    private PopupWindow mPopupWindow;
    private LinearLayout mMenuLayout;

    public MenuPopupWindow(Context context, View targetView, List<View> menuItemBeanList,
                           String backgroundColor, String textColor) {
        mTargetView = targetView;
        mContext = context;
        mMenuItemBeanList = menuItemBeanList;
        mBackgroundColor = backgroundColor;
        mTextColor = textColor;
    }

    /**
     * Converts dp to pixels by screen density, rounding to the nearest pixel with +0.5.
     */
    private int dp2px(float dp) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Horizontal padding that centres the image in an 88 dp wide cell; before layout getWidth() is
     * 0, so the whole 88 dp is split in half.
     */
    private int getLeftPadding(ImageView imageView) {
        return (dp2px(88) - imageView.getWidth()) / 2;
    }

    /**
     * Vertical padding that centres the image in a 40 dp tall cell, with the same
     * zero-size-before-layout behaviour.
     */
    private int getTopPadding(ImageView imageView) {
        return (dp2px(40) - imageView.getHeight()) / 2;
    }

    public void hidePopupWindow() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    public boolean isPopupWindowShow() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void showPopupWindow() {
        //菜单部分
        mMenuLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.jupiter_popup_window_menu, null);

        // Items are cast to ImageView, so every element of the list must be one; each gets an 8 dp
        // margin on all sides.
        for (int i = 0; i < mMenuItemBeanList.size(); i++) {
            ImageView imageView = (ImageView) mMenuItemBeanList.get(i);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(dp2px(8), dp2px(8), dp2px(8), dp2px(8));

            mMenuLayout.addView(imageView, layoutParams);
            // 设置分隔线
            if (i < (mMenuItemBeanList.size() - 1)) {
                View divider = new View(mContext);
                divider.setBackgroundColor(Color.parseColor("#E8E9EC"));
                LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(dp2px(88), dp2px(1));
                dividerParams.gravity = 1;// CENTER_HORIZONTAL(水平居中)

                mMenuLayout.addView(divider, dividerParams);
            }
        }

        mPopupWindow = new MyPopupWindow(mContext);
        mPopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // A width of 104 dp leaves 8 dp on each side of the 88 dp divider.
        mPopupWindow.setWidth(dp2px(104));
        mPopupWindow.setContentView(mMenuLayout);
        // Color.parseColor throws IllegalArgumentException when the configured background string
        // is not a valid color.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor(mBackgroundColor)));
        // Focusable plus outside-touchable lets a tap outside the popup or the back key dismiss
        // it, which goes through MyPopupWindow.dismiss.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        //在控件下方显示，X轴向左偏移8dp
        int offX = dp2px(-8);
        mPopupWindow.showAsDropDown(mTargetView, offX, 0);

    }

    /**
     * Inner (non-static) class, so dismiss can reach the outer mMenuLayout.
     */
    public class MyPopupWindow extends PopupWindow {
        public MyPopupWindow(LinearLayout mMenuView, int width, int height, boolean focusable) {
            super(mMenuView, width, height, focusable);
        }

        public MyPopupWindow(Context mContext) {
            super(mContext);
        }

        @Override
        public void dismiss() {
            // Detaching the reused ImageViews here keeps the next showPopupWindow from adding
            // views that still have a parent, which Android rejects with an IllegalStateException.
            if (mMenuLayout != null) {
                mMenuLayout.removeAllViews();
            }
            super.dismiss();
        }
    }

}
