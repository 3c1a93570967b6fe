/*
 * A ViewPager whose height follows its tallest page and which keeps ancestors from intercepting
 * its touches. onMeasure measures each page against its own layout height, then measures the pager
 * with an exact spec of the largest result. onTouchEvent asks the parent not to intercept on press
 * and move before normal paging runs.
 */
package com.jalvimex.video.editor.widget.subtitle;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * 适用于 ViewPager 内容高度不固定
 */
public class MyViewPager extends ViewPager {

    PointF downPoint = new PointF();
    PointF movePoint = new PointF();

    public MyViewPager(@NonNull Context context) {
        super(context);
    }

    public MyViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        View child;
        // 设置一个高度值初始化参考值
        int measureSpec = 0;
        // Every attached page counts, not just the current one. With no children the loop never
        // runs, so the spec stays 0, an unspecified spec of size 0.
        for (int i = 0; i < getChildCount(); i++) {
            child = getChildAt(i);
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            // Each child is measured twice, and only the second result, based on its layout
            // height, is compared.
            this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // 这个是让子控件根据LayoutParams来动态设置，视具体情况而定
            child.measure(widthMeasureSpec, getChildMeasureSpec(heightMeasureSpec, 0, layoutParams.height));
            // 下面是获取所有子控件中高度的最大值来作为自定义控件的高度
            if (child.getMeasuredHeight() > height) {
                height = child.getMeasuredHeight();
            }
            // 每次对比完高度之后，用当前最大高度重新生成测量标准
            measureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        // 最后重新调用父类中的onMeasure方法
        super.onMeasure(widthMeasureSpec, measureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        //滑动过程点的坐标
        movePoint.x = ev.getX();
        movePoint.y = ev.getY();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 记录按下时候的坐标
            downPoint.x = ev.getX();
            downPoint.y = ev.getY();
            // 通知其父控件，现在进行的是本控件的操作，不允许拦截
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // 通知其父控件，现在进行的是本控件的操作，不允许拦截
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Neither press nor move is consumed here, so ViewPager still handles paging and decides
        // the result.
        return super.onTouchEvent(ev);
    }


}
