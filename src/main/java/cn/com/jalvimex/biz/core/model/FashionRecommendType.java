/*
 * Source-only annotation holding two int constants for recommendation types.
 */
package cn.com.jalvimex.biz.core.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FashionRecommendType {
    int TYPE_NORMAL = 0;
    int TYPE_HS = 1;
}
