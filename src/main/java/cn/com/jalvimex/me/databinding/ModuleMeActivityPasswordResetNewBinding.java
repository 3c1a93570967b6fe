/*
 * Binds the short new-password layout, module_me_activity_password_reset_new, whose root is a
 * LinearLayout, to four fields: the confirm button, the password input, its indicator image and
 * the toolbar. Inflate creates the tree and delegates to bind, which fails with a
 * NullPointerException naming the first absent id.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleMeActivityPasswordResetNewBinding implements ViewBinding {
  /**
   * getRoot exposes this narrowed to LinearLayout, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final ImageView ivPasswordIndicator;

  @NonNull
  public final CommonToolbar toolBar;

  private ModuleMeActivityPasswordResetNewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnConfirm, @NonNull EditText inputPassword,
      @NonNull ImageView ivPasswordIndicator, @NonNull CommonToolbar toolBar) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.inputPassword = inputPassword;
    this.ivPasswordIndicator = ivPasswordIndicator;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeActivityPasswordResetNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeActivityPasswordResetNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, which bind needs; with
    // true it would return the parent instead.
    View root = inflater.inflate(R.layout.module_me_activity_password_reset_new, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must supply the
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeActivityPasswordResetNewBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Checked in declaration order: btn_confirm, input_password, iv_password_indicator, then
      // tool_bar. The first null ends the block and skips the constructor.
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.input_password;
      EditText inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.iv_password_indicator;
      ImageView ivPasswordIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordIndicator == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Casting to LinearLayout means this binding cannot wrap a tree whose root is a
      // ConstraintLayout or any other type that is not a LinearLayout.
      return new ModuleMeActivityPasswordResetNewBinding((LinearLayout) rootView, btnConfirm,
          inputPassword, ivPasswordIndicator, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
