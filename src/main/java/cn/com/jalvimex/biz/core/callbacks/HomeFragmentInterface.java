/*
 * Single query reporting whether the second floor is open.
 */
package cn.com.jalvimex.biz.core.callbacks;

public interface HomeFragmentInterface {

    boolean isSecondFloorOpen();
}
