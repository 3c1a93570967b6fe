/*
 * Binds the account migrate item layout to typed fields: a LinearLayout root with an ItemLayout
 * and a description TextView. Inflating always ends in bind, which finds the ItemLayout first and
 * the description second. The resulting object only holds those references and the root.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.widget.ItemLayout;

public final class ModuleMeItemAccountMigrateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemLayout moduleMeItemAccountMigrateInfo;

  @NonNull
  public final TextView moduleMeItemAccountMigrateInfoDesc;

  private ModuleMeItemAccountMigrateBinding(@NonNull LinearLayout rootView,
      @NonNull ItemLayout moduleMeItemAccountMigrateInfo,
      @NonNull TextView moduleMeItemAccountMigrateInfoDesc) {
    this.rootView = rootView;
    this.moduleMeItemAccountMigrateInfo = moduleMeItemAccountMigrateInfo;
    this.moduleMeItemAccountMigrateInfoDesc = moduleMeItemAccountMigrateInfoDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeItemAccountMigrateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeItemAccountMigrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Adding happens
    // below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.module_me_item_account_migrate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeItemAccountMigrateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.module_me_item_account_migrate_info;
      // findChildViewById is generic, so the type here comes from the assignment. A view with this
      // ID but of another class throws ClassCastException rather than returning null.
      ItemLayout moduleMeItemAccountMigrateInfo = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeItemAccountMigrateInfo == null) {
        break missingId;
      }

      // If the info view exists but the description does not, id holds this description ID at the
      // break, and the message names it.
      id = R.id.module_me_item_account_migrate_info_desc;
      TextView moduleMeItemAccountMigrateInfoDesc = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeItemAccountMigrateInfoDesc == null) {
        break missingId;
      }

      return new ModuleMeItemAccountMigrateBinding((LinearLayout) rootView,
          moduleMeItemAccountMigrateInfo, moduleMeItemAccountMigrateInfoDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
