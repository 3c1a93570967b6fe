/*
 * Side popup of four selectable rows, as tall as the screen and half the display width, whose
 * selection is reported as an index through IChangeSpeedListener. Tapping a row recolours all
 * rows, stores its index from 0 to 3, notifies the listener and dismisses after 200 ms. Showing
 * and dismissing both hide the system navigation bar through TimeUtils. showPopupWindow toggles
 * visibility, so the same call opens and closes it.
 */
package com.nornezo.cbn.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nornezo.cbn.common.utilcode.util.TimeUtils;
import com.nornezo.cshd.R;
import com.nornezo.cshd.databinding.LibVideoPopSpeedBinding;

public class SpeedPopWindow extends PopupWindow implements View.OnClickListener {

    private final Activity activity;
    private Display display;
    private Typeface typeface;
    private final LibVideoPopSpeedBinding popSpeedBinding;

    /**
     * Index of the highlighted row; it is -1 only until the constructor's initUI() call sets it to
     * 3.
     */
    private int selectedSpeed = -1;

    public static final int INT = 4;

    public SpeedPopWindow(Activity context) {
        popSpeedBinding = LibVideoPopSpeedBinding.inflate(LayoutInflater.from(context), null, false);
        View view = popSpeedBinding.getRoot();
        setContentView(view);
        activity = context;
        display = activity.getWindowManager().getDefaultDisplay();

        // 设置弹窗的高
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹窗的宽为屏幕宽度的一半
        setWidth(display.getWidth() / 2);

        // 弹窗不获取焦点，点击外部可关闭
        setFocusable(false);
        setOutsideTouchable(true);

        setAnimationStyle(R.style.AnimationSpeed);

        // All four rows share onClick, which maps each view id to a row index.
        popSpeedBinding.llFirst.setOnClickListener(this);
        popSpeedBinding.llSecond.setOnClickListener(this);
        popSpeedBinding.llThird.setOnClickListener(this);
        popSpeedBinding.llFourth.setOnClickListener(this);

        // 刷新状态
        initUI();
    }

    /**
     * Highlights row index and repaints every other row. Passing the current index again returns
     * early, so the listener is not called a second time. An index outside llRoot's children
     * leaves every row white but is still stored and reported.
     */
    public void changeForSelectedSpeed(int index) {
        if (selectedSpeed == index) {
            return;
        }
        for (int j = 0; j < popSpeedBinding.llRoot.getChildCount(); j++) {
            if (index == j) {
                if (popSpeedBinding.llRoot.getChildAt(j) instanceof ViewGroup) {
                    for (int k = 0; k < ((ViewGroup) popSpeedBinding.llRoot.getChildAt(j)).getChildCount(); k++) {
                        if (((ViewGroup) popSpeedBinding.llRoot.getChildAt(j)).getChildAt(k) instanceof TextView) {
                            // The first TextView in a row gets the solid colour. Later ones get
                            // the same colour with alpha 0x90 in #AARRGGBB form, about 56%
                            // opacity.
                            if (k == 0) {
                                ((TextView) ((ViewGroup) popSpeedBinding.llRoot.getChildAt(j)).getChildAt(k)).setTextColor(Color.parseColor("#FF4F4A"));
                            } else {
                                ((TextView) ((ViewGroup) popSpeedBinding.llRoot.getChildAt(j)).getChildAt(k)).setTextColor(Color.parseColor("#90FF4F4A"));
                            }
                        }
                    }
                }
            } else {
                if (popSpeedBinding.llRoot.getChildAt(j) instanceof ViewGroup) {
                    for (int k = 0; k < ((ViewGroup) popSpeedBinding.llRoot.getChildAt(j)).getChildCount(); k++) {
                        if (((ViewGroup) popSpeedBinding.llRoot.getChildAt(j)).getChildAt(k) instanceof TextView) {
                            if (k == 0) {
                                ((TextView) ((ViewGroup) popSpeedBinding.llRoot.getChildAt(j)).getChildAt(k)).setTextColor(Color.parseColor("#ffffff"));
                            } else {
                                ((TextView) ((ViewGroup) popSpeedBinding.llRoot.getChildAt(j)).getChildAt(k)).setTextColor(Color.parseColor("#90ffffff"));
                            }
                        }
                    }
                }
            }
        }

        selectedSpeed = index;
        // This is null during construction because initUI() runs before setiChangeSpeed can be
        // called, so the default index 3 is not reported then.
        if (iChangeSpeed != null) {
            iChangeSpeed.onChangeSpeed(index);
        }
    }

    /**
     * 弹窗消失后隐藏系统导航栏
     */
    @Override
    public void dismiss() {
        super.dismiss();
        TimeUtils.hideSystemNavigationBar(activity);
    }

    /**
     * Returns the stored index, not a label: 3 after construction, otherwise the last value passed
     * to changeForSelectedSpeed.
     */
    public int getSelectedSpeedName() {
        return selectedSpeed;
    }

    /***
     * 初始化倍速，回调当前选中的倍速
     **/
    public void initSelectedSpeed() {
        // Fires even when nothing changed, for example to push the default index 3 once a listener
        // is attached.
        if (iChangeSpeed != null) {
            iChangeSpeed.onChangeSpeed(selectedSpeed);
        }
    }

    /***
     * 初始化UI
     **/
    public void initUI() {
        changeForSelectedSpeed(3);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.ll_first) {
            changeForSelectedSpeed(0);
        } else if (id == R.id.ll_second) {
            changeForSelectedSpeed(1);
        } else if (id == R.id.ll_third) {
            changeForSelectedSpeed(2);
        } else if (id == R.id.ll_fourth) {
            changeForSelectedSpeed(3);
        } else {
            // Clicks from any other view neither change the selection nor dismiss the popup.
            return;
        }

        // Leaves 200 ms in which the recoloured row is on screen before closing. A click on the
        // row that is already selected still dismisses.
        popSpeedBinding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 200);

    }

    public interface IChangeSpeedListener {
        void onChangeSpeed(int index);
    }

    private IChangeSpeedListener iChangeSpeed;

    public void setiChangeSpeed(IChangeSpeedListener iChangeSpeed) {
        this.iChangeSpeed = iChangeSpeed;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Hides the navigation bar after the popup appears, in the same way dismiss() does.
        super.showAsDropDown(anchor, xoff, yoff);
        TimeUtils.hideSystemNavigationBar(activity);
    }

    /**
     * Reads the display width again on each call. A 1080-pixel-wide display gives a 540-pixel
     * popup shifted 540 pixels right of the anchor's left edge. If the popup is already showing,
     * the call dismisses it.
     */
    public void showPopupWindow(View viewBottom) {
        if (activity != null) {
            display = activity.getWindowManager().getDefaultDisplay();
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // 设置弹窗的宽为屏幕宽度的一半
            setWidth(display.getWidth() / 2);
        }
        if (!isShowing()) {
            int x = display.getWidth() / 2;
            showAsDropDown(viewBottom, x, 0);
        } else {
            dismiss();
        }
    }
}
