/*
 * Binds a feedback question row, its question text and user icon, under a LinearLayout root.
 * inflate loads the layout and defers to bind, which requires both children and reports the first
 * absent one by resource name.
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
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

public final class ModuleMeFeedbackLocalQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView feedbackQuestion;

  @NonNull
  public final ImageView feedbackUserIcon;

  private ModuleMeFeedbackLocalQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView feedbackQuestion, @NonNull ImageView feedbackUserIcon) {
    this.rootView = rootView;
    this.feedbackQuestion = feedbackQuestion;
    this.feedbackUserIcon = feedbackUserIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeFeedbackLocalQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeFeedbackLocalQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off in the inflater and done by addView only when requested; a true flag
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.module_me_feedback_local_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeFeedbackLocalQuestionBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the shared error below.
    int id;
    missingId: {
      // If both children are absent, the error names feedback_question, the first one checked.
      id = R.id.feedback_question;
      TextView feedbackQuestion = ViewBindings.findChildViewById(rootView, id);
      if (feedbackQuestion == null) {
        break missingId;
      }

      id = R.id.feedback_user_icon;
      ImageView feedbackUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (feedbackUserIcon == null) {
        break missingId;
      }

      // Both children were found; the LinearLayout cast fails with ClassCastException if the root
      // is another type.
      return new ModuleMeFeedbackLocalQuestionBinding((LinearLayout) rootView, feedbackQuestion,
          feedbackUserIcon);
    }
    // id holds whichever lookup broke out, and getResourceName turns it into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
