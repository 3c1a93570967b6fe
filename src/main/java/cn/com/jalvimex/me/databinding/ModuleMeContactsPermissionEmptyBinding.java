/*
 * Binds module_me_contacts_permission_empty, whose LinearLayout root also serves as
 * containerPermissionEmpty and holds a btnGoSetting TextView. inflate hands the new view to bind,
 * which finds that one child by id, then casts the root and returns the holder.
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

public final class ModuleMeContactsPermissionEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, so the view with this id must be a TextView or a subclass. The lookup
   * result is cast on assignment, and any other class throws ClassCastException.
   */
  @NonNull
  public final TextView btnGoSetting;

  @NonNull
  public final LinearLayout containerPermissionEmpty;

  private ModuleMeContactsPermissionEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnGoSetting, @NonNull LinearLayout containerPermissionEmpty) {
    this.rootView = rootView;
    this.btnGoSetting = btnGoSetting;
    this.containerPermissionEmpty = containerPermissionEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeContactsPermissionEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeContactsPermissionEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here, and a true attachToParent requires a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.module_me_contacts_permission_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeContactsPermissionEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup runs before the root cast, so a missing btn_go_setting is reported even when
      // the root type is also wrong.
      id = R.id.btn_go_setting;
      TextView btnGoSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnGoSetting == null) {
        break missingId;
      }

      // Alias of the root, so it can't be missing.
      LinearLayout containerPermissionEmpty = (LinearLayout) rootView;

      return new ModuleMeContactsPermissionEmptyBinding((LinearLayout) rootView, btnGoSetting,
          containerPermissionEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
