/*
 * Handles the result of a V2TIM call: on success it passes the item, cast to CircleGroupBean, to
 * NewsDetailActivity.onCircleGroupSelected, so any other item type throws there. On failure it
 * shows a short toast with the converted IM error.
 */
package com.selrovel.zjxw.detail.ui.normal.activity

import cn.com.jalvimex.biz.core.model.CircleGroupBean
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter
import com.selrovel.core.utils.ZBToast

class NewsDetailItemClickCallback(
    private val activity: NewsDetailActivity,
    private val item: Any
) : V2TIMCallback {
    override fun onSuccess() {
        NewsDetailActivity.onCircleGroupSelected(
            activity,
            item as CircleGroupBean
        )
    }

    override fun onError(code: Int, desc: String?) {
        ZBToast.showShortTextToast(activity, ErrorMessageConverter.convertIMError(code, desc));
    }
}
