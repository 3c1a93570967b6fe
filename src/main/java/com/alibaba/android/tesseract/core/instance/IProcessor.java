/*
 * Declares one hook that takes a component list with its data source and data-model context, and
 * is passed to ITesseractInstance.renderData.
 */
package com.alibaba.android.tesseract.core.instance;

import com.alibaba.android.tesseract.container.vfw.core.DataSource;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.alibaba.android.tesseract.sdk.datamodel.imp.DMContext;

import java.util.List;

public interface IProcessor {

    void onProcess(List<IDMComponent> components, DataSource dataSource, DMContext context);

}
