/*
 * Binds a score-record item layout with a ConstraintLayout root to typed references for six text
 * views and one icon. inflate creates the view tree and always finishes by calling bind, so both
 * entry points share one validation path. bind resolves each child by ID in sequence; either it
 * returns a fully populated binding or it throws naming the first ID not found, never a partly
 * filled object. Each binding searches only its own tree, so an ID name such as tv_time can appear
 * in other layouts without conflict.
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
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

public final class ModuleMeItemScoreBinding implements ViewBinding {
  /**
   * Kept as the concrete ConstraintLayout so getRoot needs no cast; bind casts the passed view to
   * this type and fails with ClassCastException if the root element is anything else.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView scoreCategoryName;

  @NonNull
  public final TextView scoreCategoryScore;

  @NonNull
  public final TextView scoreCategoryTotalScore;

  @NonNull
  public final TextView scoreDescription;

  @NonNull
  public final ImageView scoreItemIcon;

  @NonNull
  public final TextView scoreNext;

  /**
   * The same ID name is used in other item layouts; this reference always comes from this layout's
   * own tree.
   */
  @NonNull
  public final TextView tvTime;

  private ModuleMeItemScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView scoreCategoryName, @NonNull TextView scoreCategoryScore,
      @NonNull TextView scoreCategoryTotalScore, @NonNull TextView scoreDescription,
      @NonNull ImageView scoreItemIcon, @NonNull TextView scoreNext, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.scoreCategoryName = scoreCategoryName;
    this.scoreCategoryScore = scoreCategoryScore;
    this.scoreCategoryTotalScore = scoreCategoryTotalScore;
    this.scoreDescription = scoreDescription;
    this.scoreItemIcon = scoreItemIcon;
    this.scoreNext = scoreNext;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeItemScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view; with no parent, root-level layout params from the layout file are
    // not applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeItemScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching so its LayoutParams type is used for the root;
    // the manual addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.module_me_item_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeItemScoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null result from any lookup breaks to the throw below with id still holding the ID just
    // searched. For example, if score_category_total_score is absent, the first two lookups
    // succeed, the third breaks, and the message names score_category_total_score.
    missingId: {
      id = R.id.score_category_name;
      TextView scoreCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (scoreCategoryName == null) {
        break missingId;
      }

      id = R.id.score_category_score;
      TextView scoreCategoryScore = ViewBindings.findChildViewById(rootView, id);
      if (scoreCategoryScore == null) {
        break missingId;
      }

      id = R.id.score_category_total_score;
      TextView scoreCategoryTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (scoreCategoryTotalScore == null) {
        break missingId;
      }

      id = R.id.score_description;
      TextView scoreDescription = ViewBindings.findChildViewById(rootView, id);
      if (scoreDescription == null) {
        break missingId;
      }

      id = R.id.score_item_icon;
      ImageView scoreItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (scoreItemIcon == null) {
        break missingId;
      }

      id = R.id.score_next;
      TextView scoreNext = ViewBindings.findChildViewById(rootView, id);
      if (scoreNext == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed, so no argument is null.
      return new ModuleMeItemScoreBinding((ConstraintLayout) rootView, scoreCategoryName,
          scoreCategoryScore, scoreCategoryTotalScore, scoreDescription, scoreItemIcon, scoreNext,
          tvTime);
    }
    // Converts the integer ID into its resource name so the error says which view the layout
    // lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
