/*
 * Binds a score-level item whose root is a RelativeLayout, exposing one nested ConstraintLayout
 * and two text views. inflate builds the tree and passes it to bind, which resolves the three
 * children by ID and builds the binding only if all are found. Otherwise it throws an exception
 * naming the missing ID.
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
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

public final class ModuleMeItemScoreLevelBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so getRoot returns the concrete class; bind's cast fails with
   * ClassCastException for any other root type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A container view, not a leaf: it is found as a descendant of the root and may hold views of
   * its own that this class does not expose.
   */
  @NonNull
  public final ConstraintLayout clLevelLeft;

  @NonNull
  public final TextView tvScoreLevel;

  @NonNull
  public final TextView tvScoreNumber;

  private ModuleMeItemScoreLevelBinding(@NonNull RelativeLayout rootView,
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
  public static ModuleMeItemScoreLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeItemScoreLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only to generate LayoutParams for the root; attachToParent set to true requires
    // a non-null parent, because addView is called on it below.
    View root = inflater.inflate(R.layout.module_me_item_score_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeItemScoreLevelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run cl_level_left, tv_score_level, tv_score_number; the first miss breaks here with
    // id left at that ID, so only the first missing view is reported.
    missingId: {
      id = R.id.cl_level_left;
      ConstraintLayout clLevelLeft = ViewBindings.findChildViewById(rootView, id);
      if (clLevelLeft == null) {
        break missingId;
      }

      id = R.id.tv_score_level;
      TextView tvScoreLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreLevel == null) {
        break missingId;
      }

      id = R.id.tv_score_number;
      TextView tvScoreNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreNumber == null) {
        break missingId;
      }

      return new ModuleMeItemScoreLevelBinding((RelativeLayout) rootView, clLevelLeft, tvScoreLevel,
          tvScoreNumber);
    }
    // The resource name replaces the raw integer in the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
