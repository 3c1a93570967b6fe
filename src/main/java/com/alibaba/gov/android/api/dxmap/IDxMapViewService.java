/*
 * Service that supplies a custom DinamicX map view widget builder, paired with a Long value.
 */
package com.alibaba.gov.android.api.dxmap;

import android.util.Pair;

import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

public interface IDxMapViewService {
    /**
     * 返回一个自定义 DX MapView 组件能力。
     */
    Pair<Long, IDXBuilderWidgetNode> getDxMapWidgetNode();

}
