package com.alibaba.gov.android.api.jupiter.plugin.bean;

import java.util.Map;

/**
 * One test case of a JSAPIConfig: an input and the output it should give.
 */
public class JSAPIConfigTestCase {

    private Map<String, Object> input;
    private Map<String, Object> output;

    public JSAPIConfigTestCase(Map<String, Object> input, Map<String, Object> output) {
        this.input = input;
        this.output = output;
    }
}
