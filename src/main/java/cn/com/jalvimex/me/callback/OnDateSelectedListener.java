/*
 * Declares a single-method callback that receives the chosen Date.
 */
package cn.com.jalvimex.me.callback;

import java.util.Date;

/**
 * 选中时间回调接口定义
 */
public interface OnDateSelectedListener {

    void onDateSelected(Date date);
}
