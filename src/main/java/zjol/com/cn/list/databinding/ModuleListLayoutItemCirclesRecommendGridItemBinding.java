/*
 * Wraps the circles recommend grid item layout, whose root is a ConstraintLayout holding an
 * ImageFilterView header image and introduction and title text views. Both inflate overloads build
 * the view tree and pass its root to bind. bind looks up the three children by id and either
 * returns a binding holding them or throws, naming the first absent id.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.list.R;

public final class ModuleListLayoutItemCirclesRecommendGridItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageFilterView ivCircleHeader;

    @NonNull
    public final TextView tvCircleIntroduce;

    @NonNull
    public final TextView tvCircleTitle;

    private ModuleListLayoutItemCirclesRecommendGridItemBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageFilterView ivCircleHeader,
        @NonNull TextView tvCircleIntroduce,
        @NonNull TextView tvCircleTitle
    ) {
        this.rootView = rootView;
        this.ivCircleHeader = ivCircleHeader;
        this.tvCircleIntroduce = tvCircleIntroduce;
        this.tvCircleTitle = tvCircleTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleListLayoutItemCirclesRecommendGridItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Passing parent with attachToRoot false lets the inflater use the parent to build layout
        // params for the root, while leaving attachment to the caller.
        View root = inflater.inflate(
            R.layout.module_list_layout_item_circles_recommend_grid_item,
            parent,
            false
        );
        // parent may be null only when attachToParent is false; with true and a null parent,
        // addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return ModuleListLayoutItemCirclesRecommendGridItemBinding.bind(root);
    }

    @NonNull
    public static ModuleListLayoutItemCirclesRecommendGridItemBinding inflate(
        @NonNull LayoutInflater inflater
    ) {
        // Inflates with no parent and no attaching, leaving the root detached for the caller to
        // place.
        return ModuleListLayoutItemCirclesRecommendGridItemBinding.inflate(
            inflater,
            null,
            false
        );
    }

    @NonNull
    public static ModuleListLayoutItemCirclesRecommendGridItemBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks out with id still holding the missing view's id; all three views
        // must be present to reach the return.
        missingId: {
            id = R.id.ivCircleHeader;
            ImageFilterView ivCircleHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivCircleHeader == null) {
                break missingId;
            }

            id = R.id.tvCircleIntroduce;
            TextView tvCircleIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (tvCircleIntroduce == null) {
                break missingId;
            }

            id = R.id.tvCircleTitle;
            TextView tvCircleTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCircleTitle == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // fails here with a ClassCastException.
            return new ModuleListLayoutItemCirclesRecommendGridItemBinding(
                (ConstraintLayout) rootView,
                ivCircleHeader,
                tvCircleIntroduce,
                tvCircleTitle
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
