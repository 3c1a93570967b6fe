/*
 * Adapts a list of caller-built image views for a list widget, returning each stored view itself
 * instead of inflating or recycling one. getView pads each view so its content sits centered in an
 * 88 dp by 40 dp cell, using the view's current size. ViewHolder pairs a LinearLayout with an
 * image view and attaches the image only if it is not already a child.
 */
package com.ali.zw.jupiter.view.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.jupiter.plugin.tools.NavMenuTools;

import java.util.List;

public class RightMenuAdapter extends BaseAdapter {

    private Context mContext;
    private List<View> mMenuItemBeanList;
    private String mTextColor;

    public RightMenuAdapter(Context context, List<View> menuItemBeanList,String textColor) {
        this.mContext = context;
        this.mMenuItemBeanList = menuItemBeanList;
        this.mTextColor = textColor;
    }

    /**
     * Delegates the conversion to NavMenuTools so both dp values below use its rounding.
     */
    private int dp2px(int dpVal) {
        return NavMenuTools.dp2px(mContext,dpVal);
    }

    @Override
    public int getCount() {
        return mMenuItemBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mMenuItemBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * convertView is ignored; the same view instance is returned for a position every time, and a
     * non-ImageView item makes the cast throw.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View itemView = mMenuItemBeanList.get(position);
        ImageView imageView = (ImageView) itemView;
        int left = dp2px(88);
        int width = itemView.getWidth();
        // At density 2 the cell is 176 px, so a 100 px wide image gets 38 px on each side; before
        // layout the width is 0 and the padding is half the cell.
        int padding = (left - width) / 2;

        int topPadding = dp2px(40);
        int height = itemView.getHeight();
        // Same centering vertically: a 40 dp cell at density 2 is 80 px, so a 60 px tall image
        // gets 10 px above and below.
        int topbottomPadding = (topPadding - height) / 2;

        itemView.setPadding(padding,topbottomPadding,padding,topbottomPadding);

        return itemView;
    }


    public static class ViewHolder {
        public LinearLayout parent;
        public ImageView imageView;

        /**
         * parent must be a LinearLayout or the cast throws; the indexOfChild check prevents adding
         * the same image twice, while an image attached to another parent makes addView throw
         * IllegalStateException.
         */
        public ViewHolder(View parent, ImageView imageView) {
            this.parent = (LinearLayout) parent;
            this.imageView = imageView;
            if(this.parent.indexOfChild(imageView) < 0){
                this.parent.addView(imageView);
            }
        }
    }
}
