/*
 * Orders groups ascending by the rank that their id maps to.
 */
package cn.com.jalvimex.im.tencent.tuigroup.viewmodel

import com.tencent.qcloud.tuigroup.bean.GroupInfo

 class GroupSortOrderComparator<T>(private val map: Map<String?, Int?>) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Missing or null ranks become Int.MAX_VALUE, so with a=1 and b=3 the ids c, b, a sort as
        // a, b, c.
        val order1 = map[(o1 as GroupInfo).id] ?: Int.MAX_VALUE
        val order2 = map[(o2 as GroupInfo).id] ?: Int.MAX_VALUE
        return order1.compareTo(order2)
    }
}
