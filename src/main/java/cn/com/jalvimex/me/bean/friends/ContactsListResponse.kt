/*
 * Serializable response holding a nullable list of UserInfoBean entries and a has_more flag
 * defaulting to false.
 */
package cn.com.jalvimex.me.bean.friends

import cn.com.jalvimex.biz.core.model.UserInfoBean
import java.io.Serializable

data class ContactsListResponse(
    var list: List<UserInfoBean>? = null,
    var has_more: Boolean? = false
) : Serializable {
    companion object {

        private const val serialVersionUID = -2886120868841090572L
    }
}
