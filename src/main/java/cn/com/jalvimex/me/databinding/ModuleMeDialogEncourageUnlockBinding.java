/*
 * Binds the module_me_dialog_encourage_unlock layout, whose required children are three ImageViews
 * under a ConstraintLayout root. The inflate overloads create the layout and pass its root to
 * bind. Bind confirms each child exists before the private constructor stores them.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

public final class ModuleMeDialogEncourageUnlockBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view handed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleMeEncourageClose;

  @NonNull
  public final ImageView moduleMeEncourageGoDetail;

  @NonNull
  public final ImageView moduleMeEncouragePic;

  /**
   * Reachable only from bind, which guarantees all three image views were found.
   */
  private ModuleMeDialogEncourageUnlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleMeEncourageClose, @NonNull ImageView moduleMeEncourageGoDetail,
      @NonNull ImageView moduleMeEncouragePic) {
    this.rootView = rootView;
    this.moduleMeEncourageClose = moduleMeEncourageClose;
    this.moduleMeEncourageGoDetail = moduleMeEncourageGoDetail;
    this.moduleMeEncouragePic = moduleMeEncouragePic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeDialogEncourageUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeDialogEncourageUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root; attaching is done separately
    // below when asked.
    View root = inflater.inflate(R.layout.module_me_dialog_encourage_unlock, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeDialogEncourageUnlockBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.module_me_encourage_close;
      ImageView moduleMeEncourageClose = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeEncourageClose == null) {
        break missingId;
      }

      id = R.id.module_me_encourage_go_detail;
      ImageView moduleMeEncourageGoDetail = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeEncourageGoDetail == null) {
        break missingId;
      }

      id = R.id.module_me_encourage_pic;
      ImageView moduleMeEncouragePic = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeEncouragePic == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root view is not a ConstraintLayout.
      return new ModuleMeDialogEncourageUnlockBinding((ConstraintLayout) rootView,
          moduleMeEncourageClose, moduleMeEncourageGoDetail, moduleMeEncouragePic);
    }
    // Reached only via break; if, say, module_me_encourage_pic is the first ID not found, its
    // resource name ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
