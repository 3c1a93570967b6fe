/*
 * Binds module_me_score_rank_header_without_btn_layout, a ConstraintLayout root with two
 * TextViews, tv_header_title and tv_update_des. inflate creates the root, and bind looks up both
 * views in that order. It throws a NullPointerException naming whichever is missing first, or
 * builds the binding with both.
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

public final class ModuleMeScoreRankHeaderWithoutBtnLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvUpdateDes;

  private ModuleMeScoreRankHeaderWithoutBtnLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvHeaderTitle, @NonNull TextView tvUpdateDes) {
    this.rootView = rootView;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvUpdateDes = tvUpdateDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind was given.
    return rootView;
  }

  @NonNull
  public static ModuleMeScoreRankHeaderWithoutBtnLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeScoreRankHeaderWithoutBtnLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so it returns this root. Attaching is left to addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_me_score_rank_header_without_btn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeScoreRankHeaderWithoutBtnLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // R.id.tv_header_title is the same id the with-button header binding looks up. The search
      // stays within this root, so both layouts can use it.
      id = R.id.tv_header_title;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_des;
      TextView tvUpdateDes = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateDes == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ModuleMeScoreRankHeaderWithoutBtnLayoutBinding((ConstraintLayout) rootView,
          tvHeaderTitle, tvUpdateDes);
    }
    // If both views are missing, only tv_header_title is reported, because it is looked up first
    // and the break leaves id holding it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
