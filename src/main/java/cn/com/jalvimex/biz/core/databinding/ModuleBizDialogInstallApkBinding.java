/*
 * Binds the install-APK dialog layout to typed fields. Either inflate overload inflates
 * R.layout.module_biz_dialog_install_apk and passes the tree to bind. bind looks up six required
 * children by ID and returns a binding only when all six are found. Otherwise it throws, naming
 * the first ID it could not find. The outer root is kept apart from a child ConstraintLayout that
 * is also called rootView, so getRoot and the public rootView field refer to different views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizDialogInstallApkBinding implements ViewBinding {
  /**
   * Outer view passed to bind; the trailing underscore keeps it apart from the public rootView
   * field below.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView install;

  /**
   * Child found under R.id.root_view, not the outer root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView version;

  @NonNull
  public final View viewDivider;

  private ModuleBizDialogInstallApkBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView close, @NonNull TextView install, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvTip, @NonNull TextView version, @NonNull View viewDivider) {
    this.rootView_ = rootView_;
    this.close = close;
    this.install = install;
    this.rootView = rootView;
    this.tvTip = tvTip;
    this.version = version;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ModuleBizDialogInstallApkBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root takes no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogInstallApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a non-null parent supply layout params while the
    // explicit addView below does the attaching; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.module_biz_dialog_install_apk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizDialogInstallApkBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one is reported by its ID.
    int id;
    // The labeled block is left only by a break, since a full set of children returns from inside
    // it; id then holds the ID that was not found.
    missingId: {
      // Lookups run close, install, root_view, tv_tip, version, view_divider, so if close and
      // version are both absent only close is reported.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.install;
      TextView install = ViewBindings.findChildViewById(rootView, id);
      if (install == null) {
        break missingId;
      }

      id = R.id.root_view;
      ConstraintLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast requires the outer root to be a ConstraintLayout, or a ClassCastException is
      // thrown.
      return new ModuleBizDialogInstallApkBinding((ConstraintLayout) rootView, close, install,
          rootView_, tvTip, version, viewDivider);
    }
    // getResourceName yields the full resource name, such as one ending in "id/install" when
    // install is the first child missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
