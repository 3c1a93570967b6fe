package com.nornezo.setting

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * The annotation of config
 *
 * @property value 配置名称
 * @property defaultVal 没有解析到配置时取此值
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class property(
    val value: String,
    val defaultVal: String = ""
)
