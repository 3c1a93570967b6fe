/*
 * Binds the advertising dialog's layout: a root that doubles as the content container, plus five
 * required child views, all captured once. The inflate overloads inflate the dialog layout and
 * delegate to bind. bind resolves the children by id and returns an instance only if each is
 * present. A missing one ends in an exception that names it.
 */
package zjol.com.cn.launcher.databinding;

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

import zjol.com.cn.launcher.R;

public final class ModuleLauncherDialogAdvertiseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout moduleLauncherClClose;

  /**
   * Holds the root itself, so it is identical to rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout moduleLauncherClContainer;

  @NonNull
  public final ImageView moduleLauncherIvAd;

  @NonNull
  public final ImageView moduleLauncherIvClose;

  @NonNull
  public final TextView moduleLauncherTvClose;

  @NonNull
  public final View moduleLauncherViewDivider;

  private ModuleLauncherDialogAdvertiseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moduleLauncherClClose,
      @NonNull ConstraintLayout moduleLauncherClContainer, @NonNull ImageView moduleLauncherIvAd,
      @NonNull ImageView moduleLauncherIvClose, @NonNull TextView moduleLauncherTvClose,
      @NonNull View moduleLauncherViewDivider) {
    this.rootView = rootView;
    this.moduleLauncherClClose = moduleLauncherClClose;
    this.moduleLauncherClContainer = moduleLauncherClContainer;
    this.moduleLauncherIvAd = moduleLauncherIvAd;
    this.moduleLauncherIvClose = moduleLauncherIvClose;
    this.moduleLauncherTvClose = moduleLauncherTvClose;
    this.moduleLauncherViewDivider = moduleLauncherViewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleLauncherDialogAdvertiseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleLauncherDialogAdvertiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater and done explicitly, so the returned root is always
    // the layout's own. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.module_launcher_dialog_advertise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleLauncherDialogAdvertiseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. If the close area and the divider
      // are both absent, only module_launcher_cl_close is reported.
      id = R.id.module_launcher_cl_close;
      ConstraintLayout moduleLauncherClClose = ViewBindings.findChildViewById(rootView, id);
      if (moduleLauncherClClose == null) {
        break missingId;
      }

      // Cast rather than looked up, because the container is the root. The cast comes after the
      // first lookup, so a missing close area is reported even when the root has the wrong type.
      ConstraintLayout moduleLauncherClContainer = (ConstraintLayout) rootView;

      id = R.id.module_launcher_iv_ad;
      ImageView moduleLauncherIvAd = ViewBindings.findChildViewById(rootView, id);
      if (moduleLauncherIvAd == null) {
        break missingId;
      }

      id = R.id.module_launcher_iv_close;
      ImageView moduleLauncherIvClose = ViewBindings.findChildViewById(rootView, id);
      if (moduleLauncherIvClose == null) {
        break missingId;
      }

      id = R.id.module_launcher_tv_close;
      // Cast to TextView on assignment, so a view of another class here throws ClassCastException.
      TextView moduleLauncherTvClose = ViewBindings.findChildViewById(rootView, id);
      if (moduleLauncherTvClose == null) {
        break missingId;
      }

      id = R.id.module_launcher_view_divider;
      View moduleLauncherViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleLauncherViewDivider == null) {
        break missingId;
      }

      return new ModuleLauncherDialogAdvertiseBinding((ConstraintLayout) rootView,
          moduleLauncherClClose, moduleLauncherClContainer, moduleLauncherIvAd,
          moduleLauncherIvClose, moduleLauncherTvClose, moduleLauncherViewDivider);
    }
    // id names the lookup that failed, and getResourceName expands it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
