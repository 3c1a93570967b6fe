/*
 * Holds int codes for the kinds of recommended user; with source retention the annotation itself
 * is dropped at compile time.
 */
package cn.com.jalvimex.biz.core.recommend.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 推荐用户type
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RecommendUserType {

    int TYPE_FASHION = 1;   // 时尚发布人

    int TYPE_TIANMU = 2;   // 天目发布人

    int TYPE_STUDIO = 3;   // 名记工作室

}
