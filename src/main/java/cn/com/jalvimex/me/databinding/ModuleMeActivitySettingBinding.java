/*
 * Binds the settings layout, exposing sixteen child views as non-null fields: nine ItemLayout
 * rows, two SwitchView toggles, two RelativeLayout rows, a TextView, a plain View and the toolbar.
 * inflate always ends in bind, which resolves the children one by one in alphabetical ID order and
 * builds the instance only when every lookup succeeds. The first missing ID stops the search and
 * is reported by name in a NullPointerException; views found before it are dropped.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.SwitchView;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.widget.ItemLayout;

import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleMeActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemLayout btnAbout;

  @NonNull
  public final ItemLayout btnClearCache;

  @NonNull
  public final TextView btnLogout;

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
  public final ItemLayout moduleMePrivacySetting;

  @NonNull
  public final ItemLayout moduleMeProposalSetting;

  @NonNull
  public final View moduleMeViewSettingDivider;

  @NonNull
  public final RelativeLayout rlAutoUpdate;

  @NonNull
  public final SwitchView switchAutoUpdate;

  @NonNull
  public final SwitchView switchPush;

  @NonNull
  public final CommonToolbar toolBar;

  @NonNull
  public static ModuleMeActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller must place the returned
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated layout root instead of the parent, which
    // bind then casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.module_me_activity_setting, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this throws NullPointerException
      // before bind runs.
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
   * Private, so instances come only from bind, after every argument was found; parameter order
   * matches the argument list there.
   */
  private ModuleMeActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemLayout btnAbout, @NonNull ItemLayout btnClearCache, @NonNull TextView btnLogout,
      @NonNull RelativeLayout btnPush, @NonNull ItemLayout itemAccount,
      @NonNull ItemLayout itemCopyright, @NonNull ItemLayout itemPrivacy,
      @NonNull ItemLayout itemProtocol, @NonNull ItemLayout moduleMeCurrencySetting,
      @NonNull ItemLayout moduleMePrivacySetting, @NonNull ItemLayout moduleMeProposalSetting,
      @NonNull View moduleMeViewSettingDivider, @NonNull RelativeLayout rlAutoUpdate,
      @NonNull SwitchView switchAutoUpdate, @NonNull SwitchView switchPush,
      @NonNull CommonToolbar toolBar) {
    // Each field is assigned once; being final, none can be replaced, so callers always see the
    // views found at bind time.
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
    this.moduleMePrivacySetting = moduleMePrivacySetting;
    this.moduleMeProposalSetting = moduleMeProposalSetting;
    this.moduleMeViewSettingDivider = moduleMeViewSettingDivider;
    this.rlAutoUpdate = rlAutoUpdate;
    this.switchAutoUpdate = switchAutoUpdate;
    this.switchPush = switchPush;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ModuleMeActivitySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated just before each lookup, so when a break leaves this block it holds exactly
    // the ID that failed.
    missingId: {
      id = R.id.btn_about;
      // Assignment checks the declared type: an ID that exists but names a view of another class
      // throws ClassCastException instead of reaching the missing-ID path.
      ItemLayout btnAbout = ViewBindings.findChildViewById(rootView, id);
      if (btnAbout == null) {
        break missingId;
      }

      id = R.id.btn_clear_cache;
      ItemLayout btnClearCache = ViewBindings.findChildViewById(rootView, id);
      if (btnClearCache == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_push;
      // If both btn_push and item_account are absent, only btn_push is reported, since the search
      // stops at the first miss.
      RelativeLayout btnPush = ViewBindings.findChildViewById(rootView, id);
      if (btnPush == null) {
        break missingId;
      }

      id = R.id.item_account;
      ItemLayout itemAccount = ViewBindings.findChildViewById(rootView, id);
      if (itemAccount == null) {
        break missingId;
      }

      id = R.id.item_copyright;
      ItemLayout itemCopyright = ViewBindings.findChildViewById(rootView, id);
      if (itemCopyright == null) {
        break missingId;
      }

      id = R.id.item_privacy;
      ItemLayout itemPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacy == null) {
        break missingId;
      }

      id = R.id.item_protocol;
      ItemLayout itemProtocol = ViewBindings.findChildViewById(rootView, id);
      if (itemProtocol == null) {
        break missingId;
      }

      id = R.id.module_me_currency_setting;
      ItemLayout moduleMeCurrencySetting = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeCurrencySetting == null) {
        break missingId;
      }

      id = R.id.module_me_privacy_setting;
      ItemLayout moduleMePrivacySetting = ViewBindings.findChildViewById(rootView, id);
      if (moduleMePrivacySetting == null) {
        break missingId;
      }

      id = R.id.module_me_proposal_setting;
      ItemLayout moduleMeProposalSetting = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeProposalSetting == null) {
        break missingId;
      }

      id = R.id.module_me_view_setting_divider;
      // Typed as plain View, so any class of view with this ID passes; only its presence is
      // checked.
      View moduleMeViewSettingDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeViewSettingDivider == null) {
        break missingId;
      }

      id = R.id.rl_auto_update;
      RelativeLayout rlAutoUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rlAutoUpdate == null) {
        break missingId;
      }

      id = R.id.switch_auto_update;
      // Both switches share the SwitchView type, so swapping their IDs in the layout would still
      // bind, with each field holding the other view.
      SwitchView switchAutoUpdate = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoUpdate == null) {
        break missingId;
      }

      id = R.id.switch_push;
      SwitchView switchPush = ViewBindings.findChildViewById(rootView, id);
      if (switchPush == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only with sixteen non-null children; the root cast also happens here, so a root
      // that is not a ConstraintLayout throws ClassCastException even when all children were
      // found.
      return new ModuleMeActivitySettingBinding((ConstraintLayout) rootView, btnAbout,
          btnClearCache, btnLogout, btnPush, itemAccount, itemCopyright, itemPrivacy, itemProtocol,
          moduleMeCurrencySetting, moduleMePrivacySetting, moduleMeProposalSetting,
          moduleMeViewSettingDivider, rlAutoUpdate, switchAutoUpdate, switchPush, toolBar);
    }
    // getResourceName turns the integer ID into a readable name, for example one ending in
    // id/tool_bar when only the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so callers catching layout errors must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
