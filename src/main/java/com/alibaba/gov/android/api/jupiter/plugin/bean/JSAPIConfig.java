/*
 * Serializable description of a JS API: its name, description, extension map, implementing class
 * name, and its parameter, return-value and test-case lists. Instances come only from the nested
 * Builder, because the constructor is private. Each setParam, setRetVal and setTestCase call
 * appends one entry, creating its list on first use. The TYPE_ constants are type-name strings
 * meant for the type argument of those entries.
 */
package com.alibaba.gov.android.api.jupiter.plugin.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JSAPIConfig implements Serializable {

	public static final String TYPE_ARRAY = "Array";
	public static final String TYPE_BOOLEAN = "Boolean";
	public static final String TYPE_MAP = "Map";
	public static final String TYPE_NUMBER = "Number";
	public static final String TYPE_STRING = "String";
	private String apiName;
	private String description;
	private Map<String, Object> ext;
	private String implClass;
	private List<JSAPIConfigParam> params;
	private List<JSAPIConfigParam> retVal;
	private List<JSAPIConfigTestCase> testCases;

	/**
	 * Private, so outside code obtains instances only through Builder; every field stays null
	 * until its setter runs.
	 */
	private JSAPIConfig() {

	}

	public String getApiName() {
		return apiName;
	}

	public String getDescription() {
		return description;
	}

	public Map<String, Object> getExt() {
		return ext;
	}

	public String getImplClass() {
		return implClass;
	}

	/**
	 * Returns null, not an empty list, when setParam was never called; getRetVal and getTestCases
	 * behave the same way for their setters.
	 */
	public List<JSAPIConfigParam> getParams() {
		return params;
	}

	public List<JSAPIConfigParam> getRetVal() {
		return retVal;
	}

	public List<JSAPIConfigTestCase> getTestCases() {
		return testCases;
	}

	public static class Builder {
		private JSAPIConfig jsapiConfig;

		public Builder() {
			jsapiConfig = new JSAPIConfig();
		}

		/**
		 * Returns the builder's own instance rather than a copy, so setter calls made after build
		 * still change the returned object.
		 */
		public JSAPIConfig build() {
			return jsapiConfig;
		}

		public Builder setApiName(String apiName) {
			jsapiConfig.apiName = apiName;
			return this;
		}

		public Builder setDescription(String description) {
			jsapiConfig.description = description;
			return this;
		}

		public Builder setExt(Map<String, Object> ext) {
			jsapiConfig.ext = ext;
			return this;
		}

		public Builder setImplClass(String implClass) {
			jsapiConfig.implClass = implClass;
			return this;
		}

		/**
		 * Appends rather than replaces: calling it with name a and then name b yields a two-entry
		 * list ordered a, b.
		 */
		public Builder setParam(String name, String type, String description) {
			if (jsapiConfig.params == null) {
				jsapiConfig.params = new ArrayList<>();
			}
			jsapiConfig.params.add(new JSAPIConfigParam(name, type, description));
			return this;
		}

		public Builder setRetVal(String name, String type, String description) {
			if (jsapiConfig.retVal == null) {
				jsapiConfig.retVal = new ArrayList<>();
			}
			jsapiConfig.retVal.add(new JSAPIConfigParam(name, type, description));
			return this;
		}

		public Builder setTestCase(Map<String, Object> input, Map<String, Object> output) {
			if (jsapiConfig.testCases == null) {
				jsapiConfig.testCases = new ArrayList<>();
			}
			jsapiConfig.testCases.add(new JSAPIConfigTestCase(input, output));
			return this;
		}
	}

}
