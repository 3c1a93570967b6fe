/*
 * Holds typed references to the views of an item that has an image, a text and a tip inside a
 * RelativeLayout root. inflate builds the item from its layout resource, attaches it to the parent
 * only when asked, then calls bind. bind takes the root itself as contentLayout and looks up three
 * children by id. At the first child it cannot find, it throws a NullPointerException naming that
 * id.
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

public final class UserViewGraphTextItemlayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final ImageView graphicImage;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView tipText;

    private UserViewGraphTextItemlayoutBinding(@NonNull RelativeLayout rootView,
                                               @NonNull RelativeLayout contentLayout, @NonNull ImageView graphicImage,
                                               @NonNull TextView textView, @NonNull TextView tipText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.graphicImage = graphicImage;
        this.textView = textView;
        this.tipText = tipText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserViewGraphTextItemlayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither given parent layout params nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserViewGraphTextItemlayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so root is the item view itself and not the parent; a true
        // attachToParent with a null parent fails in addView.
        View root = inflater.inflate(R.layout.user_view_graph_text_itemlayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserViewGraphTextItemlayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // contentLayout is the root cast to RelativeLayout, not a lookup, so it can never be
            // missing; a root of another type throws ClassCastException before any child is
            // searched. contentLayout and getRoot therefore return the same object.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            // As in the other bindings, id is set before each lookup so that a break carries the
            // missing view's id; for example, a missing tv_tip leaves id as R.id.tv_tip.
            id = R.id.iv_graphic;
            ImageView graphicImage = (ImageView) rootView.findViewById(id);
            if (graphicImage == null) {
                break missingId;
            }

            id = R.id.tv_text;
            TextView textView = (TextView) rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tipText = (TextView) rootView.findViewById(id);
            if (tipText == null) {
                break missingId;
            }

            return new UserViewGraphTextItemlayoutBinding((RelativeLayout) rootView, contentLayout,
                    graphicImage, textView, tipText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is built from the resource name of the last id tried, which is the one that
        // was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
