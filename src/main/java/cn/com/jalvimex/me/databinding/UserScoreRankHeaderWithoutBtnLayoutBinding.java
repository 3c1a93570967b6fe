/*
 * Binds the rank header variant without the see-all view: a ConstraintLayout root with a title
 * TextView and an update-description TextView. inflate builds the tree and hands it to bind. bind
 * looks up both views and throws a NullPointerException naming the first absent id.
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

public final class UserScoreRankHeaderWithoutBtnLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerTitleText;

  @NonNull
  public final TextView updateDesText;

  private UserScoreRankHeaderWithoutBtnLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerTitleText, @NonNull TextView updateDesText) {
    this.rootView = rootView;
    this.headerTitleText = headerTitleText;
    this.updateDesText = updateDesText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserScoreRankHeaderWithoutBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes produce no LayoutParams until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserScoreRankHeaderWithoutBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and attachment happens in addView below, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_score_rank_header_without_btn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserScoreRankHeaderWithoutBtnLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Title before description: if both are missing, the message names tv_header_title.
    missingId: {
      id = R.id.tv_header_title;
      TextView headerTitleText = (TextView) rootView.findViewById(id);
      if (headerTitleText == null) {
        break missingId;
      }

      id = R.id.tv_update_des;
      TextView updateDesText = (TextView) rootView.findViewById(id);
      if (updateDesText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new UserScoreRankHeaderWithoutBtnLayoutBinding((ConstraintLayout) rootView,
          headerTitleText, updateDesText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
