/*
 * Binds the activity_bind_mobile layout under a LinearLayout root: mobile and code inputs, a
 * send-code view, a clear icon, a confirm view, a logo, an app name and a hint text. inflate
 * creates the root and hands it to bind. bind resolves these eight ids one by one and throws a
 * NullPointerException naming the first one missing, so the fields of a returned instance are
 * never null.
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

import cn.com.jalvimex.me.R;

public final class ActivityBindMobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An ImageView although its id is btn_code_clear, so the view with that id must be an ImageView
   * or a subclass of it, or bind throws a ClassCastException.
   */
  @NonNull
  public final ImageView clearCodeIcon;

  /**
   * Typed as TextView, like sendCodeText, so their views only have to be TextViews for the casts
   * in bind to succeed.
   */
  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView sendCodeText;

  @NonNull
  public final EditText codeEditText;

  @NonNull
  public final EditText mobileEditText;

  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final TextView appNameText;

  @NonNull
  public final TextView hintText;

  /**
   * Private, so instances come only from bind, once all eight views have been found.
   */
  private ActivityBindMobileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView clearCodeIcon, @NonNull TextView confirmButton,
      @NonNull TextView sendCodeText, @NonNull EditText codeEditText,
      @NonNull EditText mobileEditText, @NonNull ImageView logoIcon,
      @NonNull TextView appNameText, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.clearCodeIcon = clearCodeIcon;
    this.confirmButton = confirmButton;
    this.sendCodeText = sendCodeText;
    this.codeEditText = codeEditText;
    this.mobileEditText = mobileEditText;
    this.logoIcon = logoIcon;
    this.appNameText = appNameText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind gets this layout's root and not parent. Attaching
    // is done afterwards when requested.
    View root = inflater.inflate(R.layout.activity_bind_mobile, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindMobileBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // A null from any lookup breaks out of this block. The return inside is reached only when all
    // eight views exist.
    missingId: {
      // Order of lookups: btn_code_clear, btn_confirm, btn_send_code, input_code, input_mobile,
      // the two module_me_ ids, then tv_hint. A report of a later id means every earlier one was
      // found.
      id = R.id.btn_code_clear;
      ImageView clearCodeIcon = rootView.findViewById(id);
      if (clearCodeIcon == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      TextView sendCodeText = rootView.findViewById(id);
      if (sendCodeText == null) {
        break missingId;
      }

      id = R.id.input_code;
      EditText codeEditText = rootView.findViewById(id);
      if (codeEditText == null) {
        break missingId;
      }

      id = R.id.input_mobile;
      EditText mobileEditText = rootView.findViewById(id);
      if (mobileEditText == null) {
        break missingId;
      }

      // Resolved only if a view with exactly this id exists under rootView; the same id used in a
      // different layout does not count.
      id = R.id.module_me_iv_reset_pwd_logo;
      ImageView logoIcon = rootView.findViewById(id);
      if (logoIcon == null) {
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

      // The cast requires a LinearLayout root, or it throws a ClassCastException.
      return new ActivityBindMobileBinding((LinearLayout) rootView, clearCodeIcon, confirmButton,
          sendCodeText, codeEditText, mobileEditText, logoIcon, appNameText, hintText);
    }
    // Turns the failing numeric id into its resource name. For example, a missing tv_hint after
    // seven successful lookups is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
