package com.nornezo.cbn.network.base.entity

/**
 * 页面布局实体
 */
data class ProviderMultiEntity(
    var id: Long = 0,
    var name: String = "",
    var type: Int = 0,
    var manualList:MutableList<ManualEntity> = mutableListOf(),
    var childModels: MutableList<ProviderMultiEntity> = mutableListOf(),
    var coverPic: String = "",
    var dataCorrect: Boolean = true,
    var size: Int = 0,
    var tagArray: MutableList<String> = mutableListOf(),
    var modulePos: Int = 0
)
