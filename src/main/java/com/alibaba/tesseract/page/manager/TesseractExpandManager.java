/*
 * Keeps process-wide registries of DinamicX widget nodes, event handlers and data parsers keyed by
 * long id, and Tesseract event subscribers keyed by event tag. Entries are added through the
 * ITesseractExpand methods. One lazily created instance is shared through getInstance, and
 * TesseractExpandService publishes it on the service bus. Each map is a HashMap, so registering
 * again under an existing key replaces the earlier entry.
 */
package com.alibaba.tesseract.page.manager;

import androidx.annotation.NonNull;

import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.tesseract.page.inter.ITesseractExpand;
import com.taobao.android.dinamicx.IDXEventHandler;
import com.taobao.android.dinamicx.expression.parser.IDXDataParser;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

import java.util.HashMap;

class TesseractExpandManager implements ITesseractExpand {

    private static TesseractExpandManager mServiceInstance;

    /**
     * The instance is created on the first call; every later call returns that same object.
     */
    public static TesseractExpandManager getInstance() {
        if (null == mServiceInstance) {
            mServiceInstance = new TesseractExpandManager();
        }
        return mServiceInstance;
    }

    /**
     * These maps are package-private, so other classes in this package can read the registered
     * entries directly.
     */
    HashMap<Long, IDXBuilderWidgetNode> mGlobalDXView = new HashMap<>();

    HashMap<Long, IDXEventHandler> mGlobalEventHandler = new HashMap<>();

    HashMap<Long, IDXDataParser> mGlobalParser = new HashMap<>();

    HashMap<String, ISubscriber> mGlobalEventSubscriber = new HashMap<>();

    private TesseractExpandManager() {

    }

    @Override
    public void registerGlobalDXView(long id, @NonNull IDXBuilderWidgetNode node) {
        if (null != mGlobalDXView) {
            mGlobalDXView.put(id, node);
        }
    }

    @Override
    public void registerGlobalDXEventHandler(long id, @NonNull IDXEventHandler eventHandler) {
        if (null != mGlobalEventHandler) {
            mGlobalEventHandler.put(id, eventHandler);
        }
    }

    @Override
    public void registerGlobalDXParser(long id, @NonNull IDXDataParser dxDataParser) {
        if (null != mGlobalParser) {
            mGlobalParser.put(id, dxDataParser);
        }
    }

    @Override
    public void registerGlobalDXEventSubscriber(@NonNull String eventTag, @NonNull ISubscriber eventSubscriber) {
        if (null != mGlobalEventSubscriber) {
            mGlobalEventSubscriber.put(eventTag, eventSubscriber);
        }
    }
}
