/*
 * Gives typed access to the six required child views of the module_im_fragment_discover_group
 * layout, whose root must be a ConstraintLayout. The inflate overloads build the view tree and
 * pass its root to bind, and bind can also be called directly on a view tree that already exists.
 * bind looks up each child by ID in a fixed order; the first one missing stops the lookup and
 * becomes a NullPointerException naming that ID, so a returned binding always has every field set.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.TouchDownConstraintLayout;
import cn.com.jalvimex.im.R;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

public final class ModuleImFragmentDiscoverGroupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed by its class from the biz core module; a view with ID cl_container of any other class
     * makes bind fail with ClassCastException.
     */
    @NonNull
    public final TouchDownConstraintLayout clContainer;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final CommonLoadPlaceholder loadPlaceholder;

    @NonNull
    public final RecyclerView rvGroup;

    @NonNull
    public final TextView tvCancel;

    /**
     * Without a parent, the root's layout_ attributes produce no LayoutParams and the view is left
     * unattached for the caller to place.
     */
    @NonNull
    public static ModuleImFragmentDiscoverGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleImFragmentDiscoverGroupBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false, so parent only supplies LayoutParams; attaching is done
        // below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.module_im_fragment_discover_group, parent, false);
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

    private ModuleImFragmentDiscoverGroupBinding(@NonNull ConstraintLayout rootView,
            @NonNull TouchDownConstraintLayout clContainer, @NonNull EditText etSearch,
            @NonNull ImageView ivClear, @NonNull CommonLoadPlaceholder loadPlaceholder,
            @NonNull RecyclerView rvGroup, @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.loadPlaceholder = loadPlaceholder;
        this.rvGroup = rvGroup;
        this.tvCancel = tvCancel;
    }

    @NonNull
    public static ModuleImFragmentDiscoverGroupBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it identifies the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.cl_container;
            TouchDownConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.load_placeholder;
            CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (loadPlaceholder == null) {
                break missingId;
            }

            id = R.id.rv_group;
            RecyclerView rvGroup = ViewBindings.findChildViewById(rootView, id);
            if (rvGroup == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the root cast throws ClassCastException
            // for any root that is not a ConstraintLayout.
            return new ModuleImFragmentDiscoverGroupBinding((ConstraintLayout) rootView, clContainer,
                    etSearch, ivClear, loadPlaceholder, rvGroup, tvCancel);
        }
        // With both iv_clear and rv_group absent, the message names iv_clear, the earlier of the
        // two in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
