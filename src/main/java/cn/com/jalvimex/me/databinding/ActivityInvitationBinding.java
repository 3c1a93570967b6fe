/*
 * Gives typed access to the invitation layout: a ScrollView root with two text buttons, an image
 * view and two text fields. inflate creates the tree from R.layout.activity_invitation and
 * forwards it to bind. bind resolves the five children in order and throws on the first missing
 * one, so a constructed instance never holds null views.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class ActivityInvitationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView copyButton;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final TextView inviteCode;

  @NonNull
  public final TextView shareInfo;

  private ActivityInvitationBinding(@NonNull ScrollView rootView, @NonNull TextView copyButton,
      @NonNull TextView shareButton, @NonNull ImageView qrCode, @NonNull TextView inviteCode,
      @NonNull TextView shareInfo) {
    this.rootView = rootView;
    this.copyButton = copyButton;
    this.shareButton = shareButton;
    this.qrCode = qrCode;
    this.inviteCode = inviteCode;
    this.shareInfo = shareInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the ScrollView itself. Attaching happens
    // afterwards only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvitationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves the failing id for the error message; for
    // example, a layout without tv_invite_code breaks at the fourth lookup.
    missingId: {
      id = R.id.btn_invite_copy;
      TextView copyButton = rootView.findViewById(id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.btn_invite_share;
      TextView shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView qrCode = rootView.findViewById(id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.tv_invite_code;
      TextView inviteCode = rootView.findViewById(id);
      if (inviteCode == null) {
        break missingId;
      }

      id = R.id.tv_invite_share_info;
      TextView shareInfo = rootView.findViewById(id);
      if (shareInfo == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; any other root type fails here with
      // ClassCastException.
      return new ActivityInvitationBinding((ScrollView) rootView, copyButton, shareButton, qrCode,
          inviteCode, shareInfo);
    }
    // getResourceName gives the readable resource name for the id recorded just before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
