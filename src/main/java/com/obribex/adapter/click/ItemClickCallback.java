package com.obribex.adapter.click;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * 点击事件回调
 *
 */
public interface ItemClickCallback {

    /**
     * 回调
     *
     * @param view 被点击的 view
     * @param position 被点击的位置
     */
    void onItemClick(@NonNull View view, int position);

}
