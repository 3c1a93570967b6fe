/*
 * Wraps the official cert tag layout, a ConstraintLayout root holding an icon ImageView and a
 * TextView. Inflating builds the tree and passes it to bind. bind finds iv_icon, then tv_tag, and
 * either returns the binding or throws with the first absent id.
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

public final class ModuleUserHomeItemOfficialCertTagBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvTag;

    private ModuleUserHomeItemOfficialCertTagBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleUserHomeItemOfficialCertTagBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches in one step. parent only informs the layout params, and the root is
     * added afterwards when attachToParent is true, which then requires parent to be non-null.
     */
    @NonNull
    public static ModuleUserHomeItemOfficialCertTagBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_user_home_item_official_cert_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleUserHomeItemOfficialCertTagBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource id for the error message.
        int id;
        // If iv_icon exists but tv_tag does not, id is R.id.tv_tag at the break, and the exception
        // names tv_tag's resource.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            return new ModuleUserHomeItemOfficialCertTagBinding((ConstraintLayout) rootView, ivIcon,
                    tvTag);
        }
        // Runs only after a break; getResourceName turns the int id into its package-qualified
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
