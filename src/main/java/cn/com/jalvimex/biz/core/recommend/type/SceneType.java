/*
 * Holds int codes for what the feed recommends: users, content or both. With source retention the
 * annotation is dropped at compile time.
 */
package cn.com.jalvimex.biz.core.recommend.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 推荐流Type分类
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SceneType {

    int TYPE_USER = 1; // 推荐用户

    int TYPE_CONTENT = 2; // 推荐内容

    int TYPE_USER_CONTENT = 3; // 推荐用户和内容
}
