/*
 * Holds typed references to the views of the module_im_activity_user_detail layout, whose root
 * must be a ConstraintLayout. Either inflate overload builds the view tree and passes its root to
 * bind, which finds thirteen required children by ID in a fixed order and hands them to the
 * private constructor. The first child that cannot be found ends the lookup with a
 * NullPointerException naming its ID, so a returned binding never has an unset field.
 */
package cn.com.jalvimex.im.databinding;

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

import cn.com.jalvimex.biz.core.ui.widget.SwitchView;
import cn.com.jalvimex.im.R;

import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleImActivityUserDetailBinding implements ViewBinding {
    /**
     * Private and reached through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View dividerBlacklist;

    @NonNull
    public final View dividerDisturb;

    @NonNull
    public final View dividerFooter;

    @NonNull
    public final View dividerUser;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final SwitchView svBlacklist;

    @NonNull
    public final SwitchView svDisturb;

    @NonNull
    public final CommonToolbar toolBar;

    @NonNull
    public final TextView tvBlacklist;

    @NonNull
    public final TextView tvChat;

    @NonNull
    public final TextView tvDisturb;

    @NonNull
    public final TextView tvHomepage;

    @NonNull
    public final TextView tvNickname;

    /**
     * Inflates with no parent, so the root's layout_ attributes produce no LayoutParams and the
     * view is left unattached for the caller to place.
     */
    @NonNull
    public static ModuleImActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies LayoutParams to the inflater, which is always told not to attach; when
     * attachToParent is true, parent must be non-null because addView is called on it directly.
     */
    @NonNull
    public static ModuleImActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_im_activity_user_detail, parent, false);
        if (attachToParent) {
            // Added before bind runs, so if a required child is missing the exception comes after
            // the root is already in parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Private so instances come only from bind, after every argument has been found.
     */
    private ModuleImActivityUserDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull View dividerBlacklist, @NonNull View dividerDisturb, @NonNull View dividerFooter,
            @NonNull View dividerUser, @NonNull ImageView ivAvatar, @NonNull SwitchView svBlacklist,
            @NonNull SwitchView svDisturb, @NonNull CommonToolbar toolBar,
            @NonNull TextView tvBlacklist, @NonNull TextView tvChat, @NonNull TextView tvDisturb,
            @NonNull TextView tvHomepage, @NonNull TextView tvNickname) {
        this.rootView = rootView;
        this.dividerBlacklist = dividerBlacklist;
        this.dividerDisturb = dividerDisturb;
        this.dividerFooter = dividerFooter;
        this.dividerUser = dividerUser;
        this.ivAvatar = ivAvatar;
        this.svBlacklist = svBlacklist;
        this.svDisturb = svDisturb;
        this.toolBar = toolBar;
        this.tvBlacklist = tvBlacklist;
        this.tvChat = tvChat;
        this.tvDisturb = tvDisturb;
        this.tvHomepage = tvHomepage;
        this.tvNickname = tvNickname;
    }

    @NonNull
    public static ModuleImActivityUserDetailBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it still holds the ID that was not found.
        int id;
        missingId: {
            id = R.id.divider_blacklist;
            // findChildViewById searches below rootView, not rootView itself, and its result is
            // cast to the declared type, so a view with this ID but another class throws
            // ClassCastException rather than breaking out.
            View dividerBlacklist = ViewBindings.findChildViewById(rootView, id);
            if (dividerBlacklist == null) {
                break missingId;
            }

            id = R.id.divider_disturb;
            View dividerDisturb = ViewBindings.findChildViewById(rootView, id);
            if (dividerDisturb == null) {
                break missingId;
            }

            id = R.id.divider_footer;
            View dividerFooter = ViewBindings.findChildViewById(rootView, id);
            if (dividerFooter == null) {
                break missingId;
            }

            id = R.id.divider_user;
            View dividerUser = ViewBindings.findChildViewById(rootView, id);
            if (dividerUser == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.sv_blacklist;
            SwitchView svBlacklist = ViewBindings.findChildViewById(rootView, id);
            if (svBlacklist == null) {
                break missingId;
            }

            id = R.id.sv_disturb;
            SwitchView svDisturb = ViewBindings.findChildViewById(rootView, id);
            if (svDisturb == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.tv_blacklist;
            TextView tvBlacklist = ViewBindings.findChildViewById(rootView, id);
            if (tvBlacklist == null) {
                break missingId;
            }

            id = R.id.tv_chat;
            TextView tvChat = ViewBindings.findChildViewById(rootView, id);
            if (tvChat == null) {
                break missingId;
            }

            id = R.id.tv_disturb;
            TextView tvDisturb = ViewBindings.findChildViewById(rootView, id);
            if (tvDisturb == null) {
                break missingId;
            }

            id = R.id.tv_homepage;
            TextView tvHomepage = ViewBindings.findChildViewById(rootView, id);
            if (tvHomepage == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded; the root cast throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new ModuleImActivityUserDetailBinding((ConstraintLayout) rootView,
                    dividerBlacklist, dividerDisturb, dividerFooter, dividerUser, ivAvatar,
                    svBlacklist, svDisturb, toolBar, tvBlacklist, tvChat, tvDisturb, tvHomepage,
                    tvNickname);
        }
        // Because lookups run in order, only the first missing ID is reported: with tv_chat and
        // tv_nickname both absent, the message names tv_chat. getResourceName gives the full
        // package:type/entry form of the ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
