/*
 * Binds the layout that shows stored real-name details. inflate builds
 * R.layout.activity_real_auth_info, and bind looks up an image and two text views under a
 * LinearLayout root. It throws a NullPointerException with the resource name of the first id it
 * cannot find.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class ActivityRealAuthInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView nameClearIcon;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView nameText;

  /**
   * Only bind calls this, once all three views are found.
   */
  private ActivityRealAuthInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView nameClearIcon, @NonNull TextView idText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.nameClearIcon = nameClearIcon;
    this.idText = idText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealAuthInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealAuthInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, then attaches by hand if
    // asked; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_real_auth_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealAuthInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup so the failure path can report exactly the one that
      // came back null.
      id = R.id.iv_name_clear;
      ImageView nameClearIcon = rootView.findViewById(id);
      if (nameClearIcon == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView idText = rootView.findViewById(id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; other root classes throw
      // ClassCastException.
      return new ActivityRealAuthInfoBinding((LinearLayout) rootView, nameClearIcon, idText,
          nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
