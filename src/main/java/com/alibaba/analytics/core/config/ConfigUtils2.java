/*
 * Static helpers that turn a JSON config payload into a ConfigItem2. The payload's "content"
 * object is flattened to a string map and then encoded into one delimited string, which decodeMap
 * splits back into a map. Nothing here keeps any state between calls.
 */
package com.alibaba.analytics.core.config;

import com.alibaba.analytics.core.config.model.ConfigItem2;
import com.alibaba.analytics.util.AnalyticsLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

class ConfigUtils2 {
	private static String TAG = "UTConfigUtils";

	/**
	 * Expects a payload such as {"t":5,"content":{"a":"1"}}, which gives content "a'1" and
	 * timestamp 5; returns null if the string is not JSON or has no "content" object.
	 */
	public static ConfigItem2 parseConfig(String groupName, String configString) {
		JSONObject iterator = null;
		try {
			iterator = new JSONObject(configString);
		} catch (Exception e) {
			AnalyticsLogger.error(TAG, e);
		}
		if (iterator != null) {
			JSONObject jsonObject = null;
			try {
				jsonObject = iterator.getJSONObject("content");
			} catch (JSONException e) {
				AnalyticsLogger.error(TAG, e);
			}
			// Stays 0 when "t" is absent or cannot be read as a long.
			long timestamp = 0;
			if (iterator.has("t")) {
				try {
					timestamp = iterator.getLong("t");
				} catch (JSONException e) {
					AnalyticsLogger.error(TAG, e);
				}
			}
			if (jsonObject != null) {
				ConfigItem2 item = buildConfigItem(groupName,
						toMap(jsonObject), timestamp);
				return item;
			}
		}
		return null;
	}

	public static ConfigItem2 buildConfigItem(String groupName,
			Map<String, String> map, long timestamp) {
		ConfigItem2 item = new ConfigItem2();
		item.setContent(encodeMap(map));
		item.setGroupName(groupName);
		item.setTimestamp(timestamp);
		return item;
	}

	// Entries are written as key'value and joined by ^.
	public static String encodeMap(Map<String, String> map) {
		StringBuffer buffer = new StringBuffer();
		for (Iterator<Map.Entry<String, String>> it = map.entrySet().iterator(); it
				.hasNext();) {
			Map.Entry<String, String> entry = it.next();
			buffer.append(entry.getKey().toString())
					.append("'")
					.append(
							entry.getValue() == null ? "" : entry.getValue()
									.toString())
					.append(it.hasNext() ? "^" : "");
		}
		String encodedValue = buffer.toString();
		AnalyticsLogger.debug(TAG);
		return encodedValue;
	}

	/**
	 * Empty tokens are skipped, so "" yields an empty map and "a'1^b'" yields {a=1, b=null}; a
	 * null value that encodeMap wrote as "" therefore comes back as null.
	 */
	public static Map<String, String> decodeMap(String string) {
		Map<String, String> map = new HashMap<String, String>();
		StringTokenizer entryTokens = new StringTokenizer(string, "^");
		while (entryTokens.hasMoreTokens()) {
			StringTokenizer entryToken = new StringTokenizer(entryTokens
					.nextToken(), "'");
			// A segment with no text before the quote is split into one token, so the value text
			// becomes the key.
			String key = entryToken.nextToken();
			String value = entryToken.hasMoreTokens() ? entryToken.nextToken()
					: null;
			map.put(key, value);
		}
		return map;
	}

	public static Map<String, String> toMap(JSONObject jsonObject) {
		Map<String, String> map = new HashMap<String, String>();
		try {
			Iterator<String> iterator = jsonObject.keys();
			while (iterator.hasNext()) {
				String key = iterator.next();
				String value = jsonObject.getString(key);
				if (key != null && value != null) {
					map.put(key, value);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return map;
	}
}
