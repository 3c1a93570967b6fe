/*
 * Serializable group of label options under a type string; the list may be null.
 */
package com.nornezo.cshd.net.entity.channel

import java.io.Serializable

data class LabelContentList(
    var type: String? = null,
    var list: List<LabelContentBean>? = null
) :
    Serializable
