/*
 * Rebuilds a URL's query string with android.net.Uri, copying every parameter except the named
 * ones and, for setQueryParam, appending a single new value at the end. Each method parses the
 * URL, clears the query on a builder, and appends the kept parameters again in their original
 * order, keeping repeated values and the fragment. Values are decoded while being read and encoded
 * again while being appended, so escapes in the output may be spelled differently from the input.
 */
package com.selrovel.core.utils;

import android.net.Uri;

import java.util.List;
import java.util.Set;

public class UrlUtils {

    /**
     *  设置url拼接参数并且保证唯一性
     *  原理是:通过Uri的get方法获取url中的Parameter,在重新组装Uri,然后把每个参数都重新设置，注意多一次重组的开销
     * @param queryParamName setQueryParam queryParamName的唯一性将会得到保证
     * @param queryParamValue setQueryParam 值
     * @return url中只会有一个 queryParamName 值为 appendQueryParameter
     */
    public static String setQueryParam(final String url, final String queryParamName, final String queryParamValue) {
        // A null or empty url or name returns the input unchanged, with no parsing.
        if (null == url || url.isEmpty() || null == queryParamName || queryParamName.isEmpty()) {
            //入参异常
            return url;
        }

        Uri uri = Uri.parse(url);
        Uri.Builder baseBuilder = uri.buildUpon();
        baseBuilder.clearQuery();
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        // getQueryParameterNames lists each name once, in the order of its first appearance, so
        // the kept parameters stay in their original order.
        for (String queryParameterName : queryParameterNames) {
            if (!queryParamName.equals(queryParameterName)) {
                List<String> queryParameters = uri.getQueryParameters(queryParameterName);
                for(String queryParameter:queryParameters){
                    baseBuilder.appendQueryParameter(queryParameterName, queryParameter);
                }
            }
        }
        // The new pair always goes last, e.g. "?x=1&y=2&x=3" set with x=9 becomes "?y=2&x=9".
        baseBuilder.appendQueryParameter(queryParamName, queryParamValue);

        return baseBuilder.toString();
    }

    /**
     * 删除url中的参数queryParamName
     */
    public static String removeQueryParam(final String url, final String queryParamName) {
        if (null == url || url.isEmpty() || null == queryParamName || queryParamName.isEmpty()) {
            //入参异常
            return url;
        }

        // Every value of the named parameter is dropped, e.g. removing x from "?x=1&y=2&x=3"
        // leaves "?y=2".
        Uri uri = Uri.parse(url);
        Uri.Builder baseBuilder = uri.buildUpon();
        baseBuilder.clearQuery();
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        for (String queryParameterName : queryParameterNames) {
            if (!queryParamName.equals(queryParameterName)) {
                List<String> queryParameters = uri.getQueryParameters(queryParameterName);
                for (String queryParameter : queryParameters) {
                    baseBuilder.appendQueryParameter(queryParameterName, queryParameter);
                }
            }
        }

        return baseBuilder.toString();
    }

    /**
     * 删除url中的参数queryExcludeParamName
     */
    public static String removeQueryParams(final String url, final String... queryExcludeParamName) {
        // An empty list of names returns the url unchanged rather than rebuilding it.
        if (null == url || url.isEmpty() || null == queryExcludeParamName || queryExcludeParamName.length == 0) {
            //入参异常
            return url;
        }

        Uri uri = Uri.parse(url);
        Uri.Builder baseBuilder = uri.buildUpon();
        baseBuilder.clearQuery();
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        // The label lets a match in the inner loop skip straight to the next query name, so
        // excluded names are never copied.
        end:
        for (String queryParameterName : queryParameterNames) {
            for (final String queryParamName : queryExcludeParamName) {
                if (queryParameterName.equals(queryParamName)) {
                    continue end;
                }
            }
            List<String> queryParameters = uri.getQueryParameters(queryParameterName);
            for (String queryParameter : queryParameters) {
                baseBuilder.appendQueryParameter(queryParameterName, queryParameter);
            }
        }

        return baseBuilder.toString();
    }

}
