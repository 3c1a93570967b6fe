package cn.com.jalvimex.im.tencent.tuigroup.viewmodel

import com.tencent.qcloud.tuigroup.bean.GroupInfo

 class GroupSortOrderComparator<T>(private val map: Map<String?, Int?>) : Comparator<T> {
    override fun compare(o: T, o1: T): Int {
        // Ids absent from the map sort last; elements that are not GroupInfo throw.
        val p1 = map[(o as GroupInfo).id] ?: Int.MAX_VALUE
        val p2 = map[(o1 as GroupInfo).id] ?: Int.MAX_VALUE
        return p1.compareTo(p2)
    }
}
