package cn.com.jalvimex.im.holder

import android.view.ViewGroup
import android.widget.TextView
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.MessageManager
import cn.com.jalvimex.im.R
import com.obribex.adapter.page.PageItem
import com.selrovel.core.utils.ClickTracker

/**
 * Head of the message list: the unread counts of likes, comments, new fans and mentions, each
 * opening the interaction notices, and the button that marks everything read.
 */
class MessageHeader(parent: ViewGroup, onMarkAllRead: () -> Unit) :
    PageItem(parent, R.layout.module_im_layout_message_header) {

    private val likeUnread: TextView = findViewById(R.id.tv_like_unread)
    private val commentUnread: TextView = findViewById(R.id.tv_comment_unread)
    private val fansUnread: TextView = findViewById(R.id.tv_fans_unread)
    private val mentionUnread: TextView = findViewById(R.id.tv_mention_unread)

    init {
        findViewById<TextView>(R.id.tv_mark_all_read).setOnClickListener {
            if (ClickTracker.isFastClick()) return@setOnClickListener
            onMarkAllRead()
        }
        listOf(R.id.ll_like, R.id.ll_comment, R.id.ll_fans, R.id.ll_mention).forEach { id ->
            findViewById<ViewGroup>(id).setOnClickListener {
                if (ClickTracker.isFastClick()) return@setOnClickListener
                Nav.with(it.context).to(it.context.getString(R.string.router_path_user_message_notification))
            }
        }
        updateUnreadBadges()
    }

    /** Shows each category's unread count from MessageManager; a zero hides its badge. */
    fun updateUnreadBadges() {
        val manager = MessageManager.getInstance()
        showCount(likeUnread, manager.unreadLikeCount)
        showCount(commentUnread, manager.unreadCommentCount)
        showCount(fansUnread, manager.unreadFollowCount)
        showCount(mentionUnread, manager.unreadMentionCount)
    }

    private fun showCount(badge: TextView, count: Long) {
        badge.visibility = if (count > 0) android.view.View.VISIBLE else android.view.View.GONE
        badge.text = if (count > 99) "99+" else count.toString()
    }
}
