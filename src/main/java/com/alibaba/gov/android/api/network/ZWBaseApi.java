package com.alibaba.gov.android.api.network;

import com.alibaba.gov.android.api.network.convert.Converter;
import com.alibaba.gov.android.api.network.request.ZWRequest;

import java.util.Map;

/**
 * <pre>
 *     @describe 网络请求的入口，负责具体网络请求的构造，转换，添加参数等操作，具体在业务层实现，工具提供请求转换器、框架
 *     转换后的响应在这里转换给具体Api使用。对外透明 使用者无需关心，具体使用在业务模块中实现。
 * </pre>
 */
public abstract class ZWBaseApi<T> {

    /**
     * json数据转换器
     */
    private Converter<T> converter;

    /**
     * 响应 responseStr --> T
     *
     * @return
     */
    public Converter<T> getConverter() {
        // Returns null until setConverter has been called, because this class supplies no default
        // converter.
        return this.converter;
    }

    /**
     * 创建请求 该Request将会被Filter进一步处理，添加请求头，或者修改请求信息等
     *
     * @return Request
     */
    public abstract ZWRequest request();

    /**
     * 设置String转对象json序列化器
     *
     * @param converter
     */
    public void setConverter(Converter<T> converter) {
        // Each call replaces the previous converter held by this API instance.
        this.converter = converter;
    }

    /**
     * 设置请求动态参数
     *
     * @param extParams
     */
    public void setParameters(Map<String, Object> extParams) {

    }

}
