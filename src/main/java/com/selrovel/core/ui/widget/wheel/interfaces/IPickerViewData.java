package com.selrovel.core.ui.widget.wheel.interfaces;

/**
 * 自定义选项的Bean需要实现此接口，重写{@link #getPickerViewText()}
 */
public interface IPickerViewData {
    /**
     * PickerView默认显示该Item的字符串内容
     */
    String getPickerViewText();
}
