/*
 * Binds one service list entry, a ConstraintLayout holding a picture and a name label. Either
 * inflate overload produces the entry's own root and passes it to bind. bind looks up the picture,
 * then the name, and returns a binding holding both plus the root, or throws naming the first ID
 * it could not find.
 */
package zjol.com.cn.news.databinding;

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

import zjol.com.cn.news.R;

/**
 * Holds references to the views declared in the corresponding XML layout resource,
 * providing direct access and an inflate method to instantiate it.
 */
public final class ModuleNewsLayoutSecondFloorServiceItemBinding implements ViewBinding {
    /**
     * This is the view passed to bind, cast to ConstraintLayout once both children are found.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivPic;

    @NonNull
    public final TextView tvName;

    /**
     * Inflates with no parent, so the entry has no container layout params and stays unattached.
     */
    @NonNull
    public static ModuleNewsLayoutSecondFloorServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleNewsLayoutSecondFloorServiceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the entry itself is returned and bound. parent, when
        // given, only supplies layout params.
        View root = inflater.inflate(R.layout.module_news_layout_second_floor_service_item, parent, false);
        // A true attachToParent requires a non-null parent, or addView throws a
        // NullPointerException.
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

    private ModuleNewsLayoutSecondFloorServiceItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivPic, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivPic = ivPic;
        this.tvName = tvName;
    }

    @NonNull
    public static ModuleNewsLayoutSecondFloorServiceItemBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still set to the ID just searched. If both views are
        // missing, only iv_pic is reported, because it is searched first.
        missingId: {
            id = R.id.iv_pic;
            ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with a ClassCastException after
            // both lookups have succeeded.
            return new ModuleNewsLayoutSecondFloorServiceItemBinding((ConstraintLayout) rootView, ivPic, tvName);
        }
        // Resolves the numeric ID to its resource name so the exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
