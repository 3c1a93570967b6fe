/*
 * Binds a matrix category item layout to a text view and an indicator view held under a
 * ConstraintLayout root. inflate creates the item and passes its root to bind. bind finds both
 * children by id and builds the instance through the private constructor. A missing id makes bind
 * throw with that resource's name, so both fields are non-null in any binding returned.
 */
package zjol.com.cn.fashion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.fashion.R;

public final class ModuleFashionLayoutItemMatrixCategoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView moduleTianmuTvCategory;

    @NonNull
    public final View moduleTianmuViewIndicator;

    @NonNull
    public static ModuleFashionLayoutItemMatrixCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleFashionLayoutItemMatrixCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; attach is false so the new root comes back
        // for bind.
        View root = inflater.inflate(R.layout.module_fashion_layout_item_matrix_category, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true; attaching happens after
            // inflation.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ModuleFashionLayoutItemMatrixCategoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView moduleTianmuTvCategory, @NonNull View moduleTianmuViewIndicator) {
        this.rootView = rootView;
        this.moduleTianmuTvCategory = moduleTianmuTvCategory;
        this.moduleTianmuViewIndicator = moduleTianmuViewIndicator;
    }

    @NonNull
    public static ModuleFashionLayoutItemMatrixCategoryBinding bind(@NonNull View rootView) {
        int id;
        // Only two lookups run. If the text view is absent, id stays at module_tianmu_tv_category
        // and the indicator is never searched.
        missingId: {
            id = R.id.module_tianmu_tv_category;
            TextView moduleTianmuTvCategory = ViewBindings.findChildViewById(rootView, id);
            if (moduleTianmuTvCategory == null) {
                break missingId;
            }

            id = R.id.module_tianmu_view_indicator;
            // Typed as plain View, so any view class under this id is accepted.
            View moduleTianmuViewIndicator = ViewBindings.findChildViewById(rootView, id);
            if (moduleTianmuViewIndicator == null) {
                break missingId;
            }

            return new ModuleFashionLayoutItemMatrixCategoryBinding((ConstraintLayout) rootView,
                    moduleTianmuTvCategory, moduleTianmuViewIndicator);
        }
        // Reached only through a break, where id holds the missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
