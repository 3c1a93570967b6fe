package com.alibaba.tesseract.page.inter;

import androidx.annotation.NonNull;

import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.taobao.android.dinamicx.IDXEventHandler;
import com.taobao.android.dinamicx.expression.parser.IDXDataParser;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

/**
 * 分发组件扩展接口
 */
public interface ITesseractExpand {

    /**
     * 增加全局DXView
     */
    void registerGlobalDXView(long id, @NonNull IDXBuilderWidgetNode node);

    /**
     * 增加全局DXEventHandler
     */
    void registerGlobalDXEventHandler(long id, @NonNull IDXEventHandler eventHandler);

    /**
     * 增加全局DXDataParser
     */
    void registerGlobalDXParser(long id, @NonNull IDXDataParser dxDataParser);

    /**
     * 增加全局EventSubscriber
     */
    void registerGlobalDXEventSubscriber(@NonNull String eventTag, @NonNull ISubscriber eventSubscriber);

}
