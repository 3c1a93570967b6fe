/*
 * Binds the forbid-comment dialog layout: a ConstraintLayout root with a close image and two text
 * views. Both inflate overloads pass the inflated root to bind. bind resolves the three children
 * in order and either returns a complete binding or throws naming the first missing ID.
 */
package cn.com.jalvimex.comment.databinding;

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

import cn.com.jalvimex.comment.R;

public final class ModuleCommentDialogForbidCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView forbidJumpFeedback;

  @NonNull
  public final TextView tvForbidMsg;

  private ModuleCommentDialogForbidCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView forbidJumpFeedback,
      @NonNull TextView tvForbidMsg) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.forbidJumpFeedback = forbidJumpFeedback;
    this.tvForbidMsg = tvForbidMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleCommentDialogForbidCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleCommentDialogForbidCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params. Attaching happens in the next step, so bind
    // always gets the layout's root.
    View root = inflater.inflate(R.layout.module_comment_dialog_forbid_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleCommentDialogForbidCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Order is btn_close, forbid_jump_feedback, tv_forbid_msg. If the last two are both missing,
    // the error reports forbid_jump_feedback.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.forbid_jump_feedback;
      TextView forbidJumpFeedback = ViewBindings.findChildViewById(rootView, id);
      if (forbidJumpFeedback == null) {
        break missingId;
      }

      id = R.id.tv_forbid_msg;
      TextView tvForbidMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvForbidMsg == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, otherwise a ClassCastException is thrown.
      return new ModuleCommentDialogForbidCommentBinding((ConstraintLayout) rootView, btnClose,
          forbidJumpFeedback, tvForbidMsg);
    }
    // Failing here keeps the rule that every public field of a returned binding is non-null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
