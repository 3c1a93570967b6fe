/*
 * Load-state constants, from idle through error, plus a setter that implementers use to receive
 * the state; HeaderRefresh compares these values numerically.
 */
package com.obribex.adapter.page;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface LoadMore {

    int STATE_IDLE = 0;
    int STATE_LOADING = 1;
    int STATE_END = 2;
    int STATE_ERROR = 3;

    void setState(int state);

    @Retention(RetentionPolicy.SOURCE)
    @interface StateMode {

    }
}
