/*
 * Wraps view clicks and adapter item clicks so that a click arriving less than one second after
 * the last accepted click of the same kind is dropped; an accepted click is forwarded to the
 * subclass's onDebouncingClick.
 */
package com.nornezo.cbn.common.utilcode.util;

import android.view.View;

import androidx.annotation.NonNull;

import com.nornezo.library.adapter.base.BaseQuickAdapter;
import com.nornezo.library.adapter.base.listener.OnItemClickListener;

/**
 * Click listeners that drop a second click arriving within the debounce time.
 */
public final class ClickUtils {
    private static final long DEBOUNCING_DEFAULT_VALUE = 1000;

    private ClickUtils() {
    }

    public static abstract class OnDebouncingClickListener implements View.OnClickListener {
        /**
         * Static, so the one-second window is shared by every listener of this type: a click on
         * one button blocks clicks on any other button for that time.
         */
        private static long sLastClick;

        public abstract void onDebouncingClick(View v);

        @Override
        public final void onClick(View v) {
            long now = System.currentTimeMillis();
            // For example, after a click accepted at 5000 ms, a click at 5600 is dropped and one
            // at 6000 passes. If the clock went back (now < sLastClick), the click passes and
            // resets the mark.
            if (now - sLastClick < DEBOUNCING_DEFAULT_VALUE && now >= sLastClick) {
                return;
            }
            sLastClick = now;
            onDebouncingClick(v);
        }
    }

    public static abstract class OnDebouncingItemClickListener implements OnItemClickListener {
        /**
         * Kept apart from the view listener's timestamp, so item clicks and view clicks do not
         * block each other.
         */
        private static long sLastClick;

        public abstract void onDebouncingClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);

        @Override
        public final void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            long now = System.currentTimeMillis();
            if (now - sLastClick < DEBOUNCING_DEFAULT_VALUE && now >= sLastClick) {
                return;
            }
            sLastClick = now;
            onDebouncingClick(adapter, view, position);
        }
    }
}
