/*
 * Gives code that shows a reply row typed access to its root LinearLayout and two TextViews. Both
 * inflate overloads end in bind, which checks each required child and calls the private
 * constructor only once all were found, so no field of a built instance is null.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

/**
 * Binds module_me_item_feedback_answer (the assistant's reply row).
 */
public final class ModuleMeItemFeedbackAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvAnswer;

  private ModuleMeItemFeedbackAnswerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull TextView tvAnswer) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvAnswer = tvAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeItemFeedbackAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeItemFeedbackAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only supplies layout parameters; passing
    // attachToParent true with a null parent throws NullPointerException in the next line.
    View root = inflater.inflate(R.layout.module_me_item_feedback_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeItemFeedbackAnswerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView tvAnswer = rootView.findViewById(id);
      if (tvAnswer == null) {
        break missingId;
      }

      return new ModuleMeItemFeedbackAnswerBinding((LinearLayout) rootView, tvName, tvAnswer);
    }
    // Reached only by a break, so id holds the lookup that failed; with tv_answer absent, its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
