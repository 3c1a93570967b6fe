/*
 * Holds one corner mark's name, picture and type, each mutable and defaulting to empty.
 */
package com.nornezo.cbn.base.config.entity

class CornerMark(
    //角标
    var name: String = "",
    var pic: String = "",
    var type: String = ""
)
