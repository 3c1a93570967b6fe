/*
 * Answers a DinamicX template expression asking whether a page module should show, by reading a
 * per-module boolean from shared preferences and defaulting to visible.
 */
package com.alibaba.tesseract.page.parsers;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.foundation.utils.SharedPreferencesUtil;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.parser.DXAbsDinamicDataParser;

/**
 * 指定页面模块是否显示
 */
public class DXDataParserZwCheckVisible extends DXAbsDinamicDataParser {
    public static final long DX_PARSER_ZWCHECKVISIBLE = 8741429661496711851L;


    @Override
    public Object evalWithArgs(Object[] args, DXRuntimeContext context) {

        JSONObject json = context.i();
        // With no JSON data there is no module to check, so the module shows.
        if (null == json || json.isEmpty()) {
            return true;
        }

        String pageModuleId = json.getString("pageModuleId");
        if (TextUtils.isEmpty(pageModuleId)) {
            return true;
        } else {
            // A pageModuleId of m1 reads the key CheckVisible_m1, and a key never written yields
            // true, so a module stays visible until false is stored for it.
            return SharedPreferencesUtil.getBoolean("CheckVisible_" + pageModuleId, true);

        }
    }
}
