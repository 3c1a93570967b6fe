package com.obribex.adapter.click;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * 长按事件回调
 *
 */
public interface ItemLongClickCallback {

    /**
     * 回调
     *
     * @param view 被长按的 view
     * @param position 被长按的位置
     */
    boolean onItemLongClick(@NonNull View view, int position);
}
