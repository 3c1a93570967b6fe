/*
 * Binds the score-level layout: a RelativeLayout root containing a RecyclerView, a nested
 * RelativeLayout title bar and a score text view. inflate creates the tree from
 * R.layout.activity_score_level and passes it to bind. bind checks the three ids in order and
 * fails on the first absent one.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class ActivityScoreLevelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This field is also a RelativeLayout, but it is a child found by R.id.rl_title, separate from
   * the root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView scoreNumberText;

  private ActivityScoreLevelBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout titleLayout,
      @NonNull TextView scoreNumberText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.scoreNumberText = scoreNumberText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScoreLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScoreLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout root passed to bind; attaching, when asked,
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_score_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScoreLevelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Shares this id with the score-details and medal layouts; the search is limited to
      // rootView.
      id = R.id.recycler;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_score_number;
      TextView scoreNumberText = rootView.findViewById(id);
      if (scoreNumberText == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout for this cast to succeed.
      return new ActivityScoreLevelBinding((RelativeLayout) rootView, recyclerView, titleLayout,
          scoreNumberText);
    }
    // id holds the first of recycler, rl_title and tv_score_number that was not found, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
