/*
 * Binds one recommend-dialog circle item layout to fields for a logo image, a selection image and
 * two text views. inflate creates the item and passes its root to bind. bind finds the four views
 * by id, casts the root to ConstraintLayout and builds the instance through the private
 * constructor. Any absent id makes bind throw instead of returning a partly filled binding.
 */
package zjol.com.cn.fashion.databinding;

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

import zjol.com.cn.fashion.R;

public final class ModuleFashionItemRecommendDialogCirclesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final TextView tvIntroduction;

    @NonNull
    public final TextView tvName;

    @NonNull
    public static ModuleFashionItemRecommendDialogCirclesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleFashionItemRecommendDialogCirclesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflater returns the item's own root, which bind needs. The
        // parent, when given, only shapes the layout params.
        View root = inflater.inflate(R.layout.module_fashion_item_recommend_dialog_circles, parent, false);
        if (attachToParent) {
            // Adds the root to parent manually, which needs a non-null parent whenever
            // attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ModuleFashionItemRecommendDialogCirclesBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivLogo, @NonNull ImageView ivSelect,
            @NonNull TextView tvIntroduction, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.ivSelect = ivSelect;
        this.tvIntroduction = tvIntroduction;
        this.tvName = tvName;
    }

    @NonNull
    public static ModuleFashionItemRecommendDialogCirclesBinding bind(@NonNull View rootView) {
        int id;
        // Checks run logo, select, introduction, name. Because id is set before each lookup, a
        // break leaves it at the first failure; for example, a layout missing iv_select and
        // tv_name reports iv_select.
        missingId: {
            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.iv_select;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.tv_introduction;
            TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
            if (tvIntroduction == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // All four views were found by this point, so the constructor receives only non-null
            // values. The root must be a ConstraintLayout.
            return new ModuleFashionItemRecommendDialogCirclesBinding((ConstraintLayout) rootView,
                    ivLogo, ivSelect, tvIntroduction, tvName);
        }
        // Runs only after a break, naming the resource held in id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
