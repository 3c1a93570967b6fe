/*
 * Template data parser that cuts a JSONArray into rows of a given count and returns a JSONArray of
 * row arrays, with leftover elements in a final shorter row; a missing, unparsable or zero count
 * returns the input unchanged.
 */
package com.alibaba.android.tesseract.core.dx.parser;

import com.alibaba.fastjson.JSONArray;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.parser.DXAbsDinamicDataParser;

/**
 * @description :  数组的二维切割
 */
public class DXDataParserArray_secondary_spliting extends DXAbsDinamicDataParser {

    public static final long DX_PARSER_ARRAY_SECONDARY_SPLITING = 4966918349976204583L;

    @Override
    public Object evalWithArgs(Object[] args, DXRuntimeContext runtimeContext) {
        // Null, not the input, when the count argument is absent or the first argument is not a
        // JSONArray.
        if (args == null || args.length < 2) {
            return null;
        }
        if (!(args[0] instanceof com.alibaba.fastjson.JSONArray)) {
            return null;
        }
        if (args[1] == null) {
            return args[0];
        }
        int count = 0;
        try {
            // The count is parsed from its string form, so 3, "3" and a Long all work, while "3.0"
            // throws and returns the input.
            count = Integer.parseInt(String.valueOf(args[1]));
        } catch (Exception ex) {
            return args[0];
        }
        // Zero would divide by zero below. A negative count makes size zero or negative, so no
        // full rows are built and the leftover loop puts every element into one row.
        if (count == 0) {
            return args[0];
        }
        JSONArray result = new JSONArray();
        JSONArray source = (JSONArray) args[0];
        // Number of full rows: 7 elements with count 3 give size 2, rows [0,1,2] and [3,4,5], then
        // [6] as the leftover row.
        int size = source.size() / count;
        int i = 0;
        while (i < size) {
            JSONArray row = new JSONArray();
            int i2 = 0;
            // i3 never changes, so the inner loop runs exactly count times per row.
            for (int i3 = count; i2 < i3; i3 = i3) {
                row.add(source.get((i * count) + i2));
                i2++;
            }
            result.add(row);
            i++;
        }
        // 剩余不足一组的元素单独成一组
        JSONArray rest = new JSONArray();
        // i now equals size, so this starts at the first element not placed in a full row.
        for (int i4 = i * count; i4 < ((JSONArray) args[0]).size(); i4++) {
            rest.add(source.get(i4));
        }
        if (!rest.isEmpty()) {
            result.add(rest);
        }
        return result;
    }

}
