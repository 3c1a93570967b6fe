/*
 * Int codes for review state; UNKNOWN is negative so it sits apart from the 0 to 2 review steps.
 */
package cn.com.jalvimex.biz.core.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 审核状态（
 * -1表示未知，
 * 0表示审核中，
 * 1表示审核成功，
 * 2表示审核拒绝）
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AuditStatus {
    int UNKNOWN = -1;
    int WAIT_AUDIT = 0;
    int AUDIT_SUCCESS = 1;
    int AUDIT_REJECT = 2;
}
