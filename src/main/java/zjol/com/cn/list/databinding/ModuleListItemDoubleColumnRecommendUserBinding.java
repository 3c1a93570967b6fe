/*
 * Wraps a list-item layout whose root is a ConstraintLayout holding a banner, its indicator
 * layout, a title TextView and an indicator View. inflate builds the view tree and passes it to
 * bind. bind looks up each of the four children by ID and stores them in final fields. A binding
 * is built only when all four are present; otherwise bind throws before construction, so callers
 * never receive a partly filled binding.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obribex.view.banner.BannerIndicatorLayout;
import com.obribex.view.banner.BannerView;

import zjol.com.cn.list.R;

public final class ModuleListItemDoubleColumnRecommendUserBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BannerView bannerView;

    @NonNull
    public final BannerIndicatorLayout indicatorView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewIndicator;

    @NonNull
    public static ModuleListItemDoubleColumnRecommendUserBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent, so the root gets default layout parameters rather than ones worked out
        // for a container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ModuleListItemDoubleColumnRecommendUserBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given, so the parent only
        // supplies layout parameters. Adding happens below, which means bind always receives the
        // layout's own root and not the parent.
        View inflate = layoutInflater.inflate(R.layout.module_list_item_double_column_recommend_user, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ModuleListItemDoubleColumnRecommendUserBinding(@NonNull ConstraintLayout constraintLayout, @NonNull BannerView bannerView2, @NonNull BannerIndicatorLayout bannerIndicatorLayout, @NonNull TextView textView, @NonNull View view) {
        this.rootView = constraintLayout;
        this.bannerView = bannerView2;
        this.indicatorView = bannerIndicatorLayout;
        this.tvTitle = textView;
        this.viewIndicator = view;
    }

    @NonNull
    public static ModuleListItemDoubleColumnRecommendUserBinding bind(@NonNull View view) {
        View findChildViewById;
        // id is reassigned before each lookup, so when the chain fails it still holds the first ID
        // that was not found.
        int id = R.id.banner_view;
        BannerView bannerView2 = (BannerView) ViewBindings.findChildViewById(view, id);
        if (bannerView2 != null) {
            id = R.id.indicator_view;
            BannerIndicatorLayout bannerIndicatorLayout = (BannerIndicatorLayout) ViewBindings.findChildViewById(view, id);
            if (bannerIndicatorLayout != null) {
                id = R.id.tv_title;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                // The assignment to id sits inside the condition. If textView is null, the &&
                // short-circuits and id stays tv_title. Otherwise id becomes view_indicator before
                // that lookup, so the error below names whichever view was missing.
                if (textView != null && (findChildViewById = ViewBindings.findChildViewById(view, (id = R.id.view_indicator))) != null) {
                    return new ModuleListItemDoubleColumnRecommendUserBinding((ConstraintLayout) view, bannerView2, bannerIndicatorLayout, textView, findChildViewById);
                }
            }
        }
        // Reached on the first missing view. getResourceName turns the int ID into its resource
        // name, so a missing indicator layout produces a message ending in indicator_view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
