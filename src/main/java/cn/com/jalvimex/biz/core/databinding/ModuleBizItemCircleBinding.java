/*
 * Binds the circle list-item layout: a ConstraintLayout root with image and text views, a nested
 * ConstraintLayout with its label, and a Barrier. inflate creates the tree from
 * module_biz_item_circle and hands it to bind, which resolves eight ids in order. The first
 * unresolved id ends bind with a NullPointerException naming it, so a returned binding holds every
 * view.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizItemCircleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper whose position follows the views it references in the
   * layout. It draws nothing itself but is still a required lookup in bind.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout clJoin;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView moduleBizCircleLogo;

  @NonNull
  public final TextView moduleBizCircleName;

  @NonNull
  public final TextView moduleBizJoinCount;

  @NonNull
  public final TextView tvJoin;

  /**
   * Private; bind is the only caller and passes only views it found.
   */
  private ModuleBizItemCircleBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout clJoin, @NonNull ImageView ivEdit, @NonNull ImageView ivTop,
      @NonNull ImageView moduleBizCircleLogo, @NonNull TextView moduleBizCircleName,
      @NonNull TextView moduleBizJoinCount, @NonNull TextView tvJoin) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.clJoin = clJoin;
    this.ivEdit = ivEdit;
    this.ivTop = ivTop;
    this.moduleBizCircleLogo = moduleBizCircleLogo;
    this.moduleBizCircleName = moduleBizCircleName;
    this.moduleBizJoinCount = moduleBizJoinCount;
    this.tvJoin = tvJoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizItemCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are built for the root from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizItemCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params only; because attachToRoot is false, inflate
    // returns the root, which the optional addView below attaches.
    View root = inflater.inflate(R.layout.module_biz_item_circle, parent, false);
    // Precondition: attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizItemCircleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // The Barrier is checked first, so a layout missing both it and later views reports the
      // barrier id.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cl_join;
      ConstraintLayout clJoin = ViewBindings.findChildViewById(rootView, id);
      if (clJoin == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.module_biz_circle_logo;
      ImageView moduleBizCircleLogo = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizCircleLogo == null) {
        break missingId;
      }

      id = R.id.module_biz_circle_name;
      TextView moduleBizCircleName = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizCircleName == null) {
        break missingId;
      }

      id = R.id.module_biz_join_count;
      TextView moduleBizJoinCount = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizJoinCount == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new ModuleBizItemCircleBinding((ConstraintLayout) rootView, barrier, clJoin, ivEdit,
          ivTop, moduleBizCircleLogo, moduleBizCircleName, moduleBizJoinCount, tvJoin);
    }
    // Example: if barrier, cl_join and iv_edit are found but iv_top is not, id holds R.id.iv_top,
    // and the message reads "Missing required view with ID: " plus its package:id/iv_top name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
