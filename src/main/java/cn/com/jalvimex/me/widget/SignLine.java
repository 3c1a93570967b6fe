/*
 * Lays out a horizontal row of check-in cells from a list of beans. setDateNum rebuilds the row
 * from scratch, links each cell to its neighbours and marks every cell after the first as a
 * divider cell. It binds data in list order, so a cell's previous neighbour already holds its data
 * when syncPrevSelected runs. Animation happens only for today's cell, only for a logged-in user,
 * and only when the IsStartAnim attribute is set.
 */
package cn.com.jalvimex.me.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.bean.SignListBean;

import com.selrovel.core.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class SignLine extends LinearLayout {
    public final List<SignItem> items = new ArrayList<>();
    /**
     * Read once from XML and defaults to false, which turns off every cell animation in this row.
     */
    public final boolean startAnim;

    public SignLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SignLine);
        startAnim = typedArray.getBoolean(R.styleable.SignLine_IsStartAnim, false);
        typedArray.recycle();
    }


    public void addFirstItem(SignItem signItem, SignListBean data) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        addView(signItem, params);
        boolean isAnim = shouldAnimate(data);
        signItem.setData(data, isAnim);
        if (isAnim) {
            signItem.startAnimation();
        }
    }

    public void addDividerItem(SignItem signItem, SignListBean data) {
        // A zero width with weight 1 shares the space left after the first cell evenly; the -2dp
        // left margin overlaps each cell onto its left neighbour.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        params.gravity = Gravity.CENTER_VERTICAL;
        params.leftMargin = -UIUtils.getDimensionPixelSize(getContext(),R.dimen.dp_2);
        addView(signItem, params);
        boolean isAnim = shouldAnimate(data);
        signItem.setData(data, isAnim);
        if (isAnim) {
            signItem.startAnimation();
        }
    }

    public final boolean shouldAnimate(SignListBean data) {
        return UserBiz.get().isLoginUser() && startAnim && !TextUtils.isEmpty(data.getCurrent());
    }

    public void setDateNum(List<SignListBean> list) {
        removeAllViews();
        items.clear();
        for (int i = 0; i < list.size(); i++) {
            SignItem signItem = new SignItem(getContext());
            items.add(signItem);
        }

        for (int i = 0; i < items.size(); i++) {
            SignItem signItem = items.get(i);
            // Earlier cells get a higher z, so where cells overlap the left one draws on top; with
            // 7 cells, z runs from 7 down to 1.
            signItem.setZ(items.size() - i);
            if (i > 0) {
                signItem.prevItem = items.get(i - 1);
            }
            if (i < items.size() - 1) {
                signItem.nextItem = items.get(i + 1);
            }

            if (i == 0) {
                // Writes the divider flag back into the caller's beans before binding them.
                list.get(0).setDivider(false);
                addFirstItem(signItem,list.get(0));
            }else {
                list.get(i).setDivider(true);
                addDividerItem(signItem,list.get(i));
            }
        }

    }
}
