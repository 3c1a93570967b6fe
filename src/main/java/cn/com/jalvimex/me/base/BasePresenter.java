/*
 * Declares a presenter contract with a variadic start call and a detach call.
 */
package cn.com.jalvimex.me.base;

public interface BasePresenter {

    void start(Object... args);

    void detach();
}
