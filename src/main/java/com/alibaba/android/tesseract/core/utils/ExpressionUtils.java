/*
 * Resolves expressions throughout a JSON tree against a data object, evaluating strings and
 * rewriting objects and arrays in place.
 */
package com.alibaba.android.tesseract.core.utils;

import com.alibaba.android.tesseract.sdk.expr.ExpressionExt;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ExpressionUtils {

    public static Object parseExpressionObj(JSONObject data, Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof String) {
            // Every string goes to the evaluator, not only ones that look like expressions, and is
            // replaced by its result.
            return ExpressionExt.evaluate(data, value.toString());
        } else if (value instanceof JSONObject) {
            JSONObject json = (JSONObject) value;
            Set<Map.Entry<String, Object>> entrySet = json.entrySet();
            for (Map.Entry<String, Object> entry : entrySet) {
                // Entries are replaced in place, and a null result stays as a null value rather
                // than removing the key.
                entry.setValue(parseExpressionObj(data, entry.getValue()));
            }
            return json;
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            // Elements that evaluate to null are dropped, so ["x", 1] where "x" evaluates to null
            // becomes [1]. The same array instance is refilled and returned.
            List<Object> newList = new ArrayList<>();
            for (Object val : array) {
                val = parseExpressionObj(data, val);
                if (val != null) {
                    newList.add(val);
                }
            }
            array.clear();
            array.addAll(newList);
            return array;
        } else {
            return value;
        }
    }

}
