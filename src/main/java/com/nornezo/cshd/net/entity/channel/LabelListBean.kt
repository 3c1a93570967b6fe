/*
 * Serializable label node with an id, a name and its grouped label option lists.
 */
package com.nornezo.cshd.net.entity.channel

import java.io.Serializable

data class LabelListBean(
    var nodeId: String? = null,
    var nodeName: String? = null,
    var list: List<LabelContentList>? = null
) :
    Serializable
