/*
 * Carries app configuration: URLs, hot words, corner marks, tags, signing keys and STS values,
 * each defaulting to an empty string or list.
 */
package com.nornezo.cbn.base.config.entity

import java.io.Serializable

/**
 * Marked Serializable for Java serialization; only cornerMark and tagEntityList are var, so only
 * they can be replaced after construction.
 */
class ConfigEntity(
    //电视机推荐接口
    val wasu_tv_recommend_url: String = "",
    val wasu_ahead_recommend_url: String = "",
    //热词
    val hotWord: List<String> = arrayListOf(),
    //角标
    var cornerMark: List<CornerMark> = arrayListOf(),
    val tag_name: String = "",
    val cxw_tag_name: String = "",
    var tagEntityList: List<ConfigTagEntity> = arrayListOf(),
    val search_tag_url: String = "",
    //搜索接口
    val news_search_url: String = "",
    val search_condition_url: String = "",
    //接口签名
    val sdkSignKey: String = "",
    val kbsdkSignKey: String = "",
    val htwhsdkSignKey: String = "",
    val cxwsdkSignKey: String = "",
    //STS 配置
    val STS_AK: String = "",
    val STS_SK: String = ""
) : Serializable
