/*
 * Keeps at most one in-progress comment, stored as JSON under the preference key
 * "comment_lately_editing", which is read back, overwritten or cleared through one lazily created
 * shared instance.
 */
package cn.com.jalvimex.comment.utils

import cn.com.jalvimex.comment.model.LatelyComment
import com.selrovel.core.db.SPHelper
import com.selrovel.core.utils.JsonUtils

/**
 * @see LatelyCommentUtils 最近一条评论存储类
 */
class LatelyCommentUtils {

    fun getLatelyComment(): LatelyComment? {
        val json = SPHelper.getInstance().getString("comment_lately_editing", "")
        // A missing key, an empty string or JSON that fails to parse all return null.
        if (!json.isNullOrEmpty()) {
            try {
                return JsonUtils.parseObject(json, LatelyComment::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    fun saveLatelyComment(latelyComment: LatelyComment) {
        SPHelper.getInstance().put("comment_lately_editing", JsonUtils.toJson(latelyComment))
    }

    fun clearEditingIfMatches(id: String?, parentId: String?) {
        val comment = getLatelyComment()
        // With nothing readable stored, a call with a null id and a null parentId still matches
        // and removes the key.
        if (comment?.id == id && comment?.parentId == parentId) {
            SPHelper.getInstance().remove("comment_lately_editing")
        }
    }


    companion object {

        /**
         * SYNCHRONIZED means concurrent first calls still create only one instance.
         */
        private val instanceLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createInstance() }

        @JvmStatic
        fun getInstance() = instanceLazy

        private fun createInstance() = LatelyCommentUtils()
    }

}
