/*
 * BaseAdapter that serves a caller-owned list of ImageViews as its rows, padding each one so the
 * image sits centred in an 88×40 dp cell. The same view instances are returned on every call, so
 * no row views are created or recycled. ViewHolder attaches an ImageView to a LinearLayout row
 * only when it is not already a child of that row.
 */
package com.alibaba.gov.android.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

public class RightMenuAdapter extends BaseAdapter {
    private Context mContext;
    private List<View> mMenuItemBeanList;
    private String mTextColor;

    public RightMenuAdapter(Context context, List<View> menuItemBeanList, String textColor) {
        mContext = context;
        mMenuItemBeanList = menuItemBeanList;
        mTextColor = textColor;
    }

    private int dp2px(int dpVal) {
        return NavMenuTools.dp2px(mContext, dpVal);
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Ignores convertView and returns the list's own instance, so each position always maps to
        // the same view object.
        ImageView imageView = (ImageView) mMenuItemBeanList.get(position);
        int paddingLeft;
        int paddingTop;
        // Before the view has been laid out, its width and height are 0, so the padding becomes
        // half the full cell size (44 dp left and right, 20 dp top and bottom).
        paddingLeft = (dp2px(88) - imageView.getWidth()) / 2;
        paddingTop = (dp2px(40) - imageView.getHeight()) / 2;
        imageView.setPadding(paddingLeft,paddingTop,paddingLeft,paddingTop);
        return imageView;
    }

    public static class ViewHolder {
        public ImageView imageView;
        public LinearLayout parent;

        /**
         * convertView must be a LinearLayout or the cast throws; the indexOfChild check stops the
         * same image from being added twice.
         */
        public ViewHolder(View convertView, ImageView imageView) {
            this.parent = (LinearLayout) convertView;
            this.imageView = imageView;
            if (parent.indexOfChild(imageView) < 0) {
                parent.addView(imageView);
            }
        }
    }
}
