/*
 * Wraps the inflated loading_progress_bar layout, whose root is a RelativeLayout, as a ViewBinding
 * with no child view fields. Callers either go through one of the two inflate overloads, which
 * both end in bind, or hand an existing root view straight to bind.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.im.R;

/**
 * View Binding类，用于loading_progress_bar.xml
 */
public final class LoadingProgressBarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private LoadingProgressBarBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingProgressBarBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build LayoutParams that match it.
        // Attaching is left to the explicit addView below, so the view is never added twice.
        View root = inflater.inflate(R.layout.loading_progress_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingProgressBarBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LoadingProgressBarBinding((RelativeLayout) rootView);
    }
}
