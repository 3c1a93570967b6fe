/*
 * Binds module_me_score_rank_header_with_btn_layout, a ConstraintLayout root with three TextViews:
 * tv_header_title, tv_see_all and tv_update_time. inflate produces the root, and bind resolves the
 * three ids in that order. The first one that is absent stops the lookups and is named in a
 * NullPointerException. Otherwise the private constructor stores the root and all three views.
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
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

public final class ModuleMeScoreRankHeaderWithBtnLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvSeeAll;

  @NonNull
  public final TextView tvUpdateTime;

  private ModuleMeScoreRankHeaderWithBtnLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvHeaderTitle, @NonNull TextView tvSeeAll, @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvSeeAll = tvSeeAll;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root exactly as it was passed to bind.
    return rootView;
  }

  @NonNull
  public static ModuleMeScoreRankHeaderWithBtnLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeScoreRankHeaderWithBtnLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the root itself. addView below attaches it and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_me_score_rank_header_with_btn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeScoreRankHeaderWithBtnLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // id is overwritten before each lookup, so at a break it names the view that was missing.
    missingId: {
      id = R.id.tv_header_title;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tv_see_all;
      TextView tvSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAll == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new ModuleMeScoreRankHeaderWithBtnLayoutBinding((ConstraintLayout) rootView,
          tvHeaderTitle, tvSeeAll, tvUpdateTime);
    }
    // For example, a layout lacking tv_see_all breaks after the second lookup. tv_update_time is
    // never searched, and the message ends in ":id/tv_see_all".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
