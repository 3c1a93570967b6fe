/*
 * Holds one static, package-visible AtomicLong that starts at zero and can be shared across
 * threads as a sequence counter.
 */
package cn.com.jalvimex.biz.core.model;

import java.util.concurrent.atomic.AtomicLong;

import org.jetbrains.annotations.NotNull;

public final class UiStateKt {

    @NotNull
    static final AtomicLong mUiStateSequence = new AtomicLong(0);
}
