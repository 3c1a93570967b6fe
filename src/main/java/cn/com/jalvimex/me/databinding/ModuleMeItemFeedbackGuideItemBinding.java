/*
 * Holds the single question TextView of one list row together with the row's root LinearLayout.
 * Inflating goes through the overloads into bind, which fails early if the TextView is absent, so
 * the returned binding always carries a usable view.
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
 * Binds module_me_item_feedback_guide_item (one question of the assistant's list).
 */
public final class ModuleMeItemFeedbackGuideItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvQuestion;

  private ModuleMeItemFeedbackGuideItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeItemFeedbackGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeItemFeedbackGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while asking not to attach lets the inflater build layout parameters of the
    // parent's type; the attach step afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.module_me_item_feedback_guide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeItemFeedbackGuideItemBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, id can only hold R.id.tv_question when the error path is taken.
    missingId: {
      id = R.id.tv_question;
      TextView tvQuestion = rootView.findViewById(id);
      if (tvQuestion == null) {
        break missingId;
      }

      // Requires a LinearLayout root, otherwise the cast throws.
      return new ModuleMeItemFeedbackGuideItemBinding((LinearLayout) rootView, tvQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
