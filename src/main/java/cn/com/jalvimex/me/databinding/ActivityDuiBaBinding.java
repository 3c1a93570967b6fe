/*
 * Binds a layout with a FrameLayout root and one required child view, found by id as a plain View.
 * Both inflate overloads end in bind, which throws a NullPointerException naming the id if the
 * child is absent.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class ActivityDuiBaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View tempView;

  private ActivityDuiBaBinding(@NonNull FrameLayout rootView, @NonNull View tempView) {
    this.rootView = rootView;
    this.tempView = tempView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDuiBaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDuiBaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_dui_ba, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDuiBaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is named tempView, but the id is user_center_dui_ba_temp_view, so an error names
      // that id entry and not the field. No cast is applied, so a view of any type satisfies the
      // lookup.
      id = R.id.user_center_dui_ba_temp_view;
      View tempView = rootView.findViewById(id);
      if (tempView == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root passed to bind is a FrameLayout.
      return new ActivityDuiBaBinding((FrameLayout) rootView, tempView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
