package com.syvonix.lib.applet.db.entity

/**
 * Extra information the store keeps for an applet besides FinApplet (FinAppletExtInfoStore).
 */
data class FinAppletExtInfo(
    val id: String
)
