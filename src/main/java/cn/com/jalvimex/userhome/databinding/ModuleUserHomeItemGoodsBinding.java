/*
 * Wraps the goods item layout, a ConstraintLayout root holding an ImageView, two TextViews and a
 * plain View, in typed fields. The inflate overloads build the tree and pass it to bind. bind
 * searches for the four children in a fixed order and stops at the first one it cannot find.
 */
package cn.com.jalvimex.userhome.databinding;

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

import cn.com.jalvimex.userhome.R;

public final class ModuleUserHomeItemGoodsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivGoods;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvUnit;

    /**
     * Typed as plain View, so the lookup accepts any widget that carries the view_bg id.
     */
    @NonNull
    public final View viewBg;

    /**
     * Private; instances exist only once bind has found all four children.
     */
    private ModuleUserHomeItemGoodsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGoods, @NonNull TextView tvPrice, @NonNull TextView tvUnit, @NonNull View viewBg) {
        this.rootView = rootView;
        this.ivGoods = ivGoods;
        this.tvPrice = tvPrice;
        this.tvUnit = tvUnit;
        this.viewBg = viewBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the inflater has nothing to build layout params from, so the root's own
     * layout attributes from the XML are not turned into layout params.
     */
    @NonNull
    public static ModuleUserHomeItemGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleUserHomeItemGoodsBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_user_home_item_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleUserHomeItemGoodsBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource id for the error message.
        int id;
        // Order matters only for the message. If tv_price and view_bg are both missing, the break
        // after the tv_price lookup ends the block, id stays R.id.tv_price, and view_bg is never
        // searched.
        missingId: {
            id = R.id.iv_goods;
            ImageView ivGoods = ViewBindings.findChildViewById(rootView, id);
            if (ivGoods == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_unit;
            TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }

            id = R.id.view_bg;
            View viewBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; casting the root throws
            // ClassCastException if it is not a ConstraintLayout.
            return new ModuleUserHomeItemGoodsBinding((ConstraintLayout) rootView, ivGoods, tvPrice, tvUnit,
                    viewBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
