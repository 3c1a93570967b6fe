/*
 * Parses responses into T through JsonConvert, using a Type or Class passed to a constructor. A
 * given Type wins over a Class. With neither, the first type argument of the subclass's generic
 * superclass is looked up once and stored in type, so later calls reuse it.
 */
package com.alibaba.gov.android.api.network.listener

import com.alibaba.gov.android.api.network.convert.JsonConvert
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Response

abstract class OnJsonCallback<T> : Callback<T> {

    private var clazz: Class<T>? = null
    private var type: Type? = null

    constructor() {

    }

    constructor(clazz: Class<T>?) {
        this.clazz=clazz
    }

    constructor(type: Type?) {
        this.type = type
    }

    override fun convertResponse(response: Response?): T? {
        if (type == null) {
            if (clazz != null) {
                return JsonConvert(clazz!!).convertResponse(response)
            }
            //如果没有通过构造方法传递Json解析的真实类型，就使用默认的方式获取
            val genType = javaClass.genericSuperclass
            type = (genType as? ParameterizedType)?.actualTypeArguments?.get(0)
        }

        return JsonConvert<T>(type).convertResponse(response)
    }
}
