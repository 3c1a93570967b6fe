/*
 * Binds an item layout of a ConstraintLayout root and twelve children: two card containers, a
 * shapeable background image, two logo images, six text views and a divider view. Both inflate
 * overloads end in bind, which looks up the twelve children by id in a fixed order and builds the
 * binding only when every lookup succeeds. A missing child stops the search and raises an
 * exception naming that child's resource. Callers reach the children through the public final
 * fields.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import zjol.com.cn.list.R;

public final class ModuleListItemBasketballEventScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvTeamOneLogo;

  @NonNull
  public final CardView cvTeamTwoLogo;

  @NonNull
  public final ShapeableImageView ivBg;

  @NonNull
  public final ImageView ivTeamOneLogo;

  @NonNull
  public final ImageView ivTeamTwoLogo;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTeamOneName;

  @NonNull
  public final TextView tvTeamOneScore;

  /**
   * bind fills this field from the tv_team_second_name id, although the other second-side fields
   * use TeamTwo in their names.
   */
  @NonNull
  public final TextView tvTeamSecondName;

  @NonNull
  public final TextView tvTeamTwoScore;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewDivider;

  /**
   * The constructor is private, so instances come only from bind, which has already found every
   * argument.
   */
  private ModuleListItemBasketballEventScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvTeamOneLogo, @NonNull CardView cvTeamTwoLogo,
      @NonNull ShapeableImageView ivBg, @NonNull ImageView ivTeamOneLogo,
      @NonNull ImageView ivTeamTwoLogo, @NonNull TextView tvStatus,
      @NonNull TextView tvTeamOneName, @NonNull TextView tvTeamOneScore,
      @NonNull TextView tvTeamSecondName, @NonNull TextView tvTeamTwoScore,
      @NonNull TextView tvTime, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.cvTeamOneLogo = cvTeamOneLogo;
    this.cvTeamTwoLogo = cvTeamTwoLogo;
    this.ivBg = ivBg;
    this.ivTeamOneLogo = ivTeamOneLogo;
    this.ivTeamTwoLogo = ivTeamTwoLogo;
    this.tvStatus = tvStatus;
    this.tvTeamOneName = tvTeamOneName;
    this.tvTeamOneScore = tvTeamOneScore;
    this.tvTeamSecondName = tvTeamSecondName;
    this.tvTeamTwoScore = tvTeamTwoScore;
    this.tvTime = tvTime;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListItemBasketballEventScheduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListItemBasketballEventScheduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params. The explicit addView below
    // attaches instead, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_list_item_basketball_event_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListItemBasketballEventScheduleBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups run in the order below, and id is overwritten before each one, so a break leaves id
    // on the first missing child. For example, if tv_status and tv_time are both absent, the
    // message names only tv_status, because it is checked sixth.
    missingId: {
      id = R.id.cv_team_one_logo;
      CardView cvTeamOneLogo = ViewBindings.findChildViewById(rootView, id);
      if (cvTeamOneLogo == null) {
        break missingId;
      }

      id = R.id.cv_team_two_logo;
      CardView cvTeamTwoLogo = ViewBindings.findChildViewById(rootView, id);
      if (cvTeamTwoLogo == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      // findChildViewById takes its return type from the assignment, so if iv_bg is a plain
      // ImageView rather than a ShapeableImageView, a ClassCastException is thrown here instead of
      // a missing-view error.
      ShapeableImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_team_one_logo;
      ImageView ivTeamOneLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamOneLogo == null) {
        break missingId;
      }

      id = R.id.iv_team_two_logo;
      ImageView ivTeamTwoLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamTwoLogo == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_team_one_name;
      TextView tvTeamOneName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamOneName == null) {
        break missingId;
      }

      id = R.id.tv_team_one_score;
      TextView tvTeamOneScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamOneScore == null) {
        break missingId;
      }

      id = R.id.tv_team_second_name;
      TextView tvTeamSecondName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamSecondName == null) {
        break missingId;
      }

      id = R.id.tv_team_two_score;
      TextView tvTeamTwoScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamTwoScore == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed, so a root of another type throws
      // ClassCastException here.
      return new ModuleListItemBasketballEventScheduleBinding((ConstraintLayout) rootView,
          cvTeamOneLogo, cvTeamTwoLogo, ivBg, ivTeamOneLogo, ivTeamTwoLogo, tvStatus, tvTeamOneName,
          tvTeamOneScore, tvTeamSecondName, tvTeamTwoScore, tvTime, viewDivider);
    }
    // This runs only after a break; it converts the numeric id into its full resource name so the
    // message identifies the child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
