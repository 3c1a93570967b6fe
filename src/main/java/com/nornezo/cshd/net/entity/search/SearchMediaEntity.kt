/*
 * Search result record for one media item; every field is mutable and starts at zero or null, so
 * instances are filled in field by field.
 */
package com.nornezo.cshd.net.entity.search

import com.nornezo.cbn.network.base.entity.BaseEntity

class SearchMediaEntity: BaseEntity{
    /**
     * 内容的类型
     */
    var newsType = 0
    var newsId = 0
    var newsAbstract: String? = null
    var nodeId: String? = null
    var nodeName: String? = null
    var packageType = 0
    var packageId: String? = null
    var title: String? = null
    var score: String? = null
    var selfReqUrl: String? = null
    var episodeDesc: String? = null
    var tags: String? = null
    var subTitle: String? = null
    var director: String? = null
    var actor: String? = null
    var hPic: String? = null
    var pPic: String? = null
    var isVip: Int = 0
    var yearTag: String? = null

    /**
     * Leaves every field at its default, including newsType as 0.
     */
    constructor() {

    }

    /**
     * Sets only the content type; all other fields keep their zero or null defaults.
     */
    constructor(newsType: Int) {
        this.newsType = newsType
    }


}
