/*
 * Keeps at most size distinct elements in insertion order and evicts the oldest when full. The
 * deque keeps the order and the set answers lookups, and every method locks the instance so both
 * stay in step. Null elements are ignored.
 */
package cn.com.jalvimex.biz.core.utils

/**
 * 线程安全的限制队列，重复数据不会重复加入
 **/
class LimitQueue<E>(private val size: Int) {
    init {
        if (size <= 0) {
            throw IllegalArgumentException("size must be greater than 0")
        }
    }

    private val deque: ArrayDeque<E> = ArrayDeque(size)
    private val set: HashSet<E> = HashSet(size)

    @Synchronized
    fun clear() {
        deque.clear()
        set.clear()
    }

    @Synchronized
    fun contains(e: E?): Boolean {
        if (e == null) {
            return false
        }
        return set.contains(e)
    }

    @Synchronized
    operator fun get(index: Int): E? {
        // Index 0 is the oldest element, and an index out of range gives null.
        return deque.elementAtOrNull(index)
    }

    @Synchronized
    fun put(e: E?) {
        if (e == null) {
            return
        }
        // With size 2 and [a,b], put(a) moves a to the end giving [b,a], and then put(c) evicts b
        // giving [a,c].
        if (set.contains(e)) {
            deque.remove(e)
            set.remove(e)
        } else {
            if (deque.size >= size) {
                val first = deque.removeFirst()
                set.remove(first)
            }
        }
        deque.addLast(e)
        set.add(e)
    }

    @Synchronized
    fun size(): Int {
        return set.size
    }

}
