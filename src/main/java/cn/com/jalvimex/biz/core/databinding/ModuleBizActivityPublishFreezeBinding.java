/*
 * Binds the module_biz_activity_publish_freeze layout to public final fields: a ConstraintLayout
 * root with a toolbar, a title image and four TextViews. inflate builds the tree and delegates to
 * bind, and bind can also be called on a tree inflated elsewhere. bind looks up the six children
 * one at a time and constructs the holder only when all are present. Otherwise it throws with the
 * name of the first ID that failed.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleBizActivityPublishFreezeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnIKnow;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final CommonToolbar toolBar;

    @NonNull
    public final TextView tvAppeal;

    @NonNull
    public final TextView tvFreezeTip;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public static ModuleBizActivityPublishFreezeBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleBizActivityPublishFreezeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but with attach set to false lets the root take the parent's
        // layout params, while the flag below controls attachment.
        View root = inflater.inflate(R.layout.module_biz_activity_publish_freeze, parent, false);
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

    private ModuleBizActivityPublishFreezeBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnIKnow, @NonNull ImageView ivTitle, @NonNull CommonToolbar toolBar,
            @NonNull TextView tvAppeal, @NonNull TextView tvFreezeTip, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnIKnow = btnIKnow;
        this.ivTitle = ivTitle;
        this.toolBar = toolBar;
        this.tvAppeal = tvAppeal;
        this.tvFreezeTip = tvFreezeTip;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ModuleBizActivityPublishFreezeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookup order is btnIKnow, ivTitle, tool_bar, tvAppeal, tvFreezeTip, tvTitle. If tvAppeal
        // is missing, the first three succeed, the break leaves id as R.id.tvAppeal, and the two
        // views after it are never looked up.
        missingId: {
            id = R.id.btnIKnow;
            TextView btnIKnow = ViewBindings.findChildViewById(rootView, id);
            if (btnIKnow == null) {
                break missingId;
            }

            id = R.id.ivTitle;
            ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            // tool_bar is also the ID used for the toolbar in the huashu and report layouts, and
            // the error message names only the ID, not the layout being bound.
            id = R.id.tool_bar;
            CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.tvAppeal;
            TextView tvAppeal = ViewBindings.findChildViewById(rootView, id);
            if (tvAppeal == null) {
                break missingId;
            }

            id = R.id.tvFreezeTip;
            TextView tvFreezeTip = ViewBindings.findChildViewById(rootView, id);
            if (tvFreezeTip == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes a ConstraintLayout root. Binding a tree whose root has another type
            // throws ClassCastException here, after every lookup has passed.
            return new ModuleBizActivityPublishFreezeBinding((ConstraintLayout) rootView, btnIKnow,
                    ivTitle, toolBar, tvAppeal, tvFreezeTip, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
