/*
 * Binds a rank header layout with a title, a see-all text and an update-time text under a
 * ConstraintLayout root. inflate creates the view tree and delegates to bind. bind finds the three
 * TextViews in order and fails with a NullPointerException naming the first id not present.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class UserScoreRankHeaderWithBtnLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerTitleText;

  @NonNull
  public final TextView seeAllText;

  @NonNull
  public final TextView updateTimeText;

  private UserScoreRankHeaderWithBtnLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerTitleText, @NonNull TextView seeAllText,
      @NonNull TextView updateTimeText) {
    this.rootView = rootView;
    this.headerTitleText = headerTitleText;
    this.seeAllText = seeAllText;
    this.updateTimeText = updateTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserScoreRankHeaderWithBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserScoreRankHeaderWithBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends LayoutParams only. The addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_score_rank_header_with_btn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserScoreRankHeaderWithBtnLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id holds the id currently being searched, so a break reports the first gap.
    // R.id.tv_header_title is also the first id UserScoreRankHeaderWithoutBtnLayoutBinding
    // searches, so finding it does not by itself identify this layout.
    missingId: {
      id = R.id.tv_header_title;
      TextView headerTitleText = (TextView) rootView.findViewById(id);
      if (headerTitleText == null) {
        break missingId;
      }

      id = R.id.tv_see_all;
      TextView seeAllText = (TextView) rootView.findViewById(id);
      if (seeAllText == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView updateTimeText = (TextView) rootView.findViewById(id);
      if (updateTimeText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new UserScoreRankHeaderWithBtnLayoutBinding((ConstraintLayout) rootView,
          headerTitleText, seeAllText, updateTimeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
