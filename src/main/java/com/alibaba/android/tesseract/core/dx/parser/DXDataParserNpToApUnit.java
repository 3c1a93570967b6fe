/*
 * Template data parser that multiplies a numeric first argument by DXScreenTool.h and 375, divides
 * by DXScreenTool.l, both given DinamicXEngine.q(), and rounds.
 */
package com.alibaba.android.tesseract.core.dx.parser;

import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.DinamicXEngine;
import com.taobao.android.dinamicx.expression.parser.DXAbsDinamicDataParser;
import com.taobao.android.dinamicx.widget.utils.DXScreenTool;

public class DXDataParserNpToApUnit extends DXAbsDinamicDataParser {
    public static final long DX_PARSER_NPTOAPUNIT = -4617967178847886084L;

    @Override
    public Object evalWithArgs(Object[] args, DXRuntimeContext runtimeContext) {
        if (args == null || args.length == 0) {
            return null;
        }

        // Math.round of a float gives an Integer result; a non-numeric argument throws
        // NumberFormatException.
        return Math.round((Float.parseFloat(args[0].toString()) * DXScreenTool.h(DinamicXEngine.q()) * 375.0f) / DXScreenTool.l(DinamicXEngine.q()));
    }
}
