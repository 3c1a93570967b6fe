/*
 * Binds a user's question row, exposing the question text and the avatar image beside the root
 * LinearLayout. All creation paths run through bind, which looks the two children up under the
 * root and throws, naming the absent view, before any instance exists, so callers can use the
 * fields without null checks.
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
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

/**
 * Binds module_me_item_feedback_question (the user's own question row).
 */
public final class ModuleMeItemFeedbackQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Private and assigned once; each argument has already passed bind's null check.
   */
  private ModuleMeItemFeedbackQuestionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvQuestion, @NonNull ImageView ivAvatar) {
    this.rootView = rootView;
    this.tvQuestion = tvQuestion;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeItemFeedbackQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeItemFeedbackQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout parameters come from parent here; attaching is done by addView below and only
    // when asked.
    View root = inflater.inflate(R.layout.module_me_item_feedback_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeItemFeedbackQuestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_question;
      TextView tvQuestion = rootView.findViewById(id);
      if (tvQuestion == null) {
        break missingId;
      }

      // Reached only after tv_question was found, so a missing avatar leaves id at R.id.iv_avatar
      // for the message.
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      return new ModuleMeItemFeedbackQuestionBinding((LinearLayout) rootView, tvQuestion, ivAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
