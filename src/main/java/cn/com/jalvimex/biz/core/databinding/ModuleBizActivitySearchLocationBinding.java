/*
 * Binds the module_biz_activity_search_location layout to public final fields: a FrameLayout root
 * with an EditText, an ImageView, a RecyclerView and a TextView. inflate creates the tree and
 * passes it to bind. bind resolves the four views in order and constructs the holder only if none
 * is missing; otherwise it throws with the missing view's resource name.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizActivitySearchLocationBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final EditText input;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public static ModuleBizActivitySearchLocationBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleBizActivitySearchLocationBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater for layout params only, and attaching is left to the
        // explicit addView. With attach set to false, the inflater returns the inflated root
        // itself rather than the parent, which is the view bind expects.
        View root = inflater.inflate(R.layout.module_biz_activity_search_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the FrameLayout type, so callers can use the root as a FrameLayout without a
        // cast.
        return rootView;
    }

    private ModuleBizActivitySearchLocationBinding(@NonNull FrameLayout rootView,
            @NonNull EditText input, @NonNull ImageView ivClear, @NonNull RecyclerView recycler,
            @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.input = input;
        this.ivClear = ivClear;
        this.recycler = recycler;
        this.tvCancel = tvCancel;
    }

    @NonNull
    public static ModuleBizActivitySearchLocationBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // If input is present but iv_clear is absent, the break leaves id as R.id.iv_clear, and
        // recycler and tv_cancel are not searched.
        missingId: {
            id = R.id.input;
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // The cast requires the root to be a FrameLayout. A different root type throws
            // ClassCastException after the four lookups have passed.
            return new ModuleBizActivitySearchLocationBinding((FrameLayout) rootView, input, ivClear,
                    recycler, tvCancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
