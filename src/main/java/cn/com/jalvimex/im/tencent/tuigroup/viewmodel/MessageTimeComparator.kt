/*
 * Orders groups by last message timestamp, most recent first, by passing o2 before o1.
 */
package cn.com.jalvimex.im.tencent.tuigroup.viewmodel

import com.tencent.qcloud.tuigroup.bean.GroupInfo

class MessageTimeComparator<T> : Comparator<GroupInfo> {
    override fun compare(o1: GroupInfo, o2: GroupInfo): Int {
        return compareValues(o2.lastMessageTimestamp, o1.lastMessageTimestamp)
    }
}
