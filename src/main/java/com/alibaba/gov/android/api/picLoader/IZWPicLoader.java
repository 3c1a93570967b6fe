/*
 * Chained like IPictureLoaderRequestCreator but with only a load callback, with no resize or
 * rounding, before into.
 */
package com.alibaba.gov.android.api.picLoader;

import android.content.Context;
import android.widget.ImageView;

/**
 * The older picture loader; see IPictureLoaderService.
 */
@Deprecated
public interface IZWPicLoader {
    IZWPicRequest load(Context context, String url);

    interface IZWPicRequest {
        IZWPicRequest onLoadCallback(OnPicLoaderCallback callback);

        void into(ImageView imageView);
    }
}
