/*
 * Connects the edit-profile layout to typed fields for its twenty-three required views. inflate
 * creates the tree from R.layout.module_me_activity_edit_profile, optionally adds it to a parent,
 * then calls bind. bind searches below the root for each ID in turn and throws when one is absent;
 * otherwise it passes every view to the private constructor. After construction the object only
 * exposes the stored references, with getRoot returning the top ConstraintLayout.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.widget.ItemLayout;

import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleMeActivityEditProfileBinding implements ViewBinding {
    /**
     * The top ConstraintLayout. moduleMeEditAvatar is also a ConstraintLayout, but it is found by
     * searching below the root, so it is always a different view from this one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnFemale;

    @NonNull
    public final TextView btnMale;

    @NonNull
    public final TextView btnSecret;

    @NonNull
    public final ItemLayout constellation;

    @NonNull
    public final ItemLayout invite;

    @NonNull
    public final ImageView ivAiCamera;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivCamera;

    @NonNull
    public final LinearLayout llFeatureContainer;

    @NonNull
    public final ItemLayout location;

    @NonNull
    public final ItemLayout moduleMeChaoId;

    @NonNull
    public final ItemLayout moduleMeDesc;

    @NonNull
    public final ConstraintLayout moduleMeEditAvatar;

    @NonNull
    public final ItemLayout moduleMeNickname;

    @NonNull
    public final ItemLayout moduleMeReceiveAddress;

    @NonNull
    public final RelativeLayout rlQrcode;

    @NonNull
    public final RelativeLayout rlSexy;

    @NonNull
    public final ItemLayout school;

    @NonNull
    public final ItemLayout score;

    @NonNull
    public final CommonToolbar toolBar;

    @NonNull
    public final ItemLayout workBackground;

    /**
     * Twenty-four positional arguments, ten of them ItemLayout and five ImageView. An order
     * mismatch with bind's call still compiles, so the two lists must be edited together.
     */
    private ModuleMeActivityEditProfileBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnFemale, @NonNull TextView btnMale, @NonNull TextView btnSecret,
            @NonNull ItemLayout constellation, @NonNull ItemLayout invite,
            @NonNull ImageView ivAiCamera, @NonNull ImageView ivArrow, @NonNull ImageView ivAvatar,
            @NonNull ImageView ivBg, @NonNull ImageView ivCamera,
            @NonNull LinearLayout llFeatureContainer, @NonNull ItemLayout location,
            @NonNull ItemLayout moduleMeChaoId, @NonNull ItemLayout moduleMeDesc,
            @NonNull ConstraintLayout moduleMeEditAvatar, @NonNull ItemLayout moduleMeNickname,
            @NonNull ItemLayout moduleMeReceiveAddress, @NonNull RelativeLayout rlQrcode,
            @NonNull RelativeLayout rlSexy, @NonNull ItemLayout school, @NonNull ItemLayout score,
            @NonNull CommonToolbar toolBar, @NonNull ItemLayout workBackground) {
        this.rootView = rootView;
        this.btnFemale = btnFemale;
        this.btnMale = btnMale;
        this.btnSecret = btnSecret;
        this.constellation = constellation;
        this.invite = invite;
        this.ivAiCamera = ivAiCamera;
        this.ivArrow = ivArrow;
        this.ivAvatar = ivAvatar;
        this.ivBg = ivBg;
        this.ivCamera = ivCamera;
        this.llFeatureContainer = llFeatureContainer;
        this.location = location;
        this.moduleMeChaoId = moduleMeChaoId;
        this.moduleMeDesc = moduleMeDesc;
        this.moduleMeEditAvatar = moduleMeEditAvatar;
        this.moduleMeNickname = moduleMeNickname;
        this.moduleMeReceiveAddress = moduleMeReceiveAddress;
        this.rlQrcode = rlQrcode;
        this.rlSexy = rlSexy;
        this.school = school;
        this.score = score;
        this.toolBar = toolBar;
        this.workBackground = workBackground;
    }

    /**
     * The covariant return type lets callers use ConstraintLayout methods without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleMeActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent, so the root's layout_ attributes have no
        // parent to be resolved against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleMeActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout's own root, which bind casts to
        // ConstraintLayout. The parent argument still lets the inflater create matching layout
        // params.
        View root = inflater.inflate(R.layout.module_me_activity_edit_profile, parent, false);
        // Adding the view here instead of through the inflater needs a non-null parent whenever
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleMeActivityEditProfileBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // id changes just before every search, so when a break happens it still holds the failing
        // ID. Searches run in alphabetical ID order. For example, if iv_avatar and tool_bar are
        // both absent, the seven views from btn_female through iv_arrow are found, iv_avatar
        // breaks out, and tool_bar is never checked.
        missingId: {
            id = R.id.btn_female;
            // The generic lookup casts to the declared type here. A view carrying this ID but of
            // another class raises ClassCastException, not the missing-view error.
            TextView btnFemale = ViewBindings.findChildViewById(rootView, id);
            if (btnFemale == null) {
                break missingId;
            }

            id = R.id.btn_male;
            TextView btnMale = ViewBindings.findChildViewById(rootView, id);
            if (btnMale == null) {
                break missingId;
            }

            id = R.id.btn_secret;
            TextView btnSecret = ViewBindings.findChildViewById(rootView, id);
            if (btnSecret == null) {
                break missingId;
            }

            id = R.id.constellation;
            ItemLayout constellation = ViewBindings.findChildViewById(rootView, id);
            if (constellation == null) {
                break missingId;
            }

            id = R.id.invite;
            ItemLayout invite = ViewBindings.findChildViewById(rootView, id);
            if (invite == null) {
                break missingId;
            }

            id = R.id.iv_ai_camera;
            ImageView ivAiCamera = ViewBindings.findChildViewById(rootView, id);
            if (ivAiCamera == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_camera;
            ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
            if (ivCamera == null) {
                break missingId;
            }

            id = R.id.ll_feature_container;
            LinearLayout llFeatureContainer = ViewBindings.findChildViewById(rootView, id);
            if (llFeatureContainer == null) {
                break missingId;
            }

            id = R.id.location;
            ItemLayout location = ViewBindings.findChildViewById(rootView, id);
            if (location == null) {
                break missingId;
            }

            id = R.id.module_me_chao_id;
            ItemLayout moduleMeChaoId = ViewBindings.findChildViewById(rootView, id);
            if (moduleMeChaoId == null) {
                break missingId;
            }

            id = R.id.module_me_desc;
            ItemLayout moduleMeDesc = ViewBindings.findChildViewById(rootView, id);
            if (moduleMeDesc == null) {
                break missingId;
            }

            id = R.id.module_me_edit_avatar;
            // This nested ConstraintLayout is searched like any other child and cannot be the
            // root, because lookups start below it.
            ConstraintLayout moduleMeEditAvatar = ViewBindings.findChildViewById(rootView, id);
            if (moduleMeEditAvatar == null) {
                break missingId;
            }

            id = R.id.module_me_nickname;
            ItemLayout moduleMeNickname = ViewBindings.findChildViewById(rootView, id);
            if (moduleMeNickname == null) {
                break missingId;
            }

            id = R.id.module_me_receive_address;
            ItemLayout moduleMeReceiveAddress = ViewBindings.findChildViewById(rootView, id);
            if (moduleMeReceiveAddress == null) {
                break missingId;
            }

            id = R.id.rl_qrcode;
            RelativeLayout rlQrcode = ViewBindings.findChildViewById(rootView, id);
            if (rlQrcode == null) {
                break missingId;
            }

            id = R.id.rl_sexy;
            RelativeLayout rlSexy = ViewBindings.findChildViewById(rootView, id);
            if (rlSexy == null) {
                break missingId;
            }

            id = R.id.school;
            ItemLayout school = ViewBindings.findChildViewById(rootView, id);
            if (school == null) {
                break missingId;
            }

            id = R.id.score;
            ItemLayout score = ViewBindings.findChildViewById(rootView, id);
            if (score == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.work_background;
            // The last lookup: work_background sorts after tool_bar, so it follows the toolbar in
            // the search.
            ItemLayout workBackground = ViewBindings.findChildViewById(rootView, id);
            if (workBackground == null) {
                break missingId;
            }

            // Reached only when all twenty-three lookups found views. The root cast throws
            // ClassCastException if the layout's top element is not a ConstraintLayout.
            return new ModuleMeActivityEditProfileBinding((ConstraintLayout) rootView, btnFemale,
                    btnMale, btnSecret, constellation, invite, ivAiCamera, ivArrow, ivAvatar,
                    ivBg, ivCamera, llFeatureContainer, location, moduleMeChaoId,
                    moduleMeDesc, moduleMeEditAvatar, moduleMeNickname, moduleMeReceiveAddress,
                    rlQrcode, rlSexy, school, score, toolBar, workBackground);
        }
        // getResourceName gives the full package:type/entry name of the failing ID, so the message
        // names the view instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a binding with absent
        // views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
