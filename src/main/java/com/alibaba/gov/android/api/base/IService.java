package com.alibaba.gov.android.api.base;

import java.util.Map;

/**
 * A service that a route can start, with the route's query parameters.
 */
public interface IService {
    void start(Map<String, Object> params);
}
