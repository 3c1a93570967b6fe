/*
 * Binds the change-password layout, a ConstraintLayout root with nine children: a confirm button,
 * two LinearLayout containers, old and new EditText inputs, two indicator images, a hint text and
 * a title. Callers inflate it through either inflate overload, both of which end in bind, or bind
 * an existing root. bind checks the nine ids one after another and throws on the first one absent,
 * so a returned instance has every field set.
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

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final LinearLayout containerNew;

  @NonNull
  public final LinearLayout containerOld;

  @NonNull
  public final EditText inputNew;

  @NonNull
  public final EditText inputOld;

  @NonNull
  public final ImageView ivIndicatorNew;

  @NonNull
  public final ImageView ivIndicatorOld;

  @NonNull
  public final TextView moduleMeTvPasswordHint;

  @NonNull
  public final TextView title;

  private ActivityChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull LinearLayout containerNew,
      @NonNull LinearLayout containerOld, @NonNull EditText inputNew, @NonNull EditText inputOld,
      @NonNull ImageView ivIndicatorNew, @NonNull ImageView ivIndicatorOld,
      @NonNull TextView moduleMeTvPasswordHint, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.containerNew = containerNew;
    this.containerOld = containerOld;
    this.inputNew = inputNew;
    this.inputOld = inputOld;
    this.ivIndicatorNew = ivIndicatorNew;
    this.ivIndicatorOld = ivIndicatorOld;
    this.moduleMeTvPasswordHint = moduleMeTvPasswordHint;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument overload calls this with a null parent and false, so nothing is attached and
   * the layout root gets no LayoutParams from a parent.
   */
  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create LayoutParams from the root's layout
    // attributes. Adding the root to the parent happens only in the branch below, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in this order: btn_confirm, container_new, container_old, input_new,
    // input_old, iv_indicator_new, iv_indicator_old, module_me_tv_password_hint, title. id is set
    // before each one. For example, if only iv_indicator_old is absent, the first six succeed, the
    // seventh breaks, and the message names iv_indicator_old.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = (TextView) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.container_new;
      // The view found must be a LinearLayout or a subclass, or this cast throws
      // ClassCastException. The same holds for container_old.
      LinearLayout containerNew = (LinearLayout) rootView.findViewById(id);
      if (containerNew == null) {
        break missingId;
      }

      id = R.id.container_old;
      LinearLayout containerOld = (LinearLayout) rootView.findViewById(id);
      if (containerOld == null) {
        break missingId;
      }

      id = R.id.input_new;
      EditText inputNew = (EditText) rootView.findViewById(id);
      if (inputNew == null) {
        break missingId;
      }

      id = R.id.input_old;
      EditText inputOld = (EditText) rootView.findViewById(id);
      if (inputOld == null) {
        break missingId;
      }

      id = R.id.iv_indicator_new;
      ImageView ivIndicatorNew = (ImageView) rootView.findViewById(id);
      if (ivIndicatorNew == null) {
        break missingId;
      }

      id = R.id.iv_indicator_old;
      ImageView ivIndicatorOld = (ImageView) rootView.findViewById(id);
      if (ivIndicatorOld == null) {
        break missingId;
      }

      // The field name moduleMeTvPasswordHint follows the id entry name
      // module_me_tv_password_hint, so that entry name is what appears in an error for this view.
      id = R.id.module_me_tv_password_hint;
      TextView moduleMeTvPasswordHint = (TextView) rootView.findViewById(id);
      if (moduleMeTvPasswordHint == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the view handed to bind is not a ConstraintLayout.
      return new ActivityChangePasswordBinding((ConstraintLayout) rootView, btnConfirm,
          containerNew, containerOld, inputNew, inputOld, ivIndicatorNew, ivIndicatorOld,
          moduleMeTvPasswordHint, title);
    }
    // getResourceName yields the package:type/entry form, so the message ends in the id entry
    // name, such as "id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
