/*
 * Connects the edit-account layout to typed fields. inflate builds the tree from
 * R.layout.module_me_activity_edit_account and hands the root to bind, which looks up eleven
 * required views by ID in a fixed order and passes them to the private constructor. The resulting
 * object never changes. Callers read the public fields or getRoot, which returns the
 * ConstraintLayout itself, so no cast is needed. Any absent view aborts binding with an exception
 * instead of yielding a partly filled object.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.widget.ItemLayout;

import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleMeActivityEditAccountBinding implements ViewBinding {
    /**
     * Top of the inflated tree, returned by getRoot; every other field is a view found inside it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView moduleMeEmergencyPhoneTip;

    @NonNull
    public final ItemLayout moduleMeItemAccountCancellation;

    @NonNull
    public final ItemLayout moduleMeItemAli;

    @NonNull
    public final ItemLayout moduleMeItemChangePassword;

    @NonNull
    public final ItemLayout moduleMeItemEmergencyPhone;

    @NonNull
    public final ItemLayout moduleMeItemPhoneNumber;

    @NonNull
    public final ItemLayout moduleMeItemQq;

    @NonNull
    public final ItemLayout moduleMeItemRealAuth;

    @NonNull
    public final ItemLayout moduleMeItemWeibo;

    @NonNull
    public final ItemLayout moduleMeItemWeixin;

    @NonNull
    public final CommonToolbar toolBar;

    /**
     * Nine of these parameters are ItemLayout, so the compiler cannot catch two of them being
     * swapped. bind's constructor call and this parameter list must stay in the same order.
     */
    private ModuleMeActivityEditAccountBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView moduleMeEmergencyPhoneTip,
            @NonNull ItemLayout moduleMeItemAccountCancellation,
            @NonNull ItemLayout moduleMeItemAli, @NonNull ItemLayout moduleMeItemChangePassword,
            @NonNull ItemLayout moduleMeItemEmergencyPhone,
            @NonNull ItemLayout moduleMeItemPhoneNumber, @NonNull ItemLayout moduleMeItemQq,
            @NonNull ItemLayout moduleMeItemRealAuth, @NonNull ItemLayout moduleMeItemWeibo,
            @NonNull ItemLayout moduleMeItemWeixin, @NonNull CommonToolbar toolBar) {
        this.rootView = rootView;
        this.moduleMeEmergencyPhoneTip = moduleMeEmergencyPhoneTip;
        this.moduleMeItemAccountCancellation = moduleMeItemAccountCancellation;
        this.moduleMeItemAli = moduleMeItemAli;
        this.moduleMeItemChangePassword = moduleMeItemChangePassword;
        this.moduleMeItemEmergencyPhone = moduleMeItemEmergencyPhone;
        this.moduleMeItemPhoneNumber = moduleMeItemPhoneNumber;
        this.moduleMeItemQq = moduleMeItemQq;
        this.moduleMeItemRealAuth = moduleMeItemRealAuth;
        this.moduleMeItemWeibo = moduleMeItemWeibo;
        this.moduleMeItemWeixin = moduleMeItemWeixin;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleMeActivityEditAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root gets no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleMeActivityEditAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the inflated root; with true the inflater would
        // return the parent, and bind would receive the parent instead.
        View root = inflater.inflate(R.layout.module_me_activity_edit_account, parent, false);
        // Adding by hand afterwards attaches the view while keeping the inflated root for bind.
        // The parent must be non-null whenever this flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleMeActivityEditAccountBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // Each search assigns id first, so the exception below names exactly the ID that failed.
        // The order is alphabetical by ID name: if both the tip TextView and the toolbar are
        // absent, id stops at module_me_emergency_phone_tip and the toolbar is never searched.
        missingId: {
            id = R.id.module_me_emergency_phone_tip;
            // The generic result is cast to TextView at this assignment. A view with this ID but
            // of an unrelated class throws ClassCastException here rather than the missing-view
            // error.
            TextView moduleMeEmergencyPhoneTip = ViewBindings.findChildViewById(rootView, id);
            if (moduleMeEmergencyPhoneTip == null) {
                break missingId;
            }

            id = R.id.module_me_item_account_cancellation;
            ItemLayout moduleMeItemAccountCancellation = ViewBindings.findChildViewById(rootView, id);
            if (moduleMeItemAccountCancellation == null) {
                break missingId;
            }

            id = R.id.module_me_item_ali;
            ItemLayout moduleMeItemAli = ViewBindings.findChildViewById(rootView, id);
            if (moduleMeItemAli == null) {
                break missingId;
            }

            id = R.id.module_me_item_change_password;
            ItemLayout moduleMeItemChangePassword = ViewBindings.findChildViewById(rootView, id);
            if (moduleMeItemChangePassword == null) {
                break missingId;
            }

            id = R.id.module_me_item_emergency_phone;
            ItemLayout moduleMeItemEmergencyPhone = ViewBindings.findChildViewById(rootView, id);
            if (moduleMeItemEmergencyPhone == null) {
                break missingId;
            }

            id = R.id.module_me_item_phone_number;
            ItemLayout moduleMeItemPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (moduleMeItemPhoneNumber == null) {
                break missingId;
            }

            id = R.id.module_me_item_qq;
            ItemLayout moduleMeItemQq = ViewBindings.findChildViewById(rootView, id);
            if (moduleMeItemQq == null) {
                break missingId;
            }

            id = R.id.module_me_item_real_auth;
            ItemLayout moduleMeItemRealAuth = ViewBindings.findChildViewById(rootView, id);
            if (moduleMeItemRealAuth == null) {
                break missingId;
            }

            id = R.id.module_me_item_weibo;
            ItemLayout moduleMeItemWeibo = ViewBindings.findChildViewById(rootView, id);
            if (moduleMeItemWeibo == null) {
                break missingId;
            }

            id = R.id.module_me_item_weixin;
            ItemLayout moduleMeItemWeixin = ViewBindings.findChildViewById(rootView, id);
            if (moduleMeItemWeixin == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded. The cast requires the layout's top
            // element to be a ConstraintLayout.
            return new ModuleMeActivityEditAccountBinding((ConstraintLayout) rootView,
                    moduleMeEmergencyPhoneTip, moduleMeItemAccountCancellation, moduleMeItemAli,
                    moduleMeItemChangePassword, moduleMeItemEmergencyPhone, moduleMeItemPhoneNumber,
                    moduleMeItemQq, moduleMeItemRealAuth, moduleMeItemWeibo, moduleMeItemWeixin,
                    toolBar);
        }
        // getResourceName turns the integer ID into its package:type/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
