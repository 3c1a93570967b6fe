/*
 * Binds the views of the set-personality-info dialog layout to typed, non-null fields. The inflate
 * overloads load the layout, optionally attach it to a parent, and pass the root to bind. bind
 * looks up each required child by ID and builds the binding only if every one is found; otherwise
 * it throws NullPointerException naming the missing resource. The root ConstraintLayout is exposed
 * both through getRoot and as clContainer, so the two refer to the same view.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

/**
 * Holds direct references to the dialog's views so callers can skip repeated ID lookups; the
 * instance stays valid only as long as the inflated hierarchy it was bound from.
 */
public final class ModuleBizDialogSetPersonalityInfoBinding implements ViewBinding {
  /**
   * Same object as clContainer; kept separately so getRoot can satisfy the ViewBinding contract
   * with a ConstraintLayout return type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child lookup: bind casts the root view itself to fill this field, so it is identical to
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clNickname;

  @NonNull
  public final EditText etInputNickname;

  @NonNull
  public final ImageView ivAiCamera;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivInputNicknameBg;

  @NonNull
  public final TextView tvAiCreateNickname;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBottom;

  private ModuleBizDialogSetPersonalityInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clNickname,
      @NonNull EditText etInputNickname, @NonNull ImageView ivAiCamera, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivBg, @NonNull ImageView ivCamera, @NonNull ImageView ivClear,
      @NonNull ImageView ivClose, @NonNull ImageView ivInputNicknameBg,
      @NonNull TextView tvAiCreateNickname, @NonNull TextView tvDesc, @NonNull TextView tvNickname,
      @NonNull TextView tvSave, @NonNull TextView tvTitle, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clNickname = clNickname;
    this.etInputNickname = etInputNickname;
    this.ivAiCamera = ivAiCamera;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivCamera = ivCamera;
    this.ivClear = ivClear;
    this.ivClose = ivClose;
    this.ivInputNicknameBg = ivInputNicknameBg;
    this.tvAiCreateNickname = tvAiCreateNickname;
    this.tvDesc = tvDesc;
    this.tvNickname = tvNickname;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top-level view, which a dialog or parent uses as its content view.
    return rootView;
  }

  @NonNull
  public static ModuleBizDialogSetPersonalityInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no parent to derive layout params from and the root is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogSetPersonalityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when attachToParent is true; the parent is still
    // passed so the root gets layout params generated from it, and attaching happens manually
    // below.
    View root = inflater.inflate(R.layout.module_biz_dialog_set_personality_info, parent, false);
    // With attachToParent true, parent must be non-null; a null parent here fails with
    // NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflating and binding share one path, so a layout missing any required ID fails here the
    // same way as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static ModuleBizDialogSetPersonalityInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before its lookup, so when a lookup returns null and breaks
    // out, id still names the first missing view for the error message below.
    missingId: {
      // Cast of the root itself; a layout whose root is not a ConstraintLayout fails here with
      // ClassCastException rather than with the missing-ID error.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;
      id = R.id.cl_nickname;
      // Searches the children of rootView for the ID; a null result means the layout does not
      // contain it, not that the view is hidden.
      ConstraintLayout clNickname = ViewBindings.findChildViewById(rootView, id);
      if (clNickname == null) {
        break missingId;
      }

      id = R.id.et_input_nickname;
      EditText etInputNickname = ViewBindings.findChildViewById(rootView, id);
      if (etInputNickname == null) {
        break missingId;
      }

      id = R.id.iv_ai_camera;
      ImageView ivAiCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivAiCamera == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_input_nickname_bg;
      ImageView ivInputNicknameBg = ViewBindings.findChildViewById(rootView, id);
      if (ivInputNicknameBg == null) {
        break missingId;
      }

      id = R.id.tv_ai_create_nickname;
      TextView tvAiCreateNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvAiCreateNickname == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // Reached only when all fifteen child lookups returned non-null; the root is cast again
      // because rootView is typed as View.
      return new ModuleBizDialogSetPersonalityInfoBinding((ConstraintLayout) rootView, clContainer,
          clNickname, etInputNickname, ivAiCamera, ivAvatar, ivBg, ivCamera, ivClear, ivClose,
          ivInputNicknameBg, tvAiCreateNickname, tvDesc, tvNickname, tvSave, tvTitle, viewBottom);
    }
    // Turns the numeric ID into its full resource name so the exception text is readable instead
    // of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null so that callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
