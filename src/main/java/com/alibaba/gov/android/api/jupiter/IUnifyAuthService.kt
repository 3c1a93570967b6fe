/*
 * Declares one start method taking a context, JSON parameters and a JS callback to report through.
 */
package com.alibaba.gov.android.api.jupiter

import android.content.Context

import com.alibaba.fastjson.JSONObject
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback

interface IUnifyAuthService {
    fun start(context: Context, params: JSONObject, jsCallback: IJSCallback)
}
