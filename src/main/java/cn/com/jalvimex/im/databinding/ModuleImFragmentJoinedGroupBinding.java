/*
 * Gives typed access to the load placeholder and group RecyclerView of the
 * module_im_fragment_joined_group layout, whose root must be a ConstraintLayout; inflate builds
 * the tree and passes its root to bind, which finds both children by ID and throws a
 * NullPointerException naming the first missing one.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

public final class ModuleImFragmentJoinedGroupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonLoadPlaceholder loadPlaceholder;

    @NonNull
    public final RecyclerView rvGroup;

    @NonNull
    public static ModuleImFragmentJoinedGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the root's layout_ attributes become no LayoutParams and the
        // caller must attach the view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleImFragmentJoinedGroupBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent only supplies LayoutParams, and must be non-null
        // when attachToParent is true since addView is called on it.
        View root = inflater.inflate(R.layout.module_im_fragment_joined_group, parent, false);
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

    private ModuleImFragmentJoinedGroupBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull RecyclerView rvGroup) {
        this.rootView = rootView;
        this.loadPlaceholder = loadPlaceholder;
        this.rvGroup = rvGroup;
    }

    @NonNull
    public static ModuleImFragmentJoinedGroupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups search only below this root, so sharing the load_placeholder ID with other
            // layouts does not mix up their views.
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

            return new ModuleImFragmentJoinedGroupBinding((ConstraintLayout) rootView,
                    loadPlaceholder, rvGroup);
        }
        // If load_placeholder is missing, rv_group is never checked and the message names
        // load_placeholder, so only the first absent ID shows.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
