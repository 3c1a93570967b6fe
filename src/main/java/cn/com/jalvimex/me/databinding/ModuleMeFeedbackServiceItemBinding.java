/*
 * Binds a feedback service item holding one TextView under a FrameLayout root; inflate loads the
 * layout, and bind resolves that one child or throws.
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
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

public final class ModuleMeFeedbackServiceItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView feedbackServiceQuestion;

  private ModuleMeFeedbackServiceItemBinding(@NonNull FrameLayout rootView,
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
  public static ModuleMeFeedbackServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the item root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeFeedbackServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does so when asked and throws NullPointerException if
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.module_me_feedback_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeFeedbackServiceItemBinding bind(@NonNull View rootView) {
    // With only one child there is no labeled block: the check and the error live inline, and the
    // message names feedback_service_question.
    int id = R.id.feedback_service_question;
    TextView feedbackServiceQuestion = ViewBindings.findChildViewById(rootView, id);
    if (feedbackServiceQuestion == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The FrameLayout cast throws ClassCastException if the root is another type.
    return new ModuleMeFeedbackServiceItemBinding((FrameLayout) rootView, feedbackServiceQuestion);
  }
}
