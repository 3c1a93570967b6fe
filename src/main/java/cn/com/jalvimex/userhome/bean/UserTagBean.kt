package cn.com.jalvimex.userhome.bean

/**
 * One tag under the user's name on the user home page. [type] is a [UserTagType]: 0 a filled-in
 * tag, 1 a certification with its icon [image_resource], 2 a medal picture at [image_url], 3 the
 * official certification text.
 */
data class UserTagBean(
    var tag: String? = null,
    @UserTagType var type: Int = 0,
    var image_resource: Int = 0,
    var image_url: String? = null
)
