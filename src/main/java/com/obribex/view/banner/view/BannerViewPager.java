/*
 * A ViewPager subclass with only the two standard constructors; BannerView builds it from a
 * context and adds it full size.
 */
package com.obribex.view.banner.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager inside {@link com.obribex.view.banner.BannerView}.
 */
public class BannerViewPager extends ViewPager {

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
