/*
 * Binds the views of the module_biz_activity_huashu layout to typed fields: a ConstraintLayout
 * root holding a FragmentContainerView and a CommonToolbar. Both inflate overloads end in bind.
 * bind looks up each required child by ID and builds the holder only when both views are found. If
 * a view is missing, it throws a NullPointerException naming the first missing ID, so every
 * returned instance has non-null fields.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleBizActivityHuashuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FragmentContainerView content;

    @NonNull
    public final CommonToolbar toolBar;

    @NonNull
    public static ModuleBizActivityHuashuBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no parent-derived layout params and
        // stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleBizActivityHuashuBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater only so it can build matching layout params.
        // Attaching is left false here and done by hand below.
        View root = inflater.inflate(R.layout.module_biz_activity_huashu, parent, false);
        // A true flag with a null parent would fail at addView, so attaching requires a non-null
        // parent.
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

    private ModuleBizActivityHuashuBinding(@NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView content, @NonNull CommonToolbar toolBar) {
        this.rootView = rootView;
        this.content = content;
        this.toolBar = toolBar;
    }

    @NonNull
    public static ModuleBizActivityHuashuBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.content;
            FragmentContainerView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            return new ModuleBizActivityHuashuBinding((ConstraintLayout) rootView, content, toolBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
