/*
 * Binds the module_comment_hint_item layout, whose root is a TextView that doubles as the hint
 * text view. The inflate overloads create the view and pass it to bind, which checks for null and
 * stores the same object both as the root and as tvHint.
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

public final class ModuleCommentHintItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * tvHint and the root are one object, so setting text through either reference changes the
     * same view.
     */
    @NonNull
    public final TextView tvHint;

    private ModuleCommentHintItemBinding(@NonNull TextView rootView, @NonNull TextView tvHint) {
        this.rootView = rootView;
        this.tvHint = tvHint;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleCommentHintItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleCommentHintItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters; the optional addView below is the sole
        // point where the view joins the parent.
        View root = inflater.inflate(R.layout.module_comment_hint_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleCommentHintItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // There is no child lookup by id; the root itself is the hint view, so a root of another
        // type fails this cast.
        TextView tvHint = (TextView) rootView;

        return new ModuleCommentHintItemBinding((TextView) rootView, tvHint);
    }
}
