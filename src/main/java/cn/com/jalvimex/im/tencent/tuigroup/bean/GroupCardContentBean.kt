/*
 * Carries a group card's avatar, name, member count, URL and expiry time as one Java-serializable
 * value.
 */
package cn.com.jalvimex.im.tencent.tuigroup.bean

import java.io.Serializable

/***
 *
群卡片data标签类
 *
 */
data class GroupCardContentBean (

    var groupAvatar:String? = null,
    var groupName:String? = null,
    var groupMemberCount:Int? = 0,
    var url:String? = null,
    var expired_time:Long? = 0//过期时间
):Serializable{
    companion object{
        /**
         * Fixed version ID for Java serialization of this class.
         */
        private const val serialVersionUID:Long = 3435570942618025421
    }
}
