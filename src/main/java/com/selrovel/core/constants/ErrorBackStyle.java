/*
 * Restricts error-page behaviour values to the five ints 0 through 4 through IntDef. With SOURCE
 * retention the annotation is gone after compilation, so lint checks it at build time and nothing
 * rejects other ints at runtime.
 */
package com.selrovel.core.constants;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 通用出错返回类型
 */
@IntDef({
        ErrorBackStyle.ERROR_BACK_DEFAULT,
        ErrorBackStyle.ERROR_BACK_FINISH,
        ErrorBackStyle.ERROR_BACK_RETRY,
        ErrorBackStyle.ERROR_BACK_HOME,
        ErrorBackStyle.ERROR_BACK_CLOSE
})
@Retention(RetentionPolicy.SOURCE)
public @interface ErrorBackStyle {
    /**
     * 默认处理方式,无
     */
    int ERROR_BACK_DEFAULT = 0;
    /**
     * 出错页退出当前页
     */
    int ERROR_BACK_FINISH = 1;
    /**
     * 出错页重试
     */
    int ERROR_BACK_RETRY = 2;

    /**
     * 出错页返回首页
     */
    int ERROR_BACK_HOME = 3;
    /**
     * 出错页关闭当前页
     */
    int ERROR_BACK_CLOSE = 4;
}
