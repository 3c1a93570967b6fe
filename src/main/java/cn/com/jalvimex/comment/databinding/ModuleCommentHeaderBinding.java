/*
 * Binds the module_comment_header layout, whose root is a single TextView with no child views to
 * look up. The inflate overloads create the view and pass it to bind, which only checks it for
 * null and casts it.
 */
package cn.com.jalvimex.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.comment.R;

public final class ModuleCommentHeaderBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ModuleCommentHeaderBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleCommentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately from inflation, so the parent here serves only to produce
        // layout parameters for the root.
        View root = inflater.inflate(R.layout.module_comment_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleCommentHeaderBinding bind(@NonNull View rootView) {
        // The NonNull annotation is not enforced at runtime, so this explicit check is what turns
        // a null argument into an exception naming rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // bind accepts any View, but anything other than a TextView fails this cast with
        // ClassCastException.
        return new ModuleCommentHeaderBinding((TextView) rootView);
    }
}
