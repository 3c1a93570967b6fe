/*
 * Gives typed access to the views of the module_me_activity_cancellation_confirm layout, whose
 * root is a ConstraintLayout. inflate builds the layout and passes it to bind. bind finds four
 * child views by id and returns them with the root, or throws naming the first id it could not
 * find.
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

import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleMeActivityCancellationConfirmBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to ConstraintLayout, so a tree with another root
   * type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView text;

  @NonNull
  public final CommonToolbar toolBar;

  @NonNull
  public final TextView tvConfirmCancellation;

  /**
   * Private; bind is its only caller and passes it four views it has already checked for null.
   */
  private ModuleMeActivityCancellationConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iv, @NonNull TextView text, @NonNull CommonToolbar toolBar,
      @NonNull TextView tvConfirmCancellation) {
    this.rootView = rootView;
    this.iv = iv;
    this.text = text;
    this.toolBar = toolBar;
    this.tvConfirmCancellation = tvConfirmCancellation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeActivityCancellationConfirmBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeActivityCancellationConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only. With attachToRoot true the call would return
    // parent, so attaching is left to the next step, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.module_me_activity_cancellation_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeActivityCancellationConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // If iv and text are found but tool_bar is not, id holds R.id.tool_bar on exit and
    // tv_confirm_cancellation is never looked up.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_confirm_cancellation;
      TextView tvConfirmCancellation = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmCancellation == null) {
        break missingId;
      }

      return new ModuleMeActivityCancellationConfirmBinding((ConstraintLayout) rootView, iv, text,
          toolBar, tvConfirmCancellation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
