// Stand-in for the Tencent TUI core (com.tencent.liteav.tuikit:tuicore, not served by any Maven registry):
// the kit's title bar: a back icon and text on the left, a title (and an icon) in the middle, a
// text and an icon on the right (a group chat shows its member count after the title).
package com.tencent.qcloud.tuicore.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.interfaces.ITitleBarLayout;

/**
 * Builds the bar in code as one horizontal row: back icon, left text, a middle title that takes
 * all spare width (weight 1), member count, center icon, right text and right icon. setTitle
 * routes text by Position, and anything but LEFT or RIGHT goes to the middle title. The count
 * hides when empty and the center icon when given 0. Each side's click listener covers both the
 * icon and the text on that side.
 */
public class TitleBarLayout extends LinearLayout implements ITitleBarLayout {
    private final ImageView leftIcon;
    private final TextView leftTitle;
    private final TextView middleTitle;
    private final TextView memberCount;
    private final ImageView centerIcon;
    private final TextView rightTitle;
    private final ImageView rightIcon;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftIcon = new ImageView(context);
        leftIcon.setImageResource(android.R.drawable.ic_menu_revert);
        leftIcon.setContentDescription("back");
        leftTitle = new TextView(context);
        middleTitle = new TextView(context);
        middleTitle.setGravity(Gravity.CENTER);
        middleTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        memberCount = new TextView(context);
        memberCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        memberCount.setVisibility(GONE);
        centerIcon = new ImageView(context);
        centerIcon.setVisibility(GONE);
        rightTitle = new TextView(context);
        rightIcon = new ImageView(context);
        rightIcon.setVisibility(GONE);
        addView(leftIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(leftTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(middleTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(memberCount, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(centerIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(rightTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(rightIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String title, Position position) {
        switch (position) {
            case LEFT:
                leftTitle.setText(title);
                break;
            case RIGHT:
                rightTitle.setText(title);
                rightTitle.setVisibility(VISIBLE);
                break;
            default:
                middleTitle.setText(title);
        }
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        leftIcon.setOnClickListener(listener);
        leftTitle.setOnClickListener(listener);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        rightTitle.setOnClickListener(listener);
        rightIcon.setOnClickListener(listener);
    }

    /** Shows an icon beside the title (0 hides it). */
    public void setCenterIcon(int resId) {
        if (resId == 0) {
            centerIcon.setVisibility(GONE);
        } else {
            centerIcon.setImageResource(resId);
            centerIcon.setVisibility(VISIBLE);
        }
    }

    /** The member count after a group's title, e.g. "(25)". */
    public void setMemberCount(String count) {
        memberCount.setText(count);
        memberCount.setVisibility(count == null || count.isEmpty() ? GONE : VISIBLE);
    }

    public ImageView getLeftIcon() {
        return leftIcon;
    }

    public TextView getLeftTitle() {
        return leftTitle;
    }

    public TextView getMiddleTitle() {
        return middleTitle;
    }

    public TextView getRightTitle() {
        return rightTitle;
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }
}
