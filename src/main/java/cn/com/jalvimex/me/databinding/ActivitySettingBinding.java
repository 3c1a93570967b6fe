/*
 * Gives the settings screen typed access to its layout, whose root is a ScrollView. The layout
 * holds fifteen named children: nine ItemLayout rows, one TextView, two RelativeLayout rows, one
 * plain View and two SwitchView toggles. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks each child up by ID in declaration order and stops at the first one
 * missing. A binding is built only when every child is present, and its fields never change
 * afterwards.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.ui.widget.SwitchView;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.widget.ItemLayout;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to ScrollView only after all child lookups
   * succeed, so a missing child is reported before a wrong root type would surface as
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ItemLayout btnAbout;

  @NonNull
  public final ItemLayout btnClearCache;

  @NonNull
  public final TextView btnLogout;

  /**
   * A RelativeLayout row, held apart from switchPush below. Row and toggle are different views, so
   * a listener set on one does not fire for the other.
   */
  @NonNull
  public final RelativeLayout btnPush;

  @NonNull
  public final ItemLayout itemAccount;

  @NonNull
  public final ItemLayout itemCopyright;

  @NonNull
  public final ItemLayout itemPrivacy;

  @NonNull
  public final ItemLayout itemProtocol;

  @NonNull
  public final ItemLayout moduleMeCurrencySetting;

  @NonNull
  public final ItemLayout moduleMeItemUserRights;

  @NonNull
  public final ItemLayout moduleMeProposalSetting;

  /**
   * Typed as plain View, so its lookup needs no cast, and callers get only View methods such as
   * setVisibility without casting it themselves.
   */
  @NonNull
  public final View moduleMeViewSettingDivider;

  /**
   * Like btnPush, this row is a RelativeLayout held apart from its SwitchView, switchAutoUpdate.
   */
  @NonNull
  public final RelativeLayout rlAutoUpdate;

  @NonNull
  public final SwitchView switchAutoUpdate;

  @NonNull
  public final SwitchView switchPush;

  private ActivitySettingBinding(@NonNull ScrollView rootView, @NonNull ItemLayout btnAbout,
      @NonNull ItemLayout btnClearCache, @NonNull TextView btnLogout,
      @NonNull RelativeLayout btnPush, @NonNull ItemLayout itemAccount,
      @NonNull ItemLayout itemCopyright, @NonNull ItemLayout itemPrivacy,
      @NonNull ItemLayout itemProtocol, @NonNull ItemLayout moduleMeCurrencySetting,
      @NonNull ItemLayout moduleMeItemUserRights, @NonNull ItemLayout moduleMeProposalSetting,
      @NonNull View moduleMeViewSettingDivider, @NonNull RelativeLayout rlAutoUpdate,
      @NonNull SwitchView switchAutoUpdate, @NonNull SwitchView switchPush) {
    this.rootView = rootView;
    this.btnAbout = btnAbout;
    this.btnClearCache = btnClearCache;
    this.btnLogout = btnLogout;
    this.btnPush = btnPush;
    this.itemAccount = itemAccount;
    this.itemCopyright = itemCopyright;
    this.itemPrivacy = itemPrivacy;
    this.itemProtocol = itemProtocol;
    this.moduleMeCurrencySetting = moduleMeCurrencySetting;
    this.moduleMeItemUserRights = moduleMeItemUserRights;
    this.moduleMeProposalSetting = moduleMeProposalSetting;
    this.moduleMeViewSettingDivider = moduleMeViewSettingDivider;
    this.rlAutoUpdate = rlAutoUpdate;
    this.switchAutoUpdate = switchAutoUpdate;
    this.switchPush = switchPush;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached anywhere nor given layout params from a
    // container. The caller must put getRoot() into a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. Passing parent still lets the inflater build layout params for the
    // root from that parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // This manual add runs only when attachToParent is true, and bind runs in both cases.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up. Each failed check breaks out of the labelled block with id
    // left at the failing view, and the code after the block turns it into an error.
    int id;
    missingId: {
      id = R.id.btn_about;
      ItemLayout btnAbout = (ItemLayout) rootView.findViewById(id);
      if (btnAbout == null) {
        break missingId;
      }

      id = R.id.btn_clear_cache;
      ItemLayout btnClearCache = (ItemLayout) rootView.findViewById(id);
      if (btnClearCache == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      TextView btnLogout = (TextView) rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_push;
      RelativeLayout btnPush = (RelativeLayout) rootView.findViewById(id);
      if (btnPush == null) {
        break missingId;
      }

      id = R.id.item_account;
      ItemLayout itemAccount = (ItemLayout) rootView.findViewById(id);
      if (itemAccount == null) {
        break missingId;
      }

      id = R.id.item_copyright;
      ItemLayout itemCopyright = (ItemLayout) rootView.findViewById(id);
      if (itemCopyright == null) {
        break missingId;
      }

      id = R.id.item_privacy;
      ItemLayout itemPrivacy = (ItemLayout) rootView.findViewById(id);
      if (itemPrivacy == null) {
        break missingId;
      }

      id = R.id.item_protocol;
      ItemLayout itemProtocol = (ItemLayout) rootView.findViewById(id);
      if (itemProtocol == null) {
        break missingId;
      }

      id = R.id.module_me_currency_setting;
      ItemLayout moduleMeCurrencySetting = (ItemLayout) rootView.findViewById(id);
      if (moduleMeCurrencySetting == null) {
        break missingId;
      }

      id = R.id.module_me_item_user_rights;
      ItemLayout moduleMeItemUserRights = (ItemLayout) rootView.findViewById(id);
      if (moduleMeItemUserRights == null) {
        break missingId;
      }

      id = R.id.module_me_proposal_setting;
      ItemLayout moduleMeProposalSetting = (ItemLayout) rootView.findViewById(id);
      if (moduleMeProposalSetting == null) {
        break missingId;
      }

      id = R.id.module_me_view_setting_divider;
      // No cast, because the field type is View itself.
      View moduleMeViewSettingDivider = rootView.findViewById(id);
      if (moduleMeViewSettingDivider == null) {
        break missingId;
      }

      id = R.id.rl_auto_update;
      RelativeLayout rlAutoUpdate = (RelativeLayout) rootView.findViewById(id);
      if (rlAutoUpdate == null) {
        break missingId;
      }

      id = R.id.switch_auto_update;
      SwitchView switchAutoUpdate = (SwitchView) rootView.findViewById(id);
      if (switchAutoUpdate == null) {
        break missingId;
      }

      id = R.id.switch_push;
      SwitchView switchPush = (SwitchView) rootView.findViewById(id);
      if (switchPush == null) {
        break missingId;
      }

      // Reaching this line means all fifteen lookups returned non-null views. The casts above
      // still throw ClassCastException if a view with a matching ID has an unexpected type.
      return new ActivitySettingBinding((ScrollView) rootView, btnAbout, btnClearCache, btnLogout,
          btnPush, itemAccount, itemCopyright, itemPrivacy, itemProtocol, moduleMeCurrencySetting,
          moduleMeItemUserRights, moduleMeProposalSetting, moduleMeViewSettingDivider, rlAutoUpdate,
          switchAutoUpdate, switchPush);
    }
    // Example: if btn_logout is absent, the lookups for btn_about and btn_clear_cache pass, the
    // break happens with id set to R.id.btn_logout, and the message ends with that ID's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
