/*
 * Wraps the works-list fragment layout, a ConstraintLayout root with a CommonLoadPlaceholder and a
 * RecyclerView, in typed fields. Both inflate overloads end in bind, which finds each required
 * child and then either builds the binding or throws, so any instance it returns holds both views.
 */
package cn.com.jalvimex.userhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.userhome.R;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

public final class ModuleUserHomeFragmentUserWorksBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonLoadPlaceholder loadPlaceholder;

    @NonNull
    public final RecyclerView recycler;

    /**
     * Private, so bind is the only way in, and it calls this only after every lookup has returned
     * a view.
     */
    private ModuleUserHomeFragmentUserWorksBinding(@NonNull ConstraintLayout rootView, @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.loadPlaceholder = loadPlaceholder;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleUserHomeFragmentUserWorksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets parent but attachToParent is passed as false, so parent only supplies
     * layout params. Adding happens afterwards, which means attachToParent true needs a non-null
     * parent.
     */
    @NonNull
    public static ModuleUserHomeFragmentUserWorksBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_user_home_fragment_user_works, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleUserHomeFragmentUserWorksBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource id for the error message.
        int id;
        // The labelled block gives every failed lookup the same exit. With load_placeholder
        // present and recycler absent, the second check breaks out with id equal to R.id.recycler.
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

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new ModuleUserHomeFragmentUserWorksBinding((ConstraintLayout) rootView, loadPlaceholder,
                    recycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
