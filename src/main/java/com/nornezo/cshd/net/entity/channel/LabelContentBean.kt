/*
 * Serializable label option with a name, a parameter string and a selection flag that starts
 * false.
 */
package com.nornezo.cshd.net.entity.channel

import java.io.Serializable

data class LabelContentBean(
    var name: String? = null,
    var paramter: String? = null,
    var selected: Boolean = false
) :
    Serializable
