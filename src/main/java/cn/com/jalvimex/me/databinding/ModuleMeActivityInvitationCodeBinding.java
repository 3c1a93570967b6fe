/*
 * Wraps the invitation-code layout, whose root is a FrameLayout, and exposes seven child views:
 * cancel, close and confirm controls, an input container and a success container, an EditText and
 * an image. Both inflate overloads inflate the layout without attaching it during inflation and
 * pass it to bind. bind resolves the children one at a time and builds the binding only when all
 * seven exist.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

public final class ModuleMeActivityInvitationCodeBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as FrameLayout because bind casts the inflated root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final LinearLayout containerInput;

  @NonNull
  public final LinearLayout containerSuccess;

  @NonNull
  public final EditText input;

  @NonNull
  public final ImageView ivImage;

  private ModuleMeActivityInvitationCodeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnCancel, @NonNull ImageView btnClose, @NonNull TextView btnConfirm,
      @NonNull LinearLayout containerInput, @NonNull LinearLayout containerSuccess,
      @NonNull EditText input, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.containerInput = containerInput;
    this.containerSuccess = containerSuccess;
    this.input = input;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeActivityInvitationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeActivityInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false keeps the return value as the layout's own
    // root, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.module_me_activity_invitation_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeActivityInvitationCodeBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in declaration order; the first null breaks out of this block with id left
    // at that view's ID. With every view present, the return inside the block is reached and the
    // code below never runs.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.container_input;
      LinearLayout containerInput = ViewBindings.findChildViewById(rootView, id);
      if (containerInput == null) {
        break missingId;
      }

      id = R.id.container_success;
      LinearLayout containerSuccess = ViewBindings.findChildViewById(rootView, id);
      if (containerSuccess == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      return new ModuleMeActivityInvitationCodeBinding((FrameLayout) rootView, btnCancel, btnClose,
          btnConfirm, containerInput, containerSuccess, input, ivImage);
    }
    // getResourceName turns the int ID into package:type/entry form, so a missing
    // container_success yields a message ending in id/container_success; an ID unknown to the
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
