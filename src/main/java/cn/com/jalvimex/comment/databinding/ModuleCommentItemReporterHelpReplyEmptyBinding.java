/*
 * Wraps the root of the empty reply item layout, which has no child views the code needs, so the
 * holder keeps only the root ConstraintLayout. The inflate overloads build that layout and pass it
 * to bind.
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

public final class ModuleCommentItemReporterHelpReplyEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public static ModuleCommentItemReporterHelpReplyEmptyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ModuleCommentItemReporterHelpReplyEmptyBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps attaching under the explicit control of attachToParent below.
        View inflate = layoutInflater.inflate(R.layout.module_comment_item_reporter_help_reply_empty, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ModuleCommentItemReporterHelpReplyEmptyBinding(@NonNull ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    @NonNull
    public static ModuleCommentItemReporterHelpReplyEmptyBinding bind(@NonNull View view) {
        // With no children to look up, the only check is on the root itself. A null view throws a
        // NullPointerException whose message is rootView, and a view that is not a
        // ConstraintLayout fails the cast.
        if (view != null) {
            return new ModuleCommentItemReporterHelpReplyEmptyBinding((ConstraintLayout) view);
        }
        throw new NullPointerException("rootView");
    }
}
