package com.core.network.callback;

/**
 * {@link Callback} that is also told when its request starts and when it has ended, whatever the
 * result.
 *
 * @param <T> type of the parsed data
 */
public interface ExpandCallback<T> extends Callback<T> {

    void onBefore();

    void onAfter();
}
