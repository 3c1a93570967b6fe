/*
 * Int codes for a comment's state; deletion is a third value beside the two review states.
 */
package cn.com.jalvimex.biz.core.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CommentStatus {
    int AUDITING = 0;    //审核中
    int PASSED = 1;      //审核通过
    int DELETED = 2;     //已删除
}
