package com.alibaba.gov.android.api.dynamicres;

import com.alibaba.fastjson.JSONObject;

/**
 * Server-driven resources (colours, images, texts) of a page.
 */
public interface IDynamicResourceService {
    JSONObject getDynamicResource(Coordinate coordinate);
}
