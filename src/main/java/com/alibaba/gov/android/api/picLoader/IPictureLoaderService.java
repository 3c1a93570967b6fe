/*
 * load gives the request creator that options and into() are then called on.
 */
package com.alibaba.gov.android.api.picLoader;

import android.content.Context;

/**
 * Loads pictures by URL.
 */
public interface IPictureLoaderService {
    IPictureLoaderRequestCreator load(Context context, String url);
}
