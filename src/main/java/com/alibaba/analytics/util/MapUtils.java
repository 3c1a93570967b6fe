/*
 * Converts loosely typed maps into string maps ready for reporting: toStringMap stringifies the
 * values, and urlEncode UTF-8-encodes both keys and values. Both return null for null input, and
 * any non-null result is a new HashMap rather than the argument.
 */
package com.alibaba.analytics.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MapUtils {

    public static Map<String, String> toStringMap(Map<String, Object> map) {
        if (map == null) {
            return null;
        }
        Map<String, String> result = new HashMap<String, String>();
        if (map != null && map.size() > 0) {
            Iterator<String> iterator = map.keySet().iterator();
            if (iterator == null) {
                return null;
            } else {
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Values pass through StringUtils2.valueOf; entries with a null key are
                    // dropped.
                    String value = StringUtils2.valueOf(map.get(key));
                    if (key != null) {
                        result.put(key, value);
                    }
                }
                return result;
            }
        }

        // an empty map yields null
        return null;
    }

    public static Map<String, String> urlEncode(Map<String, String> properties) {
        if (properties == null) {
            return properties;
        }
        Map<String, String> result = new HashMap<String, String>();
        for (String key : properties.keySet()) {
            // A null key fails instanceof and is skipped here.
            if (!(key instanceof String)) {
                continue;
            }
            String value = properties.get(key);

            // Entries with an empty key or value are left out, so the result may hold fewer
            // entries than the input.
            if (StringUtils2.isEmpty(key) || StringUtils2.isEmpty(value)) {
                continue;
            } else {

                try {
                    // URLEncoder applies form encoding; for example "a b&c" becomes "a+b%26c".
                    result.put(URLEncoder.encode(key, "UTF-8"), URLEncoder.encode(value, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
