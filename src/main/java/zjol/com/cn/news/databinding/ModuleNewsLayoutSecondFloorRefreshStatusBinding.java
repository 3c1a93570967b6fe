/*
 * Binds the second-floor refresh status layout, which is inflated directly into a container the
 * caller supplies; that container then serves as the binding's root. inflate adds the layout's
 * views to parent and binds parent. bind looks up eight views in a fixed order: the second-floor
 * image and label, a loading logo, a mask container, a status label, and background, footer and
 * mask views. A binding is returned only when all eight are found; otherwise the name of the first
 * missing ID is thrown.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.LoadingLogoView;

import zjol.com.cn.news.R;

/**
 * Holds references to the views declared in the corresponding XML layout resource,
 * providing direct access and an inflate method to instantiate it.
 */
public final class ModuleNewsLayoutSecondFloorRefreshStatusBinding implements ViewBinding {
    /**
     * A plain View, because this is the container the views were inflated into, not a view defined
     * by the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivSecondFloor;

    @NonNull
    public final LoadingLogoView loadingView;

    @NonNull
    public final ConstraintLayout maskContainer;

    @NonNull
    public final TextView tvSecondFloor;

    @NonNull
    public final TextView tvStatus;

    /**
     * viewBg, viewFooter and viewMask are held as plain Views, so only View methods are available
     * on them without a cast.
     */
    @NonNull
    public final View viewBg;

    @NonNull
    public final View viewFooter;

    @NonNull
    public final View viewMask;

    /**
     * Only a parent-taking inflate exists, because the views are added under parent rather than
     * under a root of their own.
     */
    @NonNull
    public static ModuleNewsLayoutSecondFloorRefreshStatusBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent with the message "parent" before inflating, since the annotation
        // does not prevent a null at runtime.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, so the layout's views become children of
        // parent.
        inflater.inflate(R.layout.module_news_layout_second_floor_refresh_status, parent);
        // Binding parent means the search covers all of its descendants. An existing child of
        // parent that uses one of these IDs, such as tv_status, can be found instead of the newly
        // inflated view.
        return bind(parent);
    }

    @NonNull
    public static ModuleNewsLayoutSecondFloorRefreshStatusBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id holding the ID just searched. The eight lookups
        // run in order, so if mask_container and view_footer are both missing, only mask_container
        // is reported.
        missingId: {
            id = R.id.iv_second_floor;
            ImageView ivSecondFloor = ViewBindings.findChildViewById(rootView, id);
            if (ivSecondFloor == null) {
                break missingId;
            }

            id = R.id.loading_view;
            LoadingLogoView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.mask_container;
            ConstraintLayout maskContainer = ViewBindings.findChildViewById(rootView, id);
            if (maskContainer == null) {
                break missingId;
            }

            id = R.id.tv_second_floor;
            TextView tvSecondFloor = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondFloor == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.view_bg;
            View viewBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            id = R.id.view_footer;
            View viewFooter = ViewBindings.findChildViewById(rootView, id);
            if (viewFooter == null) {
                break missingId;
            }

            id = R.id.view_mask;
            View viewMask = ViewBindings.findChildViewById(rootView, id);
            if (viewMask == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded, so every field of the binding is
            // non-null.
            return new ModuleNewsLayoutSecondFloorRefreshStatusBinding(rootView, ivSecondFloor, loadingView,
                    maskContainer, tvSecondFloor, tvStatus, viewBg, viewFooter, viewMask);
        }
        // Resolves the failed numeric ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Private, so instances exist only through bind and its all-or-nothing lookups.
     */
    private ModuleNewsLayoutSecondFloorRefreshStatusBinding(@NonNull View rootView, @NonNull ImageView ivSecondFloor,
            @NonNull LoadingLogoView loadingView, @NonNull ConstraintLayout maskContainer,
            @NonNull TextView tvSecondFloor, @NonNull TextView tvStatus, @NonNull View viewBg,
            @NonNull View viewFooter, @NonNull View viewMask) {
        this.rootView = rootView;
        this.ivSecondFloor = ivSecondFloor;
        this.loadingView = loadingView;
        this.maskContainer = maskContainer;
        this.tvSecondFloor = tvSecondFloor;
        this.tvStatus = tvStatus;
        this.viewBg = viewBg;
        this.viewFooter = viewFooter;
        this.viewMask = viewMask;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
