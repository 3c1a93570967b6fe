/*
 * Binds the module_biz_activity_item_kingkong layout to public final fields: a LinearLayout root
 * with one ImageView and one TextView. inflate creates the view tree and hands it to bind. bind
 * resolves the picture first and the text second, so when both are absent the error names the
 * picture's ID.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizActivityItemKingkongBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView moduleMeKingKongPic;

    @NonNull
    public final TextView moduleMeKingKongText;

    @NonNull
    public static ModuleBizActivityItemKingkongBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleBizActivityItemKingkongBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root the parent's layout
        // params, while the addView below decides attachment. This lets one path serve both
        // detached and attached use.
        View root = inflater.inflate(R.layout.module_biz_activity_item_kingkong, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private ModuleBizActivityItemKingkongBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView moduleMeKingKongPic, @NonNull TextView moduleMeKingKongText) {
        this.rootView = rootView;
        this.moduleMeKingKongPic = moduleMeKingKongPic;
        this.moduleMeKingKongText = moduleMeKingKongText;
    }

    @NonNull
    public static ModuleBizActivityItemKingkongBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labeled block lets any failed lookup jump straight to the error code with id still
        // holding the ID that was not found. Reaching the return means both views exist.
        missingId: {
            id = R.id.module_me_king_kong_pic;
            ImageView moduleMeKingKongPic = ViewBindings.findChildViewById(rootView, id);
            if (moduleMeKingKongPic == null) {
                break missingId;
            }

            id = R.id.module_me_king_kong_text;
            TextView moduleMeKingKongText = ViewBindings.findChildViewById(rootView, id);
            if (moduleMeKingKongText == null) {
                break missingId;
            }

            // The cast assumes the root passed to bind is a LinearLayout. A root of another type
            // throws ClassCastException here, after both lookups have succeeded.
            return new ModuleBizActivityItemKingkongBinding((LinearLayout) rootView,
                    moduleMeKingKongPic, moduleMeKingKongText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
