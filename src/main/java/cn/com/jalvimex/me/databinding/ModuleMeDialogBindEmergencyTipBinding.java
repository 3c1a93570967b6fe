/*
 * Gives typed, final references to the views of the module_me_dialog_bind_emergency_tip layout, so
 * callers avoid repeated ID lookups. Either inflate overload builds the layout and hands its root
 * to bind. Bind finds the eight required children and passes them, with the root, to the private
 * constructor. Callers may also call bind on a view tree they inflated themselves. Each reference
 * is set once, so the binding reflects the tree as it stood when bind ran.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

public final class ModuleMeDialogBindEmergencyTipBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is non-null once an instance exists, because bind throws before
   * construction if any lookup fails.
   */
  @NonNull
  public final TextView btnIKnow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout llContact;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWechat;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ModuleMeDialogBindEmergencyTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnIKnow, @NonNull ImageView ivBack, @NonNull ImageView ivTitle,
      @NonNull LinearLayout llContact, @NonNull TextView tvPhoneNumber, @NonNull TextView tvTip,
      @NonNull TextView tvTitle, @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.btnIKnow = btnIKnow;
    this.ivBack = ivBack;
    this.ivTitle = ivTitle;
    this.llContact = llContact;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeDialogBindEmergencyTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container; callers who need
    // parent-derived params should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeDialogBindEmergencyTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the root gets layout params from parent but is added only by
    // the explicit step below. Passing true to inflate would make it return parent instead of the
    // layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.module_me_dialog_bind_emergency_tip, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeDialogBindEmergencyTipBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.btnIKnow;
      TextView btnIKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnIKnow == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ll_contact;
      LinearLayout llContact = ViewBindings.findChildViewById(rootView, id);
      if (llContact == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      // The cast assumes the top-level view is a ConstraintLayout; any other root throws
      // ClassCastException here, after every lookup has succeeded.
      return new ModuleMeDialogBindEmergencyTipBinding((ConstraintLayout) rootView, btnIKnow,
          ivBack, ivTitle, llContact, tvPhoneNumber, tvTip, tvTitle, tvWechat);
    }
    // Reached only through a break, so id holds the first missing ID. For example, if btnIKnow is
    // found but ivBack is absent, id equals R.id.ivBack and that resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
