/*
 * Binds the noting medal item layout: a LinearLayout root with an icon and a state text. They are
 * looked up under the same R.id.medal_icon and R.id.medal_state ids that UserScoreMedalItemBinding
 * uses, but without its name and rule views. inflate hands the new tree to bind, which either
 * returns the binding or throws a NullPointerException naming the first id not found.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class UserScoreNotingMedalItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView medalIcon;

  @NonNull
  public final TextView stateText;

  /**
   * Private, so bind, having checked both views for null, is the only way to build an instance.
   */
  private UserScoreNotingMedalItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView medalIcon, @NonNull TextView stateText) {
    this.rootView = rootView;
    this.medalIcon = medalIcon;
    this.stateText = stateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserScoreNotingMedalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserScoreNotingMedalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends LayoutParams only. A true attachToParent adds the root afterwards and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.user_score_noting_medal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserScoreNotingMedalItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The icon is searched before the state, so if both are missing the message names medal_icon.
    missingId: {
      id = R.id.medal_icon;
      ImageView medalIcon = (ImageView) rootView.findViewById(id);
      if (medalIcon == null) {
        break missingId;
      }

      id = R.id.medal_state;
      TextView stateText = (TextView) rootView.findViewById(id);
      if (stateText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new UserScoreNotingMedalItemBinding((LinearLayout) rootView, medalIcon, stateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
