/*
 * Photo-album bottom bar that reuses DetailBottomView's setup with its own layout.
 */
package com.selrovel.zjxw.detail.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.selrovel.zjxw.detail.R;

/**
 * 图集底部
 */

public class AlbumBottomView extends DetailBottomView {

    public AlbumBottomView(Context context) {
        super(context);
    }

    public AlbumBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlbumBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void initView(Context context, boolean supportFeedback) {
        // layoutId has to be set before delegating so the parent inflates the album layout. The
        // caller's feedback flag is discarded and false is always passed on.
        layoutId = R.layout.module_detail_album_bottom_view;
        super.initView(context, false);
    }
}
