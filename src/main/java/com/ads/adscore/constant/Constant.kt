package com.ads.adscore.constant

/**
 * 测试域名
 */
const val testJobUrl: String = "https://staging.adserver.example/"

/**
 * 正式
 */
const val bidUrl: String = "https://adserver.example/"
