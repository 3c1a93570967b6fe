/*
 * Wraps the password-reset layout. inflate builds the view tree from
 * R.layout.activity_password_reset and hands it to bind. bind looks up nine child views by id and
 * stores them in final fields alongside the ConstraintLayout root. Callers either inflate a fresh
 * tree or bind an existing one. On both paths, a child id that cannot be found aborts with a
 * NullPointerException naming that id, so no field is ever null once an instance exists.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

/**
 * Instances come only from bind, because the constructor is private; each field refers to a view
 * inside the tree returned by getRoot.
 */
public final class ActivityPasswordResetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearCodeButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView sendCodeButton;

  @NonNull
  public final LinearLayout codeContainer;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final EditText mobileInput;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView appNameText;

  @NonNull
  public final TextView hintText;

  private ActivityPasswordResetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clearCodeButton, @NonNull TextView confirmButton,
      @NonNull TextView sendCodeButton, @NonNull LinearLayout codeContainer,
      @NonNull EditText codeInput, @NonNull EditText mobileInput, @NonNull ImageView logoImage,
      @NonNull TextView appNameText, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.clearCodeButton = clearCodeButton;
    this.confirmButton = confirmButton;
    this.sendCodeButton = sendCodeButton;
    this.codeContainer = codeContainer;
    this.codeInput = codeInput;
    this.mobileInput = mobileInput;
    this.logoImage = logoImage;
    this.appNameText = appNameText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attaching, so the root gets no
   * layout params generated from a parent.
   */
  @NonNull
  public static ActivityPasswordResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater take layout params from
    // parent without adding the view. Attaching is done below, so this call always returns the
    // layout root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_password_reset, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordResetBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still holds the id that was not
    // found.
    int id;
    // Leaving this labeled block early skips the constructor and falls through to the throw;
    // reaching the end of the block returns instead.
    missingId: {
      id = R.id.btn_code_clear;
      // findViewById searches rootView and its descendants. The result type is inferred from the
      // variable, so a view of another class under this id throws ClassCastException here rather
      // than reaching the null check.
      ImageView clearCodeButton = rootView.findViewById(id);
      if (clearCodeButton == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      TextView sendCodeButton = rootView.findViewById(id);
      if (sendCodeButton == null) {
        break missingId;
      }

      id = R.id.container_code;
      LinearLayout codeContainer = rootView.findViewById(id);
      if (codeContainer == null) {
        break missingId;
      }

      id = R.id.input_code;
      EditText codeInput = rootView.findViewById(id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.input_mobile;
      EditText mobileInput = rootView.findViewById(id);
      if (mobileInput == null) {
        break missingId;
      }

      id = R.id.module_me_iv_reset_pwd_logo;
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.module_me_tv_reset_pwd_app_name;
      TextView appNameText = rootView.findViewById(id);
      if (appNameText == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root class throws
      // ClassCastException.
      return new ActivityPasswordResetBinding((ConstraintLayout) rootView, clearCodeButton,
          confirmButton, sendCodeButton, codeContainer, codeInput, mobileInput, logoImage,
          appNameText, hintText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // This local shares a name with the label, which Java allows because labels live in a separate
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
