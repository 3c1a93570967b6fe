/*
 * Wraps the feedback local question layout, pairing a question TextView with a user icon ImageView
 * under a LinearLayout root. bind checks both children in order and only then builds the holder. A
 * missing child ends in a NullPointerException whose message gives the resource name of the first
 * absent ID.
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

public final class FeedbackLocalQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView feedbackQuestion;

  @NonNull
  public final ImageView feedbackUserIcon;

  private FeedbackLocalQuestionBinding(@NonNull LinearLayout rootView,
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
  public static FeedbackLocalQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackLocalQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if one is given, but the inflater never attaches; addView
    // below does, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.feedback_local_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackLocalQuestionBinding bind(@NonNull View rootView) {
    int id;
    // feedback_question is checked before feedback_user_icon, so if both are absent the message
    // names feedback_question.
    missingId: {
      id = R.id.feedback_question;
      TextView feedbackQuestion = rootView.findViewById(id);
      if (feedbackQuestion == null) {
        break missingId;
      }

      id = R.id.feedback_user_icon;
      ImageView feedbackUserIcon = rootView.findViewById(id);
      if (feedbackUserIcon == null) {
        break missingId;
      }

      return new FeedbackLocalQuestionBinding((LinearLayout) rootView, feedbackQuestion,
          feedbackUserIcon);
    }
    // id here is whatever the block last assigned, which is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
