/*
 * Ties the password-reset layout, module_me_activity_password_reset, to ten typed view fields plus
 * its ConstraintLayout root. Both inflate overloads end in bind, which is also public for a view
 * tree inflated elsewhere. Bind resolves the mobile and code inputs, the send-code, clear and
 * confirm controls, the hint, logo, app-name text, toolbar and the code container by id. It builds
 * the binding only when all are found. A missing id aborts with a NullPointerException carrying
 * that id's resource name.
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
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleMeActivityPasswordResetBinding implements ViewBinding {
  /**
   * Private, so callers go through getRoot, whose return type is narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCodeClear;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnSendCode;

  @NonNull
  public final LinearLayout containerCode;

  @NonNull
  public final EditText inputCode;

  @NonNull
  public final EditText inputMobile;

  @NonNull
  public final ImageView moduleMeIvResetPwdLogo;

  @NonNull
  public final TextView moduleMeTvResetPwdAppName;

  @NonNull
  public final CommonToolbar toolBar;

  @NonNull
  public final TextView tvHint;

  private ModuleMeActivityPasswordResetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCodeClear, @NonNull TextView btnConfirm, @NonNull TextView btnSendCode,
      @NonNull LinearLayout containerCode, @NonNull EditText inputCode,
      @NonNull EditText inputMobile, @NonNull ImageView moduleMeIvResetPwdLogo,
      @NonNull TextView moduleMeTvResetPwdAppName, @NonNull CommonToolbar toolBar,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnCodeClear = btnCodeClear;
    this.btnConfirm = btnConfirm;
    this.btnSendCode = btnSendCode;
    this.containerCode = containerCode;
    this.inputCode = inputCode;
    this.inputMobile = inputMobile;
    this.moduleMeIvResetPwdLogo = moduleMeIvResetPwdLogo;
    this.moduleMeTvResetPwdAppName = moduleMeTvResetPwdAppName;
    this.toolBar = toolBar;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeActivityPasswordResetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate: no parent is used, so the root's own layout params from XML
    // are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeActivityPasswordResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams for
    // that parent without adding it. With true, inflate would return the parent instead of the
    // layout root that bind needs.
    View root = inflater.inflate(R.layout.module_me_activity_password_reset, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeActivityPasswordResetBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The order of these checks decides which id is reported. With btn_send_code and tv_hint
      // both absent, the break happens at btn_send_code and the message names it.
      id = R.id.btn_code_clear;
      ImageView btnCodeClear = ViewBindings.findChildViewById(rootView, id);
      if (btnCodeClear == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      TextView btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.container_code;
      // The generic lookup is cast to LinearLayout at this assignment, so a container_code element
      // of another view type throws ClassCastException here rather than a missing-view error.
      LinearLayout containerCode = ViewBindings.findChildViewById(rootView, id);
      if (containerCode == null) {
        break missingId;
      }

      id = R.id.input_code;
      EditText inputCode = ViewBindings.findChildViewById(rootView, id);
      if (inputCode == null) {
        break missingId;
      }

      id = R.id.input_mobile;
      EditText inputMobile = ViewBindings.findChildViewById(rootView, id);
      if (inputMobile == null) {
        break missingId;
      }

      id = R.id.module_me_iv_reset_pwd_logo;
      ImageView moduleMeIvResetPwdLogo = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeIvResetPwdLogo == null) {
        break missingId;
      }

      id = R.id.module_me_tv_reset_pwd_app_name;
      TextView moduleMeTvResetPwdAppName = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeTvResetPwdAppName == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views; the root cast requires the XML root to
      // be a ConstraintLayout.
      return new ModuleMeActivityPasswordResetBinding((ConstraintLayout) rootView, btnCodeClear,
          btnConfirm, btnSendCode, containerCode, inputCode, inputMobile, moduleMeIvResetPwdLogo,
          moduleMeTvResetPwdAppName, toolBar, tvHint);
    }
    // id still holds the value set just before the failed lookup, so the name resolved here is the
    // one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
