package com.selrovel.zjxw.detail.callback

/**
 * 报纸分享
 */
interface NewsPaperGetShareInfoCallback {

    /**
     * 分享数据准备完毕
     *
     * @param title   分享标题
     * @param content 分享内容
     * @param url     分享链接
     */
    fun onShareInfoReady(title: String?, content: String?, url: String?)
}
