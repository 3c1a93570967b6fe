/*
 * Holds the question TextView of the feedback service item layout under a FrameLayout root.
 * Inflation goes through bind, which verifies that the text view exists and otherwise throws with
 * its resource name.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class FeedbackServiceItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView feedbackServiceQuestion;

  private FeedbackServiceItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView feedbackServiceQuestion) {
    this.rootView = rootView;
    this.feedbackServiceQuestion = feedbackServiceQuestion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form yields a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below, so the same path serves both the attached and detached
    // cases.
    View root = inflater.inflate(R.layout.feedback_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackServiceItemBinding bind(@NonNull View rootView) {
    int id = R.id.feedback_service_question;
    TextView feedbackServiceQuestion = rootView.findViewById(id);
    if (feedbackServiceQuestion == null) {
      // getResourceName converts the int ID into a readable package:id/name string for the error.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting the root assumes the layout's top element is a FrameLayout; another type would throw
    // ClassCastException.
    return new FeedbackServiceItemBinding((FrameLayout) rootView, feedbackServiceQuestion);
  }
}
