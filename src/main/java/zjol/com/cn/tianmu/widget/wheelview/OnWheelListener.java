package zjol.com.cn.tianmu.widget.wheelview;

/**
 * 滚轮选中监听: the row the wheel came to rest on.
 */
public interface OnWheelListener {
    void onItemSelected(int index);
}
