/*
 * Holds typed references to three views inside the user_item_score_level layout, whose root is a
 * RelativeLayout. inflate creates the tree, and bind checks for cl_level_left, tv_score_level and
 * tv_score_number in that order before building the binding.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class UserItemScoreLevelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clLevelLeft;

  @NonNull
  public final TextView tvScoreLevel;

  @NonNull
  public final TextView tvScoreNumber;

  private UserItemScoreLevelBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clLevelLeft, @NonNull TextView tvScoreLevel,
      @NonNull TextView tvScoreNumber) {
    this.rootView = rootView;
    this.clLevelLeft = clLevelLeft;
    this.tvScoreLevel = tvScoreLevel;
    this.tvScoreNumber = tvScoreNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemScoreLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new view unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemScoreLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's own root; the parent, if any, is used only for
    // layout params until addView below.
    View root = inflater.inflate(R.layout.user_item_score_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemScoreLevelBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    // If cl_level_left and tv_score_level exist but tv_score_number does not, the block breaks
    // with id equal to R.id.tv_score_number and the exception names that id.
    missingId: {
      id = R.id.cl_level_left;
      ConstraintLayout clLevelLeft = rootView.findViewById(id);
      if (clLevelLeft == null) {
        break missingId;
      }

      id = R.id.tv_score_level;
      TextView tvScoreLevel = rootView.findViewById(id);
      if (tvScoreLevel == null) {
        break missingId;
      }

      id = R.id.tv_score_number;
      TextView tvScoreNumber = rootView.findViewById(id);
      if (tvScoreNumber == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even after all
      // three lookups succeeded.
      return new UserItemScoreLevelBinding((RelativeLayout) rootView, clLevelLeft, tvScoreLevel,
          tvScoreNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
