/*
 * Binds the activity_browse_history layout under a LinearLayout root: a date row, the history
 * container, a RecyclerView, and date and number texts. inflate creates the root and passes it to
 * bind. bind looks up the five ids in a fixed order and throws a NullPointerException naming the
 * first one missing, so every field of a returned instance is set.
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

public final class ActivityBrowseHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout rather than a Button, so the btn_history_date view must be a LinearLayout or a
   * subclass of it, or bind throws a ClassCastException.
   */
  @NonNull
  public final LinearLayout dateButton;

  /**
   * A separate child from rootView, looked up by the container_history id; it is never the root
   * itself.
   */
  @NonNull
  public final LinearLayout historyContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView numberText;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityBrowseHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dateButton, @NonNull LinearLayout historyContainer,
      @NonNull RecyclerView recyclerView, @NonNull TextView dateText,
      @NonNull TextView numberText) {
    this.rootView = rootView;
    this.dateButton = dateButton;
    this.historyContainer = historyContainer;
    this.recyclerView = recyclerView;
    this.dateText = dateText;
    this.numberText = numberText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind then casts to
    // LinearLayout. Attaching follows below.
    View root = inflater.inflate(R.layout.activity_browse_history, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowseHistoryBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Any null lookup breaks out of this block. The return is reached only after all five views
    // are found.
    missingId: {
      // Lookups run in the order btn_history_date, container_history, recycler, tv_history_date,
      // tv_history_number, so only the first missing one in that order is reported.
      id = R.id.btn_history_date;
      LinearLayout dateButton = rootView.findViewById(id);
      if (dateButton == null) {
        break missingId;
      }

      id = R.id.container_history;
      LinearLayout historyContainer = rootView.findViewById(id);
      if (historyContainer == null) {
        break missingId;
      }

      // Searched under rootView by the id recycler; the view must be a RecyclerView or a subclass
      // of it for the assignment to succeed.
      id = R.id.recycler;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_history_date;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_history_number;
      TextView numberText = rootView.findViewById(id);
      if (numberText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or it throws a ClassCastException.
      return new ActivityBrowseHistoryBinding((LinearLayout) rootView, dateButton, historyContainer,
          recyclerView, dateText, numberText);
    }
    // id still holds the failed lookup. For example, if only tv_history_number is missing, the
    // message names it after four successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
