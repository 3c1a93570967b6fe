/*
 * Top bar holder for the medal screen. Tapping its medal_tip view pops up a tip just below that
 * view.
 */
package cn.com.jalvimex.me.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.com.jalvimex.biz.core.ui.toolsbar.holder.TopBarViewHolder;
import cn.com.jalvimex.me.R;

import com.selrovel.core.utils.click.ClickUtils;

public class MedalTopBarViewHolder extends TopBarViewHolder implements View.OnClickListener {

    public MedalTopBarViewHolder(ViewGroup parent, Activity activity) {
        super(parent, activity);

        findViewById(R.id.medal_tip).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_me_medal_top_bar;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // A new popup is built on each tap, with the tip layout inflated without a parent and the
        // window sized to its content.
        View inflate = LayoutInflater.from(v.getContext()).inflate(R.layout.module_me_medal_tip, null);
        PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // With a background set and the window outside-touchable and focusable, a tap outside it
        // or the back key dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The -50 pixel y offset pulls the popup up so it overlaps the lower part of the anchor.
        popupWindow.showAsDropDown(v, 0, -50);
    }
}
