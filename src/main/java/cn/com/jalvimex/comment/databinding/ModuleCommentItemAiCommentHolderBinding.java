/*
 * Binds the module_comment_item_ai_comment_holder layout, a LinearLayout root that holds two
 * required TextViews, one for comment content and one for style. bind looks up each child by id in
 * a fixed order inside a labeled block. It returns the binding only if both are found; otherwise
 * it throws with the resource name of the first id that was missing.
 */
package cn.com.jalvimex.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.comment.R;

public final class ModuleCommentItemAiCommentHolderBinding implements ViewBinding {
    /**
     * The root is kept private and reached through getRoot, while the two child views are public
     * final fields.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView moduleCommentAiCommentContent;

    @NonNull
    public final TextView moduleCommentAiCommentStyle;

    private ModuleCommentItemAiCommentHolderBinding(@NonNull LinearLayout rootView,
            @NonNull TextView moduleCommentAiCommentContent,
            @NonNull TextView moduleCommentAiCommentStyle) {
        this.rootView = rootView;
        this.moduleCommentAiCommentContent = moduleCommentAiCommentContent;
        this.moduleCommentAiCommentStyle = moduleCommentAiCommentStyle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleCommentItemAiCommentHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleCommentItemAiCommentHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout parameters here; attaching, if requested, is done after
        // inflation, and the view then goes through the same bind checks.
        View root = inflater.inflate(R.layout.module_comment_item_ai_comment_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleCommentItemAiCommentHolderBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so the code after the labeled block can name
        // whichever view was missing.
        int id;
        // Each break skips the return and falls through to the throw below, so the binding is
        // built only when every lookup succeeds.
        missingId: {
            id = R.id.module_comment_ai_comment_content;
            // findChildViewById searches the root's children, not the root itself, and returns
            // null when nothing carries this id.
            TextView moduleCommentAiCommentContent = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentAiCommentContent == null) {
                break missingId;
            }

            // Lookup order decides the error text: if both views are missing, the content id is
            // reported, because the first break happens before this line.
            id = R.id.module_comment_ai_comment_style;
            TextView moduleCommentAiCommentStyle = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentAiCommentStyle == null) {
                break missingId;
            }

            // The cast to LinearLayout is done only after both children were found, so a root of
            // the wrong type surfaces as ClassCastException rather than a missing-view error.
            return new ModuleCommentItemAiCommentHolderBinding((LinearLayout) rootView,
                    moduleCommentAiCommentContent, moduleCommentAiCommentStyle);
        }
        // getResourceName turns the numeric id into its "package:type/entry" name, making the
        // message readable; it is thrown as a NullPointerException, so callers must catch that
        // type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
