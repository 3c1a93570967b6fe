/*
 * Declares the factory for ITesseractInstance objects, with or without a TesseractInstanceConfig;
 * TesseractManager implements it.
 */
package com.alibaba.android.tesseract.core.instance;

import android.content.Context;

/**
 * Tesseract 的核心Interface
 *
 * 用于 ITesseractInstance 的创建
 */
public interface ITesseract {

    ITesseractInstance createInstance(Context context, TesseractInstanceConfig config);

    ITesseractInstance createInstance(Context context);

}
