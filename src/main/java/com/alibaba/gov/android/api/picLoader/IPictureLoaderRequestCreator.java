/*
 * Each option returns the creator so calls chain, as in load(ctx, url).resize(w, h).into(view).
 * round takes the four corners clockwise from top left.
 */
package com.alibaba.gov.android.api.picLoader;

import android.widget.ImageView;

/**
 * One picture request: options, then into().
 */
public interface IPictureLoaderRequestCreator {
    IPictureLoaderRequestCreator round(int topLeft, int topRight, int bottomRight, int bottomLeft);

    IPictureLoaderRequestCreator resize(int width, int height);

    IPictureLoaderRequestCreator onLoadCallback(OnPictureLoaderCallback callback);

    void into(ImageView imageView);
}
