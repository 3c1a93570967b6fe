package com.obribex.view.banner;

import android.view.View;

/**
 * Long click on a banner page; position is the real page index.
 */
public interface OnItemLongClickListener {
    void onItemLongClick(View view, int position);
}
