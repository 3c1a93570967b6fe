/*
 * A SOURCE-retained annotation listing three int style codes, 0 to 2; nothing enforces them at
 * runtime.
 */
package cn.com.jalvimex.biz.core.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ErrorBackStyle {
    int TYPE_NONE = 0;
    int TYPE_DARK = 1;
    int TYPE_LIGHT = 2;
}
