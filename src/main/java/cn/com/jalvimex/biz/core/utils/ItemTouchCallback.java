/*
 * Receives drag moves and the drag's end, each as from and to positions.
 */
package cn.com.jalvimex.biz.core.utils;

public interface ItemTouchCallback {
    void onMove(int fromPosition, int toPosition);

    void onDragFinished(int fromPosition, int toPosition);

}
