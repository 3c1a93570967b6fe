/*
 * Template data parser that reports whether a named permission group is granted. Only "location"
 * is recognised, and it is true only when fine and coarse location are both granted; missing
 * arguments or context and any other name give false.
 */
package com.alibaba.android.tesseract.core.dx.parser;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.parser.DXAbsDinamicDataParser;

/**
 * @description : 检查权限
 */
public class DXDataParserZwCheckPermission extends DXAbsDinamicDataParser {

    public static final long DX_PARSER_ZWCHECKPERMISSION = -7326064020899302135L;

    /**
     * ContextCompat.checkSelfPermission returns 0, PackageManager.PERMISSION_GRANTED, when the
     * permission is held.
     */
    private boolean checkPermissison(Context context, String str) {
        return ContextCompat.checkSelfPermission(context, str) == 0;
    }

    @Override
    public Object evalWithArgs(Object[] args, DXRuntimeContext runtimeContext) {
        if (args == null || args.length == 0) {
            return Boolean.valueOf(false);
        }
        if (runtimeContext == null) {
            return Boolean.valueOf(false);
        }
        // The first argument must be a String: other types throw ClassCastException and null
        // throws at hashCode.
        String str = (String) args[0];
        boolean defaultResult = false;
        char matchIndex = 65535;
        // The hash picks a candidate case and equals confirms it, so another string with the same
        // hash leaves matchIndex at its no-match value.
        switch (str.hashCode()) {
            case 1901043637:
                if (str.equals("location")) {
                    matchIndex = 0;
                    break;
                }
                break;
        }
        switch (matchIndex) {
            case 0:
                boolean checkPermissison = checkPermissison(runtimeContext.h(),"android.permission.ACCESS_FINE_LOCATION");
                // Coarse location is checked only once fine location is granted, making the result
                // a logical AND.
                if (checkPermissison) {
                    checkPermissison = checkPermissison(runtimeContext.h(), "android.permission.ACCESS_COARSE_LOCATION");
                }
                return Boolean.valueOf(checkPermissison);
            default:
                return Boolean.valueOf(defaultResult);
        }
    }

}
