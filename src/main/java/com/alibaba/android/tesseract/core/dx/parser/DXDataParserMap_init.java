/*
 * Template data parser that builds a JSONObject from arguments read as alternating keys and
 * values.
 */
package com.alibaba.android.tesseract.core.dx.parser;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.parser.DXAbsDinamicDataParser;

/**
 * @description :  map映射，参数按 key、value 依次成对
 */
public class DXDataParserMap_init extends DXAbsDinamicDataParser {

    public static final long DX_PARSER_MAP_INIT = 4685023849446574425L;

    @Override
    public JSONObject evalWithArgs(Object[] args, DXRuntimeContext runtimeContext) {
        JSONObject map = new JSONObject();
        // No arguments still give an empty map, never null.
        if (args == null || args.length == 0) {
            return map;
        }
        int i = 0;
        // Example: ("a", 1, "b", null, "c") gives {"a": 1}; "b" is dropped for its null value and
        // the trailing "c" has no value.
        while (i < args.length) {
            int i2 = i + 1;
            Object key = args[i];
            Object value = null;
            if (i2 < args.length) {
                Object next = args[i2];
                i = i2;
                value = next;
            } else {
                i = i2 -1;
            }
            if (!(key == null || value == null)) {
                // Keys are cast to String, so a non-String key throws ClassCastException; a
                // repeated key keeps its later value.
                map.put(((String) key), value);
            }
            i++;
        }

        return map;
    }

}
