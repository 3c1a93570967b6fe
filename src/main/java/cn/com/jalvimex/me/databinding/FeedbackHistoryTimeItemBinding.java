/*
 * Binds the feedback history time item layout, which has one TextView under a LinearLayout root.
 * inflate builds the tree and calls bind, which looks up the text view and either wraps it with
 * the root or throws naming the missing ID.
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

public final class FeedbackHistoryTimeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView feedbackHistoryTime;

  private FeedbackHistoryTimeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView feedbackHistoryTime) {
    this.rootView = rootView;
    this.feedbackHistoryTime = feedbackHistoryTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackHistoryTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the row is created detached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackHistoryTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feedback_history_time_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackHistoryTimeItemBinding bind(@NonNull View rootView) {
    // With only one view to check, no labeled block is needed: the throw sits directly in the null
    // branch.
    int id = R.id.feedback_history_time;
    TextView feedbackHistoryTime = rootView.findViewById(id);
    if (feedbackHistoryTime == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast ties this binding to a LinearLayout root.
    return new FeedbackHistoryTimeItemBinding((LinearLayout) rootView, feedbackHistoryTime);
  }
}
