/*
 * Holds one tag's key, name and tag strings, each mutable and defaulting to empty.
 */
package com.nornezo.cbn.base.config.entity

class ConfigTagEntity(
    var key: String = "",
    var name: String = "",
    var tag: String = ""
)
