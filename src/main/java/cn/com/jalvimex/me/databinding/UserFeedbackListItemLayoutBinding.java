/*
 * Wraps one inflated feedback list row and keeps direct references to its answer and name text,
 * its two images and its nested RecyclerView, so callers do not repeat the lookups. Both inflate
 * overloads build the view tree and pass it to bind. bind finds each child by id and only then
 * calls the private constructor. bind can also be called on its own for a row that already exists.
 * All five children are required, so a layout that lacks any of them fails in bind with a
 * NullPointerException instead of producing a partly filled binding.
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

import cn.com.jalvimex.me.R;

public final class UserFeedbackListItemLayoutBinding implements ViewBinding {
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

  @NonNull
  public final RecyclerView feedbackServiceContent;

  /**
   * Private, so instances come only from bind, which has already rejected every null argument.
   */
  private UserFeedbackListItemLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static UserFeedbackListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFeedbackListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that suit
    // parent while leaving the add to the next step; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.user_feedback_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFeedbackListItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if both feedback_answer and feedback_name are missing,
      // the error names feedback_answer only.
      id = R.id.feedback_answer;
      TextView feedbackAnswer = rootView.findViewById(id);
      if (feedbackAnswer == null) {
        break missingId;
      }

      id = R.id.feedback_icon;
      ImageView feedbackIcon = rootView.findViewById(id);
      if (feedbackIcon == null) {
        break missingId;
      }

      id = R.id.feedback_left_arrow;
      ImageView feedbackLeftArrow = rootView.findViewById(id);
      if (feedbackLeftArrow == null) {
        break missingId;
      }

      id = R.id.feedback_name;
      TextView feedbackName = rootView.findViewById(id);
      if (feedbackName == null) {
        break missingId;
      }

      id = R.id.feedback_service_content;
      RecyclerView feedbackServiceContent = rootView.findViewById(id);
      if (feedbackServiceContent == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new UserFeedbackListItemLayoutBinding((RelativeLayout) rootView, feedbackAnswer,
          feedbackIcon, feedbackLeftArrow, feedbackName, feedbackServiceContent);
    }
    // Reached only through a break, when id still holds the id that failed; getResourceName turns
    // it into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
