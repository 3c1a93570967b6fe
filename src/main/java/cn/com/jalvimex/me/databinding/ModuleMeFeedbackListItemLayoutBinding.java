/*
 * Binds one feedback list row: name, answer text, icon, arrow and a nested RecyclerView under a
 * RelativeLayout root. inflate loads the row layout and hands its root to bind. bind resolves the
 * five children in order and either builds the instance or throws a NullPointerException naming
 * the first absent ID.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

public final class ModuleMeFeedbackListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView feedbackAnswer;

  @NonNull
  public final ImageView feedbackIcon;

  @NonNull
  public final ImageView feedbackLeftArrow;

  @NonNull
  public final TextView feedbackName;

  /**
   * A nested RecyclerView inside the row; this binding only holds it, and nothing here sets an
   * adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView feedbackServiceContent;

  private ModuleMeFeedbackListItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView feedbackAnswer, @NonNull ImageView feedbackIcon,
      @NonNull ImageView feedbackLeftArrow, @NonNull TextView feedbackName,
      @NonNull RecyclerView feedbackServiceContent) {
    this.rootView = rootView;
    this.feedbackAnswer = feedbackAnswer;
    this.feedbackIcon = feedbackIcon;
    this.feedbackLeftArrow = feedbackLeftArrow;
    this.feedbackName = feedbackName;
    this.feedbackServiceContent = feedbackServiceContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeFeedbackListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the row root carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeFeedbackListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false sizes the row for parent without adding it. addView below
    // attaches only when asked and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.module_me_feedback_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeFeedbackListItemLayoutBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the shared error below.
    int id;
    missingId: {
      // Order matters only for the message: with feedback_icon and feedback_name both absent,
      // feedback_icon is reported because its break comes first.
      id = R.id.feedback_answer;
      TextView feedbackAnswer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackAnswer == null) {
        break missingId;
      }

      id = R.id.feedback_icon;
      ImageView feedbackIcon = ViewBindings.findChildViewById(rootView, id);
      if (feedbackIcon == null) {
        break missingId;
      }

      id = R.id.feedback_left_arrow;
      ImageView feedbackLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLeftArrow == null) {
        break missingId;
      }

      id = R.id.feedback_name;
      TextView feedbackName = ViewBindings.findChildViewById(rootView, id);
      if (feedbackName == null) {
        break missingId;
      }

      id = R.id.feedback_service_content;
      RecyclerView feedbackServiceContent = ViewBindings.findChildViewById(rootView, id);
      if (feedbackServiceContent == null) {
        break missingId;
      }

      // All five children were found; the RelativeLayout cast throws ClassCastException if the row
      // root is another type.
      return new ModuleMeFeedbackListItemLayoutBinding((RelativeLayout) rootView, feedbackAnswer,
          feedbackIcon, feedbackLeftArrow, feedbackName, feedbackServiceContent);
    }
    // id still holds the failed lookup's ID, and getResourceName converts it to a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
