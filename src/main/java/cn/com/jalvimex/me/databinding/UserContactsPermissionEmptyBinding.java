/*
 * Binds the contacts permission empty state: a LinearLayout root, also exposed as container,
 * holding a Button found by the id btn_go_setting.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class UserContactsPermissionEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button goSettingButton;

  @NonNull
  public final LinearLayout container;

  private UserContactsPermissionEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull Button goSettingButton, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.goSettingButton = goSettingButton;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserContactsPermissionEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserContactsPermissionEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching. attachToParent set to true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.user_contacts_permission_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserContactsPermissionEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Only btn_go_setting is looked up, so a break here means that Button is absent and the
    // message names it.
    missingId: {
      id = R.id.btn_go_setting;
      Button goSettingButton = rootView.findViewById(id);
      if (goSettingButton == null) {
        break missingId;
      }

      // The cast comes only after the button lookup succeeds, so a missing button is reported by
      // id before any ClassCastException for a wrong root type. container and the root field refer
      // to the same view.
      LinearLayout container = (LinearLayout) rootView;

      return new UserContactsPermissionEmptyBinding((LinearLayout) rootView, goSettingButton,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
