/*
 * Template data parser that returns the status bar height as a string, run through DXScreenTool.n
 * with the Context from the runtime context.
 */
package com.alibaba.android.tesseract.core.dx.parser;

import android.content.Context;

import com.alibaba.gov.android.foundation.utils.StatusBarUtil;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.parser.DXAbsDinamicDataParser;
import com.taobao.android.dinamicx.widget.utils.DXScreenTool;

public class DXDataParserZwStatusHeight extends DXAbsDinamicDataParser {

    public static final long DX_PARSER_ZWSTATUSHEIGHT = 8586928615065977820L;
    /**
     * Passed to DXScreenTool.n instead when StatusBarUtil.getStatusBarHeight throws.
     */
    public static final long DEFAULT_HEIGHT = 20L;

    @Override
    public String evalWithArgs(Object[] args, DXRuntimeContext runtimeContext) {
        // Without a runtime context there is no Context to measure with, so "0" is returned.
        if (runtimeContext == null) {
            return "0";
        }
        Context context = runtimeContext.h();
        try {
            return String.valueOf(DXScreenTool.n(context, StatusBarUtil.getStatusBarHeight(context)));
        } catch (Exception e) {
            return String.valueOf(DXScreenTool.n(context, DEFAULT_HEIGHT));
        }
    }

}
