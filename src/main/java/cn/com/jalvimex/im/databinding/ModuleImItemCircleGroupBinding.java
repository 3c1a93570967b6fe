/*
 * Gives typed access to the views of the module_im_item_circle_group layout, whose root is a
 * CardView. Either inflate overload builds the tree and passes its root to bind, which can also be
 * called directly on an already inflated view. bind takes the root itself as the cv field, then
 * looks up eight other required children by ID in a fixed order. The first missing child stops the
 * lookup and becomes a NullPointerException naming its ID, so a returned binding has every field
 * set.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;

import com.tencent.qcloud.tuigroup.ui.view.GroupAvatarView;

public final class ModuleImItemCircleGroupBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Same object as rootView: bind fills both from the root, so getRoot() and cv refer to one
     * CardView.
     */
    @NonNull
    public final CardView cv;

    @NonNull
    public final CardView cvAvatar;

    /**
     * Declared as GroupAvatarView, so a view with ID iv_avatar of any other class makes bind fail
     * with ClassCastException.
     */
    @NonNull
    public final GroupAvatarView ivAvatar;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvIntroduction;

    @NonNull
    public final TextView tvJoin;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final View viewFooter;

    @NonNull
    public static ModuleImItemCircleGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleImItemCircleGroupBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so parent only supplies LayoutParams; with attachToParent
        // true, parent must be non-null since addView is called on it.
        View root = inflater.inflate(R.layout.module_im_item_circle_group, parent, false);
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

    private ModuleImItemCircleGroupBinding(@NonNull CardView rootView, @NonNull CardView cv,
            @NonNull CardView cvAvatar, @NonNull GroupAvatarView ivAvatar, @NonNull ImageView ivBg,
            @NonNull TextView tvCount, @NonNull TextView tvIntroduction, @NonNull TextView tvJoin,
            @NonNull TextView tvName, @NonNull View viewFooter) {
        this.rootView = rootView;
        this.cv = cv;
        this.cvAvatar = cvAvatar;
        this.ivAvatar = ivAvatar;
        this.ivBg = ivBg;
        this.tvCount = tvCount;
        this.tvIntroduction = tvIntroduction;
        this.tvJoin = tvJoin;
        this.tvName = tvName;
        this.viewFooter = viewFooter;
    }

    @NonNull
    public static ModuleImItemCircleGroupBinding bind(@NonNull View rootView) {
        // The root is cast rather than looked up because findChildViewById searches only below the
        // root and would not find it; a root that is not a CardView throws ClassCastException
        // here, before any child is checked.
        CardView cv = (CardView) rootView;

        // Set before each lookup so that, after a break, it holds the ID of the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.cv_avatar;
            CardView cvAvatar = ViewBindings.findChildViewById(rootView, id);
            if (cvAvatar == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            GroupAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_introduction;
            TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
            if (tvIntroduction == null) {
                break missingId;
            }

            id = R.id.tv_join;
            TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
            if (tvJoin == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.view_footer;
            View viewFooter = ViewBindings.findChildViewById(rootView, id);
            if (viewFooter == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the root goes in twice, as rootView
            // and again as cv.
            return new ModuleImItemCircleGroupBinding((CardView) rootView, cv, cvAvatar, ivAvatar,
                    ivBg, tvCount, tvIntroduction, tvJoin, tvName, viewFooter);
        }
        // If tv_count and view_footer are both missing, the message names tv_count, the earlier of
        // the two in lookup order, in the full package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
