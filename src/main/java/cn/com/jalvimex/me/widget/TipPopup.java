/*
 * Shows a small popup from a fixed layout that does not take focus or touches, positioned relative
 * to an anchor view. The constructor measures the content once to learn its height, and showAbove
 * uses that height for placement.
 */
package cn.com.jalvimex.me.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.com.jalvimex.me.R;

public class TipPopup extends PopupWindow {

    public final int height;

    public TipPopup(Context context) {
        super(context);
        int layoutId = R.layout.module_me_last_login_pop;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //加载布局
        View contentView = inflater.inflate(layoutId, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(false);
        setTouchable(false);
        setOutsideTouchable(false);
        // Both specs of 0 mean UNSPECIFIED, so the content reports its natural height before the
        // window is ever shown.
        contentView.measure(0, 0);
        height = contentView.getMeasuredHeight();
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }


    public void showAbove(View anchor) {
        int[] locations = new int[2];
        anchor.getLocationOnScreen(locations);//获取view在屏幕的位置
        if (!isShowing()) {
            // With NO_GRAVITY the coordinates are the window's top-left corner on screen: x is at
            // the anchor's horizontal centre and y is half the popup height above the anchor's
            // top. Example: an anchor top of 500 and a height of 80 give y 460. A popup that is
            // already showing is not moved.
            this.showAtLocation(anchor, Gravity.NO_GRAVITY, locations[0] + anchor.getWidth() / 2, locations[1] - height/2);
        }
    }
}
