/*
 * Builds and shows a narrow drop-down menu under a target view, made from caller-supplied image
 * views with thin dividers between them. The constructor only stores the context, anchor, item
 * views and color strings; the menu itself is assembled on each call to showPopupWindow, which
 * inflates a fresh layout, fills it and shows a new window. The inner window subclass empties that
 * shared layout on dismiss, detaching the item views so the next show can add them to a new
 * parent. hidePopupWindow and isPopupWindowShow act on the most recently created window and do
 * nothing, or report false, before the first show.
 */
package com.ali.zw.jupiter.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ali.zw.jupiter.R;

import java.util.List;

public class MenuPopupWindow{

    private Context mContext;

    private View mTargetView;
    private LinearLayout mMenuLayout;
    private List<View> mMenuItemBeanList;
    private PopupWindow mPopupWindow;
    private ListView mListView;
    private RightMenuAdapter mRightMenuAdapter;
    private String mTextColor;
    private String mBackgroundColor;

    public MenuPopupWindow(Context context,View targetView,List<View> items,String bgColor,String textColor){
        this.mTargetView = targetView;
        this.mContext = context;
        this.mMenuItemBeanList = items;
        this.mBackgroundColor = bgColor;
        this.mTextColor = textColor;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 88 dp at density 2.75 gives
     * 242.5, truncated to 242. Negative input truncates toward zero, so -8 dp at 2.75 gives -21.5,
     * truncated to -21.
     */
    private int dp2px(float dpVal) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpVal * scale + 0.5f);
    }

    /**
     * Centers the image horizontally in the 88 dp menu width; before layout getWidth() is 0, so
     * the padding is half of 88 dp.
     */
    private int getLeftPadding(ImageView imageView) {
        int left = dp2px(88);
        int width = imageView.getWidth();
        int padding = (left - width) / 2;

        return padding;
    }

    /**
     * Same centering inside a 40 dp tall row; a view taller than that row gets negative padding.
     */
    private int getTopPadding(ImageView imageView) {
        int left = dp2px(40);
        int height = imageView.getHeight();
        int padding = (left - height) / 2;
        return padding;
    }

    public void hidePopupWindow(){
        if(mPopupWindow != null){
            mPopupWindow.dismiss();
        }
    }

    public boolean isPopupWindowShow(){
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void showPopupWindow(){
        mMenuLayout = (LinearLayout)LayoutInflater.from(mContext).inflate(R.layout.jupiter_popup_window_menu, null);

        // Every item must be an ImageView or the cast throws ClassCastException; an empty list
        // yields a menu with no items and no dividers.
        for(int i=0;i< mMenuItemBeanList.size();i++){
            ImageView itemView = (ImageView) mMenuItemBeanList.get(i);
            LinearLayout.LayoutParams item_lp = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            item_lp.setMargins(0,dp2px(8),0,dp2px(8));
            mMenuLayout.addView(itemView,item_lp);
            // divider line between menu items
            if(i < mMenuItemBeanList.size() - 1){
                View view = new View(mContext);
                view.setBackgroundColor(Color.parseColor("#E8E9EC"));
                // Dividers are 72 dp wide inside the 88 dp menu and centered, leaving 8 dp on each
                // side; n items get n - 1 dividers.
                LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(dp2px(72),dp2px(1));
                lineLp.gravity= Gravity.CENTER_HORIZONTAL;
                mMenuLayout.addView(view,lineLp);
            }
        }
        // A new window replaces the previous reference on every show, so the hide and visibility
        // checks only see the latest one.
        mPopupWindow = new MyPopupWindow(mContext);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setWidth(dp2px(88));
        mPopupWindow.setContentView(mMenuLayout);
        // Color.parseColor throws IllegalArgumentException if the background string is not a
        // parsable color.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor(mBackgroundColor)));
        // Focusable plus outside-touchable with a background set lets a tap outside the menu or
        // the back key dismiss it, which runs the layout cleanup below.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);

        // The negative x offset shifts the menu 8 dp to the left of the anchor's left edge.
        mPopupWindow.showAsDropDown(mTargetView, dp2px(-8), 0);


    }
    public class MyPopupWindow extends PopupWindow{
        public MyPopupWindow(LinearLayout contentView, int width, int height, boolean focusable) {
            super(contentView,width,height,focusable);
        }
        public MyPopupWindow(Context context){
            super(context);
        }

        @Override
        public void dismiss() {
            // Removing the children matters because an item view that still has a parent cannot be
            // added to the next inflated layout; addView would throw IllegalStateException.
            if(mMenuLayout!=null){
                mMenuLayout.removeAllViews();
            }
            super.dismiss();
        }
    }
}
