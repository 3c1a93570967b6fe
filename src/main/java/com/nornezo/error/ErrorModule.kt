package com.nornezo.error

/**
 * Description：模块错误码
 */
object ErrorModule {
    /**
     * APP应用自己的
     */
    const val MODULE_APP = "APP"

    /**
     * 资源库
     */
    const val MODULE_MED = "MED"

    /**
     * 发布模块
     */
    const val MODULE_CDN = "CDN"

    /**
     * 内容管理
     */
    const val MODULE_CMS = "CMS"

    /**
     * 用户管理
     */
    const val MODULE_UPM = "UPM"
}
