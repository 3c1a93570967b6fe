/*
 * Binds the medal item layout, a LinearLayout root with one ImageView and three TextViews, so the
 * icon, name, rule and state views can be set through fields. Both inflate overloads end in bind.
 * bind finds the four views in a fixed order and constructs the binding only when all of them are
 * present; otherwise it throws a NullPointerException naming the id it stopped at.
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

public final class UserScoreMedalItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView medalIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView ruleText;

  @NonNull
  public final TextView stateText;

  private UserScoreMedalItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView medalIcon,
      @NonNull TextView nameText, @NonNull TextView ruleText, @NonNull TextView stateText) {
    this.rootView = rootView;
    this.medalIcon = medalIcon;
    this.nameText = nameText;
    this.ruleText = ruleText;
    this.stateText = stateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserScoreMedalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserScoreMedalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_score_medal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserScoreMedalItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id tracks the current lookup, so the exception names the first view missing. With
    // R.id.medal_name and R.id.medal_state both absent, the message names medal_name.
    missingId: {
      id = R.id.medal_icon;
      ImageView medalIcon = (ImageView) rootView.findViewById(id);
      if (medalIcon == null) {
        break missingId;
      }

      id = R.id.medal_name;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.medal_rule;
      TextView ruleText = (TextView) rootView.findViewById(id);
      if (ruleText == null) {
        break missingId;
      }

      id = R.id.medal_state;
      TextView stateText = (TextView) rootView.findViewById(id);
      if (stateText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new UserScoreMedalItemBinding((LinearLayout) rootView, medalIcon, nameText, ruleText,
          stateText);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
