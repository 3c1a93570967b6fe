/*
 * Wraps the inflated remove-fans dialog layout so callers reach its views through final fields
 * instead of repeated lookups. Both inflate overloads load the layout and pass its root to bind.
 * bind finds each required child by ID and builds the only instance through the private
 * constructor. A layout lacking a child fails in bind with that child's resource name.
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

public final class ModuleMeDialogRemoveFansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child lookup: bind stores the root itself here, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout moduleMeClContainer;

  @NonNull
  public final ImageView moduleMeIvClose;

  @NonNull
  public final ImageView moduleMeIvRemoveFans;

  @NonNull
  public final TextView moduleMeTvRemove;

  private ModuleMeDialogRemoveFansBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moduleMeClContainer, @NonNull ImageView moduleMeIvClose,
      @NonNull ImageView moduleMeIvRemoveFans, @NonNull TextView moduleMeTvRemove) {
    this.rootView = rootView;
    this.moduleMeClContainer = moduleMeClContainer;
    this.moduleMeIvClose = moduleMeIvClose;
    this.moduleMeIvRemoveFans = moduleMeIvRemoveFans;
    this.moduleMeTvRemove = moduleMeTvRemove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeDialogRemoveFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeDialogRemoveFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach forced off and adds the view by hand, so the root returned is always
    // the inflated layout while parent still shapes its layout params. attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.module_me_dialog_remove_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeDialogRemoveFansBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the shared error below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // instead of the missing-view message.
      ConstraintLayout moduleMeClContainer = (ConstraintLayout) rootView;
      // id is set before each lookup so that after a break it names the failed one; if the close
      // image is found but the remove-fans image is not, the message carries
      // module_me_iv_remove_fans.
      id = R.id.module_me_iv_close;
      ImageView moduleMeIvClose = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeIvClose == null) {
        break missingId;
      }

      id = R.id.module_me_iv_remove_fans;
      ImageView moduleMeIvRemoveFans = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeIvRemoveFans == null) {
        break missingId;
      }

      id = R.id.module_me_tv_remove;
      TextView moduleMeTvRemove = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeTvRemove == null) {
        break missingId;
      }

      return new ModuleMeDialogRemoveFansBinding((ConstraintLayout) rootView, moduleMeClContainer,
          moduleMeIvClose, moduleMeIvRemoveFans, moduleMeTvRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
