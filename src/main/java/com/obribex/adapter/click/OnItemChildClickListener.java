/*
 * Callback that receives a clicked child view and its item position.
 */
package com.obribex.adapter.click;

import android.view.View;

import androidx.annotation.NonNull;

public interface OnItemChildClickListener {
    void onItemChildClick(@NonNull View view, int position);
}
