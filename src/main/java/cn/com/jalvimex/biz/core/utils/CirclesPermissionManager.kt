/*
 * Lazily created singleton that stores the logged-in user's circle permissions and checks board
 * access. initPermission clears the list, then, for a logged-in user, starts a
 * CirclePermissionTask whose success callback stores the non-null entries. Until that callback
 * runs, permissionList stays null. hasBoardPermission reads only the bean it is given, not
 * permissionList.
 */
package cn.com.jalvimex.biz.core.utils

import cn.com.jalvimex.biz.core.model.CirclePermissionBean
import cn.com.jalvimex.biz.core.model.CirclePermissionListBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.CirclePermissionTask

import kotlin.LazyThreadSafetyMode

class CirclesPermissionManager {
    companion object {
        @JvmStatic
        val instance: CirclesPermissionManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CirclesPermissionManager()
        }
    }

    var permissionList: List<CirclePermissionBean>? = null

    // board_ids "-1" grants every board; otherwise it is a comma-separated id list
    fun hasBoardPermission(boardId: Long? = 0, circlePermissionBean: CirclePermissionBean?): Boolean {
        // Non-empty codes are also required. For example, board_ids "3,7" with boardId 7 matches
        // "7" and returns true, while the default boardId 0 is compared as "0".
        return (!(circlePermissionBean == null
                || circlePermissionBean.board_ids.isNullOrEmpty()
                || circlePermissionBean.codes.isNullOrEmpty()))
                && (((circlePermissionBean.board_ids == "-1")
                || (circlePermissionBean.board_ids!!.split(",").contains(boardId.toString()))))
    }

    fun initPermission() {
        // Cleared first so a logged-out user, or a request that never succeeds, leaves no stale
        // permissions.
        permissionList = null
        if (!UserBiz.get().isLoginUser) {
            return
        }
        CirclePermissionTask(object : APIExpandCallback<CirclePermissionListBean>() {
            override fun onSuccess(data: CirclePermissionListBean?) {
                // Null data leaves the list null, and null entries are dropped.
                permissionList = data?.list?.filterNotNull()
            }
        }).cacheAge(Int.MAX_VALUE).exe()
    }
}
