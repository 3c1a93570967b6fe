/*
 * Binds the topic fragment layout to typed fields for its load placeholder, list and divider.
 * inflate builds the layout and hands the new root to bind. bind finds the three views by id,
 * casts the root to ConstraintLayout and passes everything to the private constructor. Since bind
 * throws as soon as an id is absent, every public field of an instance is non-null.
 */
package zjol.com.cn.fashion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

import zjol.com.cn.fashion.R;

public final class ModuleFashionFragmentTopicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonLoadPlaceholder loadPlaceholder;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final View viewDivider;

    @NonNull
    public static ModuleFashionFragmentTopicBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleFashionFragmentTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets matching layout params, with attach set to
        // false. With attach true the inflater would return the parent instead of the new root,
        // and bind needs the root itself, so attaching is done by hand below.
        View root = inflater.inflate(R.layout.module_fashion_fragment_topic, parent, false);
        if (attachToParent) {
            // Calls addView on parent, so parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ModuleFashionFragmentTopicBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull RecyclerView recycler,
            @NonNull View viewDivider) {
        this.rootView = rootView;
        this.loadPlaceholder = loadPlaceholder;
        this.recycler = recycler;
        this.viewDivider = viewDivider;
    }

    @NonNull
    public static ModuleFashionFragmentTopicBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores id before its lookup, so a break leaves id at the first view not found.
        // For example, with the recycler absent, id holds R.id.recycler and the exception below
        // names that resource. The lookups search rootView's descendants, not rootView itself.
        missingId: {
            id = R.id.load_placeholder;
            CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (loadPlaceholder == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // Requires the layout's root view to be a ConstraintLayout, or the cast throws.
            return new ModuleFashionFragmentTopicBinding((ConstraintLayout) rootView, loadPlaceholder,
                    recycler, viewDivider);
        }
        // getResourceName turns the int id into its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
