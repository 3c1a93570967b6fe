/*
 * Binds the feedback-list screen: a LinearLayout root with two text-view actions and a
 * RecyclerView. inflate creates the tree and passes the root to bind, which requires all three
 * ids. bind builds the binding when all are found and otherwise throws, naming the first missing
 * one.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class ActivityFeedbackListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNewFeedback;

  @NonNull
  public final TextView btnNewUploadErrorLog;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Private, so only bind creates instances, and only after each lookup returned a view.
   */
  private ActivityFeedbackListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnNewFeedback, @NonNull TextView btnNewUploadErrorLog,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.btnNewFeedback = btnNewFeedback;
    this.btnNewUploadErrorLog = btnNewUploadErrorLog;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root comes back even when a parent is given. Adding it to
    // the parent happens on the next line, only on request.
    View root = inflater.inflate(R.layout.activity_feedback_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackListBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Checks btn_new_feedback, then btn_new_upload_error_log, then recycler. The first null breaks
    // to the error report, so at most one missing id is reported per call.
    missingId: {
      id = R.id.btn_new_feedback;
      TextView btnNewFeedback = rootView.findViewById(id);
      if (btnNewFeedback == null) {
        break missingId;
      }

      id = R.id.btn_new_upload_error_log;
      TextView btnNewUploadErrorLog = rootView.findViewById(id);
      if (btnNewUploadErrorLog == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      // Requires the root handed to bind to be a LinearLayout; other root types throw
      // ClassCastException here.
      return new ActivityFeedbackListBinding((LinearLayout) rootView, btnNewFeedback,
          btnNewUploadErrorLog, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
