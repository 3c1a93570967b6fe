/*
 * Binds the module_comment_item_emoji layout, whose root is a single TextView that also serves as
 * the emoji text view. The inflate overloads create the view and pass it to bind, which checks it
 * for null and stores the same object both as the root and as moduleCommentEmojiText.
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

public final class ModuleCommentItemEmojiBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * The same object as the root, so setting text or style here changes the view that getRoot
     * returns.
     */
    @NonNull
    public final TextView moduleCommentEmojiText;

    private ModuleCommentItemEmojiBinding(@NonNull TextView rootView,
            @NonNull TextView moduleCommentEmojiText) {
        this.rootView = rootView;
        this.moduleCommentEmojiText = moduleCommentEmojiText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleCommentItemEmojiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleCommentItemEmojiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to create layout parameters; whether the view is added to it is
        // decided separately by attachToParent.
        View root = inflater.inflate(R.layout.module_comment_item_emoji, parent, false);
        if (attachToParent) {
            // With attachToParent true and parent null, this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleCommentItemEmojiBinding bind(@NonNull View rootView) {
        // The NonNull annotation is not checked at runtime, so this test is what reports a null
        // argument, with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No lookup by id is done; the root must itself be a TextView, or this cast throws
        // ClassCastException.
        TextView moduleCommentEmojiText = (TextView) rootView;

        return new ModuleCommentItemEmojiBinding((TextView) rootView, moduleCommentEmojiText);
    }
}
