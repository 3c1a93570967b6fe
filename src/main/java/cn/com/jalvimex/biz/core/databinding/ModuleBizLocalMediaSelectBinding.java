/*
 * Binds the check box image and the picture image inside the local media select item, whose root
 * is a RatioFrameLayout. inflate delegates to bind, which finds both children by ID and throws
 * with the resource name of the first one absent.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.R;

import com.obribex.view.ratio.RatioFrameLayout;

public final class ModuleBizLocalMediaSelectBinding implements ViewBinding {
  @NonNull
  private final RatioFrameLayout rootView;

  @NonNull
  public final ImageView checkBox;

  @NonNull
  public final ImageView ivPicture;

  private ModuleBizLocalMediaSelectBinding(@NonNull RatioFrameLayout rootView,
      @NonNull ImageView checkBox, @NonNull ImageView ivPicture) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.ivPicture = ivPicture;
  }

  @Override
  @NonNull
  public RatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizLocalMediaSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizLocalMediaSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_biz_local_media_select, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizLocalMediaSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check_box;
      ImageView checkBox = (ImageView) rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = (ImageView) rootView.findViewById(id);
      if (ivPicture == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups. A wrong root type therefore throws
      // ClassCastException after the ID checks pass.
      return new ModuleBizLocalMediaSelectBinding((RatioFrameLayout) rootView, checkBox, ivPicture);
    }
    // Reached only via break. id is R.id.check_box if the first lookup failed, otherwise
    // R.id.iv_picture.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
