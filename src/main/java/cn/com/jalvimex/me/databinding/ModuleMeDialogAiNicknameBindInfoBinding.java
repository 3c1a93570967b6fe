/*
 * Binds the module_me_dialog_ai_nickname_bind_info layout, which holds eleven child views under a
 * ConstraintLayout root: two ConstraintLayouts, seven TextViews and two plain Views. Every child
 * is required. bind looks them up in alphabetical order of their ids and fails on the first one
 * missing, and either inflate overload ends in bind.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

public final class ModuleMeDialogAiNicknameBindInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a ConstraintLayout, so the view with id cl_new_nickname must be one. The lookup
   * result is cast on assignment, and a different class throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clNewNickname;

  @NonNull
  public final ConstraintLayout clOldNickname;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvModify;

  @NonNull
  public final TextView tvNewNickname;

  @NonNull
  public final TextView tvNewNicknameTitle;

  @NonNull
  public final TextView tvOldNickname;

  @NonNull
  public final TextView tvOldNicknameTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The plain View type accepts a view of any class with this id, unlike the typed fields above.
   */
  @NonNull
  public final View viewNewNicknameBg;

  @NonNull
  public final View viewOldNicknameBg;

  /**
   * The constructor only stores references and checks nothing. Because it is private, the
   * instances it builds come only from bind, after every lookup has succeeded.
   */
  private ModuleMeDialogAiNicknameBindInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNewNickname, @NonNull ConstraintLayout clOldNickname,
      @NonNull TextView tvConfirm, @NonNull TextView tvModify, @NonNull TextView tvNewNickname,
      @NonNull TextView tvNewNicknameTitle, @NonNull TextView tvOldNickname,
      @NonNull TextView tvOldNicknameTitle, @NonNull TextView tvTitle,
      @NonNull View viewNewNicknameBg, @NonNull View viewOldNicknameBg) {
    this.rootView = rootView;
    this.clNewNickname = clNewNickname;
    this.clOldNickname = clOldNickname;
    this.tvConfirm = tvConfirm;
    this.tvModify = tvModify;
    this.tvNewNickname = tvNewNickname;
    this.tvNewNicknameTitle = tvNewNicknameTitle;
    this.tvOldNickname = tvOldNickname;
    this.tvOldNicknameTitle = tvOldNicknameTitle;
    this.tvTitle = tvTitle;
    this.viewNewNicknameBg = viewNewNicknameBg;
    this.viewOldNicknameBg = viewOldNicknameBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeDialogAiNicknameBindInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeDialogAiNicknameBindInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the flag below decide, and a true flag needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.module_me_dialog_ai_nickname_bind_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeDialogAiNicknameBindInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Up to eleven lookups run, and the first null stops the rest. For example, a layout lacking
    // both tv_modify and tv_title passes the first three checks and reports tv_modify, while
    // tv_title is never examined.
    missingId: {
      id = R.id.cl_new_nickname;
      ConstraintLayout clNewNickname = ViewBindings.findChildViewById(rootView, id);
      if (clNewNickname == null) {
        break missingId;
      }

      id = R.id.cl_old_nickname;
      ConstraintLayout clOldNickname = ViewBindings.findChildViewById(rootView, id);
      if (clOldNickname == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_modify;
      TextView tvModify = ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      id = R.id.tv_new_nickname;
      TextView tvNewNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNewNickname == null) {
        break missingId;
      }

      id = R.id.tv_new_nickname_title;
      TextView tvNewNicknameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewNicknameTitle == null) {
        break missingId;
      }

      id = R.id.tv_old_nickname;
      TextView tvOldNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvOldNickname == null) {
        break missingId;
      }

      id = R.id.tv_old_nickname_title;
      TextView tvOldNicknameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOldNicknameTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // These two View-typed lookups can fail only when the id is absent, never on type.
      id = R.id.view_new_nickname_bg;
      View viewNewNicknameBg = ViewBindings.findChildViewById(rootView, id);
      if (viewNewNicknameBg == null) {
        break missingId;
      }

      id = R.id.view_old_nickname_bg;
      View viewOldNicknameBg = ViewBindings.findChildViewById(rootView, id);
      if (viewOldNicknameBg == null) {
        break missingId;
      }

      // The root is cast last, after all eleven children are found, so a wrong root type surfaces
      // only when every child exists.
      return new ModuleMeDialogAiNicknameBindInfoBinding((ConstraintLayout) rootView, clNewNickname,
          clOldNickname, tvConfirm, tvModify, tvNewNickname, tvNewNicknameTitle, tvOldNickname,
          tvOldNicknameTitle, tvTitle, viewNewNicknameBg, viewOldNicknameBg);
    }
    // In the example above, the message would read "Missing required view with ID:
    // <package>:id/tv_modify".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
