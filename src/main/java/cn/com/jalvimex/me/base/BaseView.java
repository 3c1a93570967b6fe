package cn.com.jalvimex.me.base;

/**
 * T is the data type this view receives through display.
 */
public interface BaseView<T> {

    /**
     * 显示数据
     *
     * @param t 数据
     */
    void display(T t);
}
