package com.obribex.view.banner;

import android.view.View;

/**
 * Click on a banner page; position is the real page index.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
