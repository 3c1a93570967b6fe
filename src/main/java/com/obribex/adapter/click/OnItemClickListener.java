/*
 * Callback that receives a clicked item view and its position.
 */
package com.obribex.adapter.click;

import android.view.View;

import androidx.annotation.NonNull;

public interface OnItemClickListener{
    void onItemClick(@NonNull View view, int position);
}
