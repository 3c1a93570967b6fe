/*
 * Binds the service card, whose CardView root holds a container, a logo, a service list and a more
 * label. The inflate overloads create the card either detached or attached to a parent, then pass
 * its root to bind. bind finds the container, logo, list and label by ID, and exposes the root a
 * second time as cvContainer. It throws with the first missing ID's resource name when any lookup
 * fails.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.news.R;

/**
 * Holds references to the views declared in the corresponding XML layout resource,
 * providing direct access and an inflate method to instantiate it.
 */
public final class ModuleNewsLayoutSecondFloorServiceBinding implements ViewBinding {
    /**
     * Holds the same object as cvContainer, since both are taken from the view passed to bind.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ConstraintLayout clContainer;

    /**
     * Not looked up by ID, so it never triggers the missing-view exception.
     */
    @NonNull
    public final CardView cvContainer;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final RecyclerView rvService;

    @NonNull
    public final TextView tvMore;

    /**
     * Inflates without a parent, so the card has no container layout params and is returned
     * unattached.
     */
    @NonNull
    public static ModuleNewsLayoutSecondFloorServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleNewsLayoutSecondFloorServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that bind receives the card and not the parent. A given
        // parent still supplies layout params for the card.
        View root = inflater.inflate(R.layout.module_news_layout_second_floor_service, parent, false);
        // A true attachToParent requires a non-null parent, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    private ModuleNewsLayoutSecondFloorServiceBinding(@NonNull CardView rootView,
            @NonNull ConstraintLayout clContainer, @NonNull CardView cvContainer, @NonNull ImageView ivLogo,
            @NonNull RecyclerView rvService, @NonNull TextView tvMore) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.cvContainer = cvContainer;
        this.ivLogo = ivLogo;
        this.rvService = rvService;
        this.tvMore = tvMore;
    }

    @NonNull
    public static ModuleNewsLayoutSecondFloorServiceBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id holding the ID just searched. The order cl_container,
        // iv_logo, rv_service, tv_more decides which ID is reported when several are absent.
        missingId: {
            // The root is cast only after this lookup succeeds. A non-CardView root that contains
            // cl_container therefore fails with a ClassCastException rather than the missing-view
            // message.
            id = R.id.cl_container;
            ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            // The root view itself is the card container
            CardView cvContainer = (CardView) rootView;

            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.rv_service;
            RecyclerView rvService = ViewBindings.findChildViewById(rootView, id);
            if (rvService == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            // The cast root fills both the root and cvContainer, so getRoot() and cvContainer
            // refer to the same view.
            return new ModuleNewsLayoutSecondFloorServiceBinding((CardView) rootView, clContainer, cvContainer, ivLogo,
                    rvService, tvMore);
        }
        // Turns the failed numeric ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
