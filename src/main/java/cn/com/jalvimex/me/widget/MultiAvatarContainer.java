/*
 * Lays out a row of 16 dp circular avatars loaded with Glide, each one after the first overlapping
 * its neighbour. setData rebuilds the row from a list of image URLs and then reverses the child
 * order, so the first URL is drawn on top.
 */
package cn.com.jalvimex.me.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.me.R;

import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.DisplayUtils;

import java.util.List;

public class MultiAvatarContainer extends LinearLayout {

    public MultiAvatarContainer(Context context) {
        this(context, null);
    }

    public MultiAvatarContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiAvatarContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void addAvatar(int position, String avatarUrl) {
        ImageView imageView = new ImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(DisplayUtils.dip2px(16.0F), DisplayUtils.dip2px(16.0F));
        if (position > 0) {
            // The -6 dp margin overlaps the 16 dp circles, so three avatars span 16 + 10 + 10 = 36
            // dp.
            layoutParams.leftMargin = -DisplayUtils.dip2px(6.0F);
        }

        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        addView(imageView, layoutParams);
        GlideApp.with(getContext()).load(avatarUrl).apply(AppGlideOptions.circleWithBorderOptions(1, R.color
                .color_ffffff)).into(imageView);
    }

    public void setData(List<String> avatarList) {
        // A null or empty list keeps whatever avatars are already shown.
        if (avatarList == null || avatarList.isEmpty()) {
            return;
        }
        // 先清空
        removeAllViews();

        for (int i = 0; i < avatarList.size(); i++) {
            addAvatar(i, avatarList.get(i));
        }

        if (getChildCount() < 2) {
            return;
        }
        // 反序排列头像
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View childView = getChildAt(i);
            // bringToFront moves a child to the end of the child list. Walking down from the last
            // index turns A, B, C into C, B, A, so the first URL is laid out rightmost and drawn
            // last, on top.
            childView.bringToFront();
        }
    }
}
