/*
 * Callback contract for receiving the result of opening the share menu; the result may arrive as
 * null.
 */
package cn.com.jalvimex.biz.core.share

import com.common.bridge.bean.ZBJTOpenAppShareMenuRspBean
import com.common.bridge.bean.ZBJTReturnBean

interface OnShareResultCallback {
    fun onResult(returnBean: ZBJTReturnBean<ZBJTOpenAppShareMenuRspBean>?)
}
