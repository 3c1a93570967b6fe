/*
 * ArrayList whose next() returns elements in order from index 0 and wraps to the start after the
 * last.
 */
package zjol.com.cn.list.widget;

import java.util.ArrayList;

/**
 * 用于循环列表
 */
public class CircleList<T> extends ArrayList<T> {

    private int currentIndex = -1;

    public T next() {
        currentIndex++;
        if (currentIndex == size()) {
            currentIndex = 0;
        }
        return get(this.currentIndex);
    }

}
