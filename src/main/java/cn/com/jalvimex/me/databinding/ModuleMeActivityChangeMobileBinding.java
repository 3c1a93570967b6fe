/*
 * Binds the module_me_activity_change_mobile layout to eight typed view fields plus its
 * LinearLayout root. Callers either use an inflate overload or call bind on an already inflated
 * view, and both paths end in bind. bind finds each required view by id in a fixed order and
 * throws on the first one missing, so a returned binding has every field set. All fields are final
 * and assigned once by the private constructor.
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

public final class ModuleMeActivityChangeMobileBinding implements ViewBinding {
  /**
   * Typed LinearLayout to match the cast in bind, and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCodeClear;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnSendCode;

  /**
   * inputCode and inputMobile are both EditText in this binding, so callers get the editable-text
   * API through them.
   */
  @NonNull
  public final EditText inputCode;

  @NonNull
  public final EditText inputMobile;

  @NonNull
  public final TextView moduleMeChangePhoneTip;

  @NonNull
  public final CommonToolbar toolBar;

  @NonNull
  public final TextView tvError;

  private ModuleMeActivityChangeMobileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCodeClear, @NonNull TextView btnConfirm, @NonNull TextView btnSendCode,
      @NonNull EditText inputCode, @NonNull EditText inputMobile,
      @NonNull TextView moduleMeChangePhoneTip, @NonNull CommonToolbar toolBar,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.btnCodeClear = btnCodeClear;
    this.btnConfirm = btnConfirm;
    this.btnSendCode = btnSendCode;
    this.inputCode = inputCode;
    this.inputMobile = inputMobile;
    this.moduleMeChangePhoneTip = moduleMeChangePhoneTip;
    this.toolBar = toolBar;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeActivityChangeMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout parameters from a
    // parent and the caller must add getRoot to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeActivityChangeMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root rather than the
    // parent, which is what bind expects. Attaching then happens through addView, which throws
    // NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.module_me_activity_change_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeActivityChangeMobileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. id is set before
    // each search so that, on break, it holds the id that was not found.
    missingId: {
      id = R.id.btn_code_clear;
      // findChildViewById takes its result type from this assignment, so a view with this id but
      // an unrelated class fails here with ClassCastException instead of yielding null.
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

      id = R.id.module_me_change_phone_tip;
      TextView moduleMeChangePhoneTip = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeChangePhoneTip == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      return new ModuleMeActivityChangeMobileBinding((LinearLayout) rootView, btnCodeClear,
          btnConfirm, btnSendCode, inputCode, inputMobile, moduleMeChangePhoneTip, toolBar,
          tvError);
    }
    // Turns the numeric id into its resource name in the package:type/entry form, so the exception
    // message names the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
