/*
 * Binds the invitation screen's layout: a ConstraintLayout root holding two text buttons, a QR
 * image, a toolbar and two text views for the invite code and share info. inflate reads the layout
 * and hands its root to bind. bind looks up the six children in a fixed order and only then builds
 * the instance, so every public field is non-null once it exists. A missing child stops the lookup
 * at that point and is reported by resource name.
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

public final class ModuleMeActivityInvitationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnInviteCopy;

  @NonNull
  public final TextView btnInviteShare;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final CommonToolbar toolBar;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvInviteShareInfo;

  private ModuleMeActivityInvitationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnInviteCopy, @NonNull TextView btnInviteShare,
      @NonNull ImageView ivQrCode, @NonNull CommonToolbar toolBar,
      @NonNull TextView tvInviteCode, @NonNull TextView tvInviteShareInfo) {
    this.rootView = rootView;
    this.btnInviteCopy = btnInviteCopy;
    this.btnInviteShare = btnInviteShare;
    this.ivQrCode = ivQrCode;
    this.toolBar = toolBar;
    this.tvInviteCode = tvInviteCode;
    this.tvInviteShareInfo = tvInviteShareInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeActivityInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives a detached root with no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeActivityInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_me_activity_invitation, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException; the
    // view is added after inflation so bind still receives the inflated root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeActivityInvitationBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a lookup returns null and breaks out, id names
    // exactly that missing view; if iv_qr_code is absent, the two button lookups succeed and the
    // message ends with the iv_qr_code resource name.
    missingId: {
      id = R.id.btn_invite_copy;
      TextView btnInviteCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteCopy == null) {
        break missingId;
      }

      id = R.id.btn_invite_share;
      TextView btnInviteShare = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteShare == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_invite_code;
      TextView tvInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCode == null) {
        break missingId;
      }

      id = R.id.tv_invite_share_info;
      TextView tvInviteShareInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteShareInfo == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ModuleMeActivityInvitationBinding((ConstraintLayout) rootView, btnInviteCopy,
          btnInviteShare, ivQrCode, toolBar, tvInviteCode, tvInviteShareInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
