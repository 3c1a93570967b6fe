/*
 * Binds the item_user_portrait_layout layout, a LinearLayout root with one ImageView found under
 * iv_user_portrait. Inflation always goes through bind, which throws a NullPointerException naming
 * the id if that image is absent.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class ItemUserPortraitLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView portrait;

  private ItemUserPortraitLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView portrait) {
    this.rootView = rootView;
    this.portrait = portrait;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserPortraitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserPortraitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a non-null parent provide layout params; a true
    // attachToParent then adds the root and requires a parent.
    View root = inflater.inflate(R.layout.item_user_portrait_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserPortraitLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a miss can report which view was absent.
    int id;
    missingId: {
      id = R.id.iv_user_portrait;
      ImageView portrait = rootView.findViewById(id);
      if (portrait == null) {
        break missingId;
      }

      // Reaching here means the portrait was found; the root must be a LinearLayout or the cast
      // throws a ClassCastException.
      return new ItemUserPortraitLayoutBinding((LinearLayout) rootView, portrait);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
