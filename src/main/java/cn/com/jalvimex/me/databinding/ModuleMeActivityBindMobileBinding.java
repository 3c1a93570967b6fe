/*
 * Gives typed access to the views of the module_me_activity_bind_mobile layout. The inflate
 * methods build that layout and hand its root to bind. bind fetches nine child views by id, one
 * after another, and either wraps them with the LinearLayout root in a new instance or throws
 * naming the first id not found. Every public field is final and non-null once an instance exists.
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

public final class ModuleMeActivityBindMobileBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts whatever view it receives to LinearLayout, so a layout with a
   * different root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCodeClear;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnSendCode;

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

  /**
   * Only bind calls this, and only after all nine lookups succeeded.
   */
  private ModuleMeActivityBindMobileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCodeClear, @NonNull TextView btnConfirm, @NonNull TextView btnSendCode,
      @NonNull EditText inputCode, @NonNull EditText inputMobile,
      @NonNull ImageView moduleMeIvResetPwdLogo, @NonNull TextView moduleMeTvResetPwdAppName,
      @NonNull CommonToolbar toolBar, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnCodeClear = btnCodeClear;
    this.btnConfirm = btnConfirm;
    this.btnSendCode = btnSendCode;
    this.inputCode = inputCode;
    this.inputMobile = inputMobile;
    this.moduleMeIvResetPwdLogo = moduleMeIvResetPwdLogo;
    this.moduleMeTvResetPwdAppName = moduleMeTvResetPwdAppName;
    this.toolBar = toolBar;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false: the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the call returns the layout root, not the parent. The parent
    // still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.module_me_activity_bind_mobile, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeActivityBindMobileBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // If, say, the first seven views are found but tool_bar is not, id holds R.id.tool_bar when
    // the block is left and tv_hint is never looked up.
    missingId: {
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

      // tool_bar is an id name this layout shares with the other binding classes here. The lookup
      // is limited to rootView, so it finds only this tree's toolbar.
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

      return new ModuleMeActivityBindMobileBinding((LinearLayout) rootView, btnCodeClear,
          btnConfirm, btnSendCode, inputCode, inputMobile, moduleMeIvResetPwdLogo,
          moduleMeTvResetPwdAppName, toolBar, tvHint);
    }
    // Converts the id to its package:type/entry resource name for the message. The unchecked
    // NullPointerException means callers of bind and inflate are not forced to handle it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
