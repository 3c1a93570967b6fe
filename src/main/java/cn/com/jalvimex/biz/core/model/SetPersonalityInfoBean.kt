/*
 * Serializable pair of an optional UploadFileBean and an optional UpdateUserInfoBean, both null by
 * default.
 */
package cn.com.jalvimex.biz.core.model

import cn.com.jalvimex.biz.core.model.user.UpdateUserInfoBean
import java.io.Serializable

data class SetPersonalityInfoBean(
    var upload_avatar: UploadFileBean? = null,
    var update_nickname: UpdateUserInfoBean? = null
) : Serializable
