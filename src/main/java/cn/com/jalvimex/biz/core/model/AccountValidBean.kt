/*
 * Serializable record of four nullable flags for nickname and portrait changes and audits.
 */
package cn.com.jalvimex.biz.core.model

import java.io.Serializable

data class AccountValidBean(
    var nick_name_changed: Boolean?,
    var portrait_changed: Boolean?,
    var nick_name_auditing: Boolean?,
    var portrait_auditing: Boolean?,
) : Serializable
