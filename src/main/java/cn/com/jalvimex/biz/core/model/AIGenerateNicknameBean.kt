/*
 * Serializable wrapper holding one nullable nickname string, null by default.
 */
package cn.com.jalvimex.biz.core.model

import java.io.Serializable

class AIGenerateNicknameBean(var nick_name: String? = null) :
    Serializable {
    companion object {
        private const val serialVersionUID = 7446588064127681704L
    }

}
