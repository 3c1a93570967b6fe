/*
 * Wraps the inflated module_comment_guide_ai_comment layout as a ViewBinding that exposes only its
 * root, which must be a ConstraintLayout. Both inflate overloads and direct binding of an existing
 * view end in bind, which checks the view for null and casts it.
 */
package cn.com.jalvimex.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.comment.R;

public final class ModuleCommentGuideAiCommentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ModuleCommentGuideAiCommentBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleCommentGuideAiCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater has nothing to build layout parameters from, so the
        // root's own layout_ attributes are dropped until a later container assigns parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleCommentGuideAiCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout parameters here; attaching is a separate step
        // below so that both cases reach bind the same way.
        View root = inflater.inflate(R.layout.module_comment_guide_ai_comment, parent, false);
        if (attachToParent) {
            // If attachToParent is true while parent is null, this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleCommentGuideAiCommentBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ConstraintLayout throws ClassCastException here.
        return new ModuleCommentGuideAiCommentBinding((ConstraintLayout) rootView);
    }
}
