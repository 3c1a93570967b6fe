/*
 * Orders groups newest join time first by comparing the second argument to the first.
 */
package cn.com.jalvimex.im.tencent.tuigroup.viewmodel

import com.tencent.qcloud.tuigroup.bean.GroupInfo

class JoinTimeComparator<T> : Comparator<GroupInfo> {
    override fun compare(o1: GroupInfo, o2: GroupInfo): Int {
        return compareValues(o2.joinTime, o1.joinTime)
    }
}
