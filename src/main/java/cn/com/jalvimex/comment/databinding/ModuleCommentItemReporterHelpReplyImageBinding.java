/*
 * Wraps the reply image item layout, a ConstraintLayout root with one required ImageView. inflate
 * builds the layout, optionally adds it to the given parent, and always finishes in bind. bind
 * finds the image or throws, and the result holds two final references.
 */
package cn.com.jalvimex.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.comment.R;

public final class ModuleCommentItemReporterHelpReplyImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView moduleCommentImage;

    @NonNull
    public static ModuleCommentItemReporterHelpReplyImageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ModuleCommentItemReporterHelpReplyImageBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the parent, when given, only supplies layout params; attaching
        // is done below.
        View inflate = layoutInflater.inflate(R.layout.module_comment_item_reporter_help_reply_image, viewGroup, false);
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

    private ModuleCommentItemReporterHelpReplyImageBinding(@NonNull ConstraintLayout constraintLayout,
            @NonNull ImageView imageView) {
        this.rootView = constraintLayout;
        this.moduleCommentImage = imageView;
    }

    @NonNull
    public static ModuleCommentItemReporterHelpReplyImageBinding bind(@NonNull View view) {
        // id is kept in a local so the exception below can name it.
        int id = R.id.module_comment_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            // The root is cast, not looked up, because findChildViewById searches only the view's
            // descendants.
            return new ModuleCommentItemReporterHelpReplyImageBinding((ConstraintLayout) view, imageView);
        }
        // Thrown when the image is absent; the message carries the resource name of the id, not
        // its number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
