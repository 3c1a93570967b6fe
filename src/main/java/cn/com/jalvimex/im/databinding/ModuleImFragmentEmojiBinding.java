/*
 * Gives typed access to the two required children of the module_im_fragment_emoji layout, an
 * ImageView and a RecyclerView under a ConstraintLayout root; inflate builds the tree and bind
 * finds both children by ID, throwing a NullPointerException that names the first ID it cannot
 * find.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;

public final class ModuleImFragmentEmojiBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final RecyclerView rvEmoji;

    @NonNull
    public static ModuleImFragmentEmojiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleImFragmentEmojiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so parent only supplies LayoutParams; with
        // attachToParent true, parent must be non-null since addView is called on it.
        View root = inflater.inflate(R.layout.module_im_fragment_emoji, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ModuleImFragmentEmojiBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivDelete, @NonNull RecyclerView rvEmoji) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.rvEmoji = rvEmoji;
    }

    @NonNull
    public static ModuleImFragmentEmojiBinding bind(@NonNull View rootView) {
        int id;
        // Both lookups sit in one labeled block: a break skips the return and falls through to the
        // error path with id left at the ID that failed, so if iv_delete is missing, rv_emoji is
        // never looked up.
        missingId: {
            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.rv_emoji;
            RecyclerView rvEmoji = ViewBindings.findChildViewById(rootView, id);
            if (rvEmoji == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new ModuleImFragmentEmojiBinding((ConstraintLayout) rootView, ivDelete,
                    rvEmoji);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
