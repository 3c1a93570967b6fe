/*
 * Checks a queue of capacity 2. Putting a, b, a gives [b, a], because a repeat moves to the tail.
 * Putting c then evicts the oldest, b, leaving [a, c] of size 2.
 */
package cn.com.jalvimex.biz.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LimitQueueTest {

    @Test
    public void evictsTheOldestAndMovesARepeatToTheTail() {
        LimitQueue<String> q = new LimitQueue<>(2);
        q.put("a");
        q.put("b");
        q.put("a");
        assertEquals("b", q.get(0));
        q.put("c");
        assertFalse(q.contains("b"));
        assertTrue(q.contains("a"));
        assertEquals("c", q.get(1));
        assertEquals(2, q.size());
    }
}
