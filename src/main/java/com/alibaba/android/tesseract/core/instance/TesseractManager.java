/*
 * Serves as the shared factory for ITesseractInstance objects: getInstance builds the single
 * manager on first use, and that construction runs initDxEngine, which builds a DXGlobalInitConfig
 * from DebugUtils.isDebuggable(context) and a DxImageViewImpl and hands it to DinamicXEngine.w.
 * Both createInstance overloads delegate to TesseractInstance.createInstance, the one without a
 * config passing null.
 */
package com.alibaba.android.tesseract.core.instance;

import android.content.Context;

import com.alibaba.android.tesseract.core.dx.view.DxImageViewImpl;
import com.alibaba.android.tesseract.core.utils.DebugUtils;
import com.taobao.android.dinamicx.DXGlobalInitConfig;
import com.taobao.android.dinamicx.DinamicXEngine;

/**
 * Tesseract 的核心管理类
 *
 * 主要用于创建 ITesseractInstance 实例
 */
public final class TesseractManager implements ITesseract{

    private static TesseractManager mManagerInstance;

    @Override
    public ITesseractInstance createInstance(Context context, TesseractInstanceConfig config) {
        return TesseractInstance.createInstance(context, config);
    }

    @Override
    public ITesseractInstance createInstance(Context context) {
        return TesseractInstance.createInstance(context, null);
    }

    private TesseractManager(Context context) {
        initDxEngine(context);
    }

    /**
     * Only the first call's context is used; later calls ignore their argument and return the
     * stored manager without rerunning engine setup.
     */
    public static TesseractManager getInstance(Context context) {
        if (mManagerInstance == null) {
            mManagerInstance = new TesseractManager(context);
        }
        return mManagerInstance;
    }

    /**
     * 对动态化 SDK 进行初始化
     *
     * @param context
     */
    private void initDxEngine(Context context) {
        DXGlobalInitConfig.Builder builder = new DXGlobalInitConfig.Builder();
        builder.o(DebugUtils.isDebuggable(context));
        builder.x(new DxImageViewImpl());

        DXGlobalInitConfig config = builder.l();
        DinamicXEngine.w(context, config);
    }
}
