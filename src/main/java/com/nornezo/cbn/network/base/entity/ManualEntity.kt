/*
 * Mutable data holder for one content item, with titles, picture strings, play and request URLs,
 * and display flags.
 */
package com.nornezo.cbn.network.base.entity

/**
 * Every field has a default, so a no-argument construction works, and clickType starts at -1.
 */
data class ManualEntity(
    var id: String = "",
    var title: String = "",
    var subTitle: String = "",
    var describe: String = "",
    var createDate: String = "",
    var hPic: String = "",
    var pPic: String = "",
    var clickType: Int = -1,
    var reqUrl: String = "",
    var tag: String = "",
    var score: String = "",
    var cornerMark: String = "",
    var duration: String = "",
    var playUrl: String = "",

    var isTop: Int = 0,
    var episode: Int = 0,
    var showType: Int = 0,
    var episodeDesc: String = "",

    var source: String = "",
    var url: String = ""
)
