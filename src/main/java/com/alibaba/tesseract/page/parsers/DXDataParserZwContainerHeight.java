/*
 * Supplies a template expression with a container height: the pixel height that RVHeightUtils
 * holds for the pageModuleId string taken from the runtime context, converted to dip and returned
 * as a string ending in np.
 */
package com.alibaba.tesseract.page.parsers;

import android.content.Context;

import com.alibaba.tesseract.page.utils.RVHeightUtils;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.parser.DXAbsDinamicDataParser;

/**
 * 计算自适应高度
 */
public class DXDataParserZwContainerHeight extends DXAbsDinamicDataParser {

    public static final long DX_PARSER_ZWCONTAINERHEIGHT = 2524115135652886782L;


    @Override
    public Object evalWithArgs(Object[] args, DXRuntimeContext context) {

        Context mContext = context.h();

        String pageModuleId = context.g().a();

        float textPxWithDinamicxPX = RVHeightUtils.getRVHeight(mContext, pageModuleId);
        // At density 3.0 a stored 2340 px becomes 780 dip, and the parser returns 780np.
        int textPx = RVHeightUtils.px2dip(mContext, textPxWithDinamicxPX);

        return textPx + "np";
    }

}
