/*
 * Binds the ConstraintLayout root of module_user_item_signin to four children: two ImageViews,
 * doubleIcon and signIcon, and two TextViews, scoreText and weekdayText. inflate creates the view
 * detached, adds it to parent when asked, and delegates to bind. bind resolves iv_double, iv_sign,
 * tv_score and tv_weekday in that order and stops at the first that is absent.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class ModuleUserItemSigninBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView doubleIcon;

  @NonNull
  public final ImageView signIcon;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView weekdayText;

  private ModuleUserItemSigninBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView doubleIcon, @NonNull ImageView signIcon, @NonNull TextView scoreText,
      @NonNull TextView weekdayText) {
    this.rootView = rootView;
    this.doubleIcon = doubleIcon;
    this.signIcon = signIcon;
    this.scoreText = scoreText;
    this.weekdayText = weekdayText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleUserItemSigninBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleUserItemSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is this layout's own root, which bind then
    // casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.module_user_item_signin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleUserItemSigninBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // If both iv_double and tv_weekday are absent, this first check breaks out and only
      // iv_double is named; the later checks never run.
      id = R.id.iv_double;
      ImageView doubleIcon = rootView.findViewById(id);
      if (doubleIcon == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      ImageView signIcon = rootView.findViewById(id);
      if (signIcon == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView scoreText = rootView.findViewById(id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.tv_weekday;
      TextView weekdayText = rootView.findViewById(id);
      if (weekdayText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root cast happens last.
      return new ModuleUserItemSigninBinding((ConstraintLayout) rootView, doubleIcon, signIcon,
          scoreText, weekdayText);
    }
    // id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
