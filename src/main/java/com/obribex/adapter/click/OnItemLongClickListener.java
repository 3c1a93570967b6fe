/*
 * Long-click callback for an item view and its position that returns a boolean to the caller.
 */
package com.obribex.adapter.click;

import android.view.View;

import androidx.annotation.NonNull;

public interface OnItemLongClickListener {
    boolean onItemLongClick(@NonNull View view, int position);
}
