/*
 * Int codes for a trend-list recommendation type, TYPE_NORMAL 0 and TYPE_HS 1; with SOURCE
 * retention the annotation is dropped after compilation.
 */
package cn.com.jalvimex.biz.core.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/****************************************潮流榜 START************************************************/
@Retention(RetentionPolicy.SOURCE)
public @interface FashionRecommendType {
    int TYPE_NORMAL = 0;
    int TYPE_HS = 1;
}
/****************************************潮流榜 END************************************************/
