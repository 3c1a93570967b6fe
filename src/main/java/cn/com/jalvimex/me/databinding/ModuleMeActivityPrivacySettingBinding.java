/*
 * Maps the privacy-setting layout, module_me_activity_privacy_setting, onto six typed fields under
 * a ConstraintLayout root: two SwitchView toggles with their two label texts, a toolbar and a
 * divider view. Inflate and bind form a single path: the tree is inflated detached, optionally
 * added to a parent, then searched by id. The binding exists only if every lookup succeeds. A
 * missing id raises a NullPointerException whose message carries that id's resource name.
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

import cn.com.jalvimex.biz.core.ui.widget.SwitchView;
import cn.com.jalvimex.me.R;

import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleMeActivityPrivacySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchView switchFanList;

  @NonNull
  public final SwitchView switchFollowList;

  @NonNull
  public final CommonToolbar toolBar;

  @NonNull
  public final TextView tvHideFanList;

  @NonNull
  public final TextView tvHideFollowList;

  /**
   * Held as a plain View, so any view type at view_divider satisfies the lookup; only its presence
   * is required.
   */
  @NonNull
  public final View viewDivider;

  private ModuleMeActivityPrivacySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchView switchFanList, @NonNull SwitchView switchFollowList,
      @NonNull CommonToolbar toolBar, @NonNull TextView tvHideFanList,
      @NonNull TextView tvHideFollowList, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.switchFanList = switchFanList;
    this.switchFollowList = switchFollowList;
    this.toolBar = toolBar;
    this.tvHideFanList = tvHideFanList;
    this.tvHideFollowList = tvHideFollowList;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the returned root has no parent, and the XML's root layout params
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root. Attaching is
    // left to the check below, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.module_me_activity_privacy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeActivityPrivacySettingBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // switch_fan_list is tried first; if it and view_divider are both missing, the thrown
      // message names only switch_fan_list.
      id = R.id.switch_fan_list;
      SwitchView switchFanList = ViewBindings.findChildViewById(rootView, id);
      if (switchFanList == null) {
        break missingId;
      }

      id = R.id.switch_follow_list;
      SwitchView switchFollowList = ViewBindings.findChildViewById(rootView, id);
      if (switchFollowList == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_hide_fan_list;
      TextView tvHideFanList = ViewBindings.findChildViewById(rootView, id);
      if (tvHideFanList == null) {
        break missingId;
      }

      id = R.id.tv_hide_follow_list;
      TextView tvHideFollowList = ViewBindings.findChildViewById(rootView, id);
      if (tvHideFollowList == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // All six children were found; the cast requires the root element to be a ConstraintLayout.
      return new ModuleMeActivityPrivacySettingBinding((ConstraintLayout) rootView, switchFanList,
          switchFollowList, toolBar, tvHideFanList, tvHideFollowList, viewDivider);
    }
    // The label's break leads here with id set to the failed lookup's id, which getResourceName
    // renders as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
