/*
 * Holds five share strings; as a data class, all are required, non-null and compared by value.
 */
package com.nornezo.cbn.base.config.entity

data class ConfigAppShareEntity(
    val name: String,
    val pic: String,
    val shareDesc: String,
    val h5BgPicUrl: String,
    val shareUrl: String
)
