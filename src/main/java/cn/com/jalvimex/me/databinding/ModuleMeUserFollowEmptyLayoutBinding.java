/*
 * Binds the module_me_user_follow_empty_layout layout, a ConstraintLayout holding two text views
 * and an image. Inflation and binding follow one path: each inflate overload inflates the layout
 * and hands the result to bind. bind resolves the three children by id and builds the binding only
 * if all of them exist. If any is missing, it throws a NullPointerException that names the missing
 * view.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

public final class ModuleMeUserFollowEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAddFollow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvNoFollow;

  @NonNull
  public static ModuleMeUserFollowEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, which leaves the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeUserFollowEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that bind receives the layout root; when
    // attachToParent is true, it is added to parent afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.module_me_user_follow_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleMeUserFollowEmptyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAddFollow, @NonNull ImageView ivIcon, @NonNull TextView tvNoFollow) {
    this.rootView = rootView;
    this.btnAddFollow = btnAddFollow;
    this.ivIcon = ivIcon;
    this.tvNoFollow = tvNoFollow;
  }

  @NonNull
  public static ModuleMeUserFollowEmptyLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The first null lookup stops the search, so later ids are never checked once one is missing.
    missingId: {
      id = R.id.btn_add_follow;
      TextView btnAddFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFollow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_no_follow;
      TextView tvNoFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFollow == null) {
        break missingId;
      }

      // Reached only after all three views are found; the cast assumes a ConstraintLayout root.
      return new ModuleMeUserFollowEmptyLayoutBinding((ConstraintLayout) rootView, btnAddFollow,
          ivIcon, tvNoFollow);
    }
    // The id left from the failed lookup is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
