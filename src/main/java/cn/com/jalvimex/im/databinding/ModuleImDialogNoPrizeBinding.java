/*
 * Binds the no-prize dialog's tree, rooted at a ConstraintLayout, to a close image view, a
 * LinearLayout and a text view. Both inflate overloads inflate the layout and hand it to bind, and
 * bind also accepts a tree built elsewhere. bind checks the three ids in order and throws with the
 * name of the first one it cannot find.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.im.R;

public final class ModuleImDialogNoPrizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleImIvCloseNoPrizeDialog;

  @NonNull
  public final LinearLayout moduleImLlNoPrize;

  @NonNull
  public final TextView moduleImTvNoPrize;

  private ModuleImDialogNoPrizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleImIvCloseNoPrizeDialog,
      @NonNull LinearLayout moduleImLlNoPrize, @NonNull TextView moduleImTvNoPrize) {
    this.rootView = rootView;
    this.moduleImIvCloseNoPrizeDialog = moduleImIvCloseNoPrizeDialog;
    this.moduleImLlNoPrize = moduleImLlNoPrize;
    this.moduleImTvNoPrize = moduleImTvNoPrize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleImDialogNoPrizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleImDialogNoPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. Attaching, if asked for, happens on the next lines, so a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.module_im_dialog_no_prize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleImDialogNoPrizeBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // The labelled block lets every failed lookup jump to the same error path with id set to the
    // missing view.
    missingId: {
      id = R.id.module_im_iv_close_no_prize_dialog;
      ImageView moduleImIvCloseNoPrizeDialog = (ImageView) rootView.findViewById(id);
      if (moduleImIvCloseNoPrizeDialog == null) {
        break missingId;
      }

      id = R.id.module_im_ll_no_prize;
      LinearLayout moduleImLlNoPrize = (LinearLayout) rootView.findViewById(id);
      if (moduleImLlNoPrize == null) {
        break missingId;
      }

      id = R.id.module_im_tv_no_prize;
      TextView moduleImTvNoPrize = (TextView) rootView.findViewById(id);
      if (moduleImTvNoPrize == null) {
        break missingId;
      }

      // The root is cast only once all children are found. A root of a different type throws
      // ClassCastException.
      return new ModuleImDialogNoPrizeBinding((ConstraintLayout) rootView,
          moduleImIvCloseNoPrizeDialog, moduleImLlNoPrize, moduleImTvNoPrize);
    }
    // The numeric id becomes its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
