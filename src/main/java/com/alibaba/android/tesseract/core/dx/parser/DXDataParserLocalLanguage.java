/*
 * Template data parser that looks up its first argument as a string resource name in the app's own
 * package and returns that text, or an empty string when no resource resolves.
 */
package com.alibaba.android.tesseract.core.dx.parser;

import android.content.Context;
import android.content.res.Resources;

import com.alibaba.android.tesseract.core.utils.LogUtils;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.parser.DXAbsDinamicDataParser;

/**
 * 按资源名读取本地 string 资源
 */
public class DXDataParserLocalLanguage extends DXAbsDinamicDataParser {
    public static final long DX_PARSER_LOCALLANGUAGE = -5697987310838460868L;

    @Override
    public Object evalWithArgs(Object[] args, DXRuntimeContext runtimeContext) {
        // Missing context or arguments give null, which differs from the empty string of a failed
        // lookup.
        if (runtimeContext == null || args == null || args.length == 0) {
            return null;
        }
        Context context = runtimeContext.h();
        Resources resources = context.getResources();
        String str = args[0].toString();
        String value = null;
        try {
            // getIdentifier returns 0 for an unknown name and getString then throws, which lands
            // in the catch and ends as "".
            value = resources.getString(resources.getIdentifier(str, "string", context.getPackageName()));
        } catch (Exception e) {
            LogUtils.e("DXDataParserLocalLanguage", e.getMessage());
        }
        if (value == null) {
            return "";
        }
        return value;
    }
}
