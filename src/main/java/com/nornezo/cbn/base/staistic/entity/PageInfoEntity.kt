package com.nornezo.cbn.base.staistic.entity

import java.io.Serializable

/**
 * The page a statistics event belongs to: its type and name, and whether its views are reported.
 */
class PageInfoEntity(
    var pageType: String = "",
    var pageName: String = "",
    var canReport: Boolean = true
) : Serializable
