/*
 * Binds the score-details layout, whose FrameLayout root holds a single RecyclerView found by
 * R.id.recycler; inflate builds the tree and bind checks for that one child.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class ActivityScoreDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityScoreDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent set to false.
   */
  @NonNull
  public static ActivityScoreDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScoreDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attachToParent to true needs a non-null parent; otherwise addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_score_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScoreDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The same id is used by the score-level and medal layouts; only views under rootView are
      // searched.
      id = R.id.recycler;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new ActivityScoreDetailsBinding((FrameLayout) rootView, recyclerView);
    }
    // With only one lookup, id here is always R.id.recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
