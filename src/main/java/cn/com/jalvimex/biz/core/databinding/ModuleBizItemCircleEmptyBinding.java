/*
 * Binds a placeholder item layout: two ConstraintLayout Groups, two ImageViews and three TextViews
 * under a ConstraintLayout root. inflate creates the tree from module_biz_item_circle_empty and
 * passes it to bind. bind looks up the seven ids in order and constructs the binding only when
 * every one is found; otherwise it throws with the first missing id's resource name.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizItemCircleEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so setting
   * visibility on groupEmpty or groupLogin affects several views at once. Which views each group
   * references is set in the layout, not here.
   */
  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final Group groupLogin;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivLoginLogo;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginTip;

  @NonNull
  public final TextView tvTip;

  private ModuleBizItemCircleEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupEmpty, @NonNull Group groupLogin, @NonNull ImageView ivEmpty,
      @NonNull ImageView ivLoginLogo, @NonNull TextView tvLogin, @NonNull TextView tvLoginTip,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.groupEmpty = groupEmpty;
    this.groupLogin = groupLogin;
    this.ivEmpty = ivEmpty;
    this.ivLoginLogo = ivLoginLogo;
    this.tvLogin = tvLogin;
    this.tvLoginTip = tvLoginTip;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizItemCircleEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes get no container to be built against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizItemCircleEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the root; the parent only supplies layout
    // params, and attaching happens below.
    View root = inflater.inflate(R.layout.module_biz_item_circle_empty, parent, false);
    // Precondition: a null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizItemCircleEmptyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.group_empty;
      Group groupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = R.id.group_login;
      Group groupLogin = ViewBindings.findChildViewById(rootView, id);
      if (groupLogin == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_login_logo;
      ImageView ivLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLogo == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_tip;
      TextView tvLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTip == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // All seven lookups succeeded. The cast throws ClassCastException if the root handed to bind
      // is not a ConstraintLayout.
      return new ModuleBizItemCircleEmptyBinding((ConstraintLayout) rootView, groupEmpty, groupLogin,
          ivEmpty, ivLoginLogo, tvLogin, tvLoginTip, tvTip);
    }
    // Example: with both groups present but iv_empty absent, id holds R.id.iv_empty, the message
    // ends with its package:id/iv_empty name, and the four later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
