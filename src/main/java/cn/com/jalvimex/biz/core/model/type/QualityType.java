/*
 * Int codes for a post's standing in the square: none 0, active 1, quality 2.
 */
package cn.com.jalvimex.biz.core.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 說說-廣場點有狀態
 */
@Retention(RetentionPolicy.SOURCE)
public @interface QualityType {
    int NONE = 0;
    int ACTIVE = 1;
    int QUALITY = 2;
}
