/*
 * Makes a view that sits in a RecyclerView with a LinearLayoutManager stretch to fill whatever
 * height the list leaves unused. The constructor watches the view's layout and posts a relayout
 * whenever its bottom moves while the parent is still taller than it. During measuring,
 * heightMeasureSpec reads the spare height from the layout manager's private layout state by
 * reflection and turns it into a height spec.
 */
package com.selrovel.core.ui.widget.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrovel.core.utils.DisplayUtils;

import java.lang.reflect.Field;

/**
 * 自适应RecyclerView 的高度
 * 当没有占满界面是先获取底部的高度，然后设置撑开容器，撑满容器
 */
class AutoFitLayout {
    /**
     * Marks that no spare height could be read, so heightMeasureSpec falls back to the caller's
     * spec.
     */
    static final int NO_VALUE = Integer.MIN_VALUE;
    private View mView;

    public AutoFitLayout(View view) {
        mView = view;
        mView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            // Created once and reused for every post.
            Runnable requestLayoutRunnable;

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int ol, int ot, int or, int ob) {

                if (bottom != ob && mView.getParent() instanceof ViewGroup) { //视图的大小发生变化才做处理
                    ViewGroup parent = (ViewGroup) mView.getParent();
                    if (parent.getHeight() > bottom) { //父容器没有被填满，需要重新调整高度
                        if (requestLayoutRunnable == null) {
                            requestLayoutRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    mView.requestLayout();
                                }
                            };
                        }
                        // Each qualifying change posts another relayout, so the view is
                        // re-measured against the new spare height.
                        mView.post(requestLayoutRunnable); //通过post延迟请求重新布局
                    }
                }
            }
        });
    }

    private int getParentSpareHeight() {
        int sparedHeight = NO_VALUE;
        if (mView.getParent() instanceof RecyclerView) {
            RecyclerView parent = (RecyclerView) mView.getParent();
            if (parent.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
                try {
                    //通过反射读取LinearLayoutManager布局状态中的偏移量
                    Field mLayoutStateField = LinearLayoutManager.class
                            .getDeclaredField("mLayoutState");
                    mLayoutStateField.setAccessible(true);
                    Object mLayoutState = mLayoutStateField.get(layoutManager);
                    if (mLayoutState != null) {
                        Field mOffsetField = mLayoutState.getClass().getDeclaredField("mOffset");
                        mOffsetField.setAccessible(true);
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mView.getLayoutParams();
                        int extraHeight = 0;
                        if (params != null) {
                            extraHeight = params.topMargin + params.bottomMargin;
                        }
                        // The offset read from the layout state is compared with the parent height
                        // to find the leftover space.
                        Integer offset = (Integer) mOffsetField.get(mLayoutState);
                        if (offset != null) {
                            // For example, parent 1000, offset 600 and margins 20 give 380.
                            sparedHeight = parent.getHeight() - offset - extraHeight;
                        }
                    }
                } catch (Exception e) {
                    // In debug builds a reflection failure is rethrown; otherwise it is swallowed
                    // and NO_VALUE is returned.
                    if (DisplayUtils.isDebug()) {
                        throw new RuntimeException(e.getMessage(), e);
                    }
                }
            }
        }
        return sparedHeight;
    }

    public int heightMeasureSpec(int original) {
        int sparedHeight = getParentSpareHeight();
        if (sparedHeight != NO_VALUE) {
            int viewMinHeight = mView.getMinimumHeight();
            // With spare 380 and minimum 100 this gives EXACTLY 380; spare 50, or a negative
            // spare, gives UNSPECIFIED 100.
            if (sparedHeight > viewMinHeight) {
                return View.MeasureSpec
                        .makeMeasureSpec(sparedHeight, View.MeasureSpec.EXACTLY);
            } else {
                return View.MeasureSpec.makeMeasureSpec(viewMinHeight, View.MeasureSpec.UNSPECIFIED);
            }
        }
        return original;
    }
}
