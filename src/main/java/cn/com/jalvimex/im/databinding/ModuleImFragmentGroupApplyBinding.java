/*
 * Gives typed access to the load placeholder and RecyclerView of the
 * module_im_fragment_group_apply layout, whose root must be a ConstraintLayout; inflate builds the
 * view tree and hands its root to bind, which finds both children by ID and throws a
 * NullPointerException naming the first one it cannot find.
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

public final class ModuleImFragmentGroupApplyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonLoadPlaceholder loadPlaceholder;

    @NonNull
    public final RecyclerView rvApply;

    /**
     * With no parent, the root's layout_ attributes yield no LayoutParams and the view stays
     * unattached until the caller places it.
     */
    @NonNull
    public static ModuleImFragmentGroupApplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleImFragmentGroupApplyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached so parent only supplies LayoutParams; attachToParent true
        // requires a non-null parent because addView is called on it.
        View root = inflater.inflate(R.layout.module_im_fragment_group_apply, parent, false);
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

    private ModuleImFragmentGroupApplyBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull RecyclerView rvApply) {
        this.rootView = rootView;
        this.loadPlaceholder = loadPlaceholder;
        this.rvApply = rvApply;
    }

    @NonNull
    public static ModuleImFragmentGroupApplyBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it still names the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.load_placeholder;
            CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (loadPlaceholder == null) {
                break missingId;
            }

            id = R.id.rv_apply;
            RecyclerView rvApply = ViewBindings.findChildViewById(rootView, id);
            if (rvApply == null) {
                break missingId;
            }

            // Runs only after both children were found; the cast throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new ModuleImFragmentGroupApplyBinding((ConstraintLayout) rootView,
                    loadPlaceholder, rvApply);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
