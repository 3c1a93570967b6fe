/*
 * Binds the views of the module_biz_dialog_wifi_auto_update layout. inflate builds the view tree
 * and hands it to bind. bind looks up four TextView children by id and stores them, together with
 * the root, in final fields. If a child is missing, bind throws a NullPointerException that names
 * the id, so an instance can only exist with every view present.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizDialogWifiAutoUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView settingTip;

  @NonNull
  public final TextView updateTitle;

  @NonNull
  public final TextView wifiTip;

  @NonNull
  public static ModuleBizDialogWifiAutoUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogWifiAutoUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params for the root, but attaching is
    // done by hand below. So attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.module_biz_dialog_wifi_auto_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  private ModuleBizDialogWifiAutoUpdateBinding(@NonNull ConstraintLayout rootView_,
      @NonNull TextView confirm, @NonNull ConstraintLayout rootView, @NonNull TextView settingTip,
      @NonNull TextView updateTitle, @NonNull TextView wifiTip) {
    this.rootView_ = rootView_;
    this.confirm = confirm;
    this.rootView = rootView;
    this.settingTip = settingTip;
    this.updateTitle = updateTitle;
    this.wifiTip = wifiTip;
  }

  @NonNull
  public static ModuleBizDialogWifiAutoUpdateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // The root is cast only after confirm has been found. A root that is not a ConstraintLayout
      // therefore raises ClassCastException here, not the missing-view error.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.setting_tip;
      TextView settingTip = ViewBindings.findChildViewById(rootView, id);
      if (settingTip == null) {
        break missingId;
      }

      id = R.id.update_title;
      TextView updateTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateTitle == null) {
        break missingId;
      }

      id = R.id.wifi_tip;
      TextView wifiTip = ViewBindings.findChildViewById(rootView, id);
      if (wifiTip == null) {
        break missingId;
      }

      // The cast root and rootView_ are the same object, so getRoot() and the public rootView
      // field return one view.
      return new ModuleBizDialogWifiAutoUpdateBinding((ConstraintLayout) rootView, confirm,
          rootView_, settingTip, updateTitle, wifiTip);
    }
    // If setting_tip were absent, for example, the message would read "Missing required view with
    // ID: <package>:id/setting_tip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
