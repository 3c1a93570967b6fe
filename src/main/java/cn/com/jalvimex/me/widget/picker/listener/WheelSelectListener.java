package cn.com.jalvimex.me.widget.picker.listener;

/**
 * The wheel pickers' selection callback: the current item of each of the (up to three) wheels.
 */
public interface WheelSelectListener {
    void onWheelSelected(int options1, int options2, int options3);
}
