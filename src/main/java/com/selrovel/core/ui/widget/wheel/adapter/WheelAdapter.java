package com.selrovel.core.ui.widget.wheel.adapter;

import androidx.annotation.Nullable;

/**
 * Wheel adapter interface
 */
public interface WheelAdapter<T> {

    /**
     * 根据索引获取对应的数据
     *
     * @param index 索引
     * @return 内容获取失败的话，返回null
     */
    @Nullable
    T getItem(int index);

    /**
     * 数据项的个数
     *
     * @return 数据项个数
     */
    int getItemsCount();

    /**
     * 根据内容获取对应的索引
     *
     * @param o 内容
     * @return 索引
     */
    int indexOf(T o);
}
