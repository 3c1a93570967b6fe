/*
 * Holds typed references to the views of a row that has left and right images, a title, a subtitle
 * and a divider inside a RelativeLayout root. inflate builds the row from its layout resource,
 * attaches it to the parent only when asked, then calls bind. bind looks up five children by id in
 * a fixed order and keeps the root as rootView. At the first child it cannot find, it throws a
 * NullPointerException naming that id.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class UserViewItemlayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    /**
     * Typed as a plain View, so the layout may use any widget for it.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView subTitleText;

    @NonNull
    public final TextView titleText;

    private UserViewItemlayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView leftImage,
                                      @NonNull ImageView rightImage, @NonNull View divider,
                                      @NonNull TextView subTitleText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.divider = divider;
        this.subTitleText = subTitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserViewItemlayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the row is left unattached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserViewItemlayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.user_view_itemlayout, parent, false);
        // Because inflation never attaches, this is the only place the row joins the parent, and
        // it needs a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserViewItemlayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each lookup first stores its id, so when the block is left early id names the view that
        // was absent; for example, if the divider is missing, id is R.id.divider and the subtitle
        // and title are never looked up.
        missingId: {
            id = R.id.civ_itemLayout_left;
            ImageView leftImage = (ImageView) rootView.findViewById(id);
            if (leftImage == null) {
                break missingId;
            }

            id = R.id.civ_itemLayout_right;
            ImageView rightImage = (ImageView) rootView.findViewById(id);
            if (rightImage == null) {
                break missingId;
            }

            id = R.id.divider;
            // No cast is applied here, so a view of any type with this id satisfies the check.
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.rtv_itemLayout_subTitle;
            TextView subTitleText = (TextView) rootView.findViewById(id);
            if (subTitleText == null) {
                break missingId;
            }

            id = R.id.rtv_itemLayout_title;
            TextView titleText = (TextView) rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all five children are found; a root of
            // another type throws ClassCastException at this point.
            return new UserViewItemlayoutBinding((RelativeLayout) rootView, leftImage, rightImage,
                    divider, subTitleText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
