/*
 * Single-method contract through which a received broadcast Intent is handed to the implementer.
 */
package cn.com.jalvimex.biz.core.web;

import android.content.Intent;

public interface BizCoreInterface {
    public void jsCallBack(Intent intent);
}
