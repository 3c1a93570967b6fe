/*
 * Immutable result of a JS error parse: a flag saying whether error info was found, and the info
 * itself, which is null when the flag is false.
 */
package com.alibaba.ariver.tools.biz.fetchjserror;

public class JsErrorParseResult<T> {

    public final boolean containsErrorInfo;

    public final T errorInfo;

    private JsErrorParseResult(boolean containsErrorInfo, T errorInfo) {
        this.containsErrorInfo = containsErrorInfo;
        this.errorInfo = errorInfo;
    }

    public static <T> JsErrorParseResult<T> foundErrorInfo(T errorInfo){
        return new JsErrorParseResult(true, errorInfo);
    }

    /**
     * Returns a raw type, so callers assign it to a parameterized variable through an unchecked
     * conversion.
     */
    public static JsErrorParseResult noErrorInfoFound(){
        return new JsErrorParseResult(false, null);
    }
}
