/*
 * Callback that receives a long-clicked child view and its item position.
 */
package com.obribex.adapter.click;

import android.view.View;

import androidx.annotation.NonNull;

public interface OnItemChildLongClickListener {
    void onItemChildLongClick(@NonNull View view, int position);
}
