/*
 * Binds module_me_score_rank_header_self_rank_layout, a ConstraintLayout root with ten named
 * descendants. These are a nested ConstraintLayout, three ImageViews, a LinearLayout, a Space and
 * four TextViews. inflate builds the tree and hands the root to bind. bind resolves the ten ids in
 * a fixed order and either builds the binding through the private constructor or throws a
 * NullPointerException naming the first id it could not find. Each lookup searches below the root,
 * so views are found wherever they sit in the tree.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

public final class ModuleMeScoreRankHeaderSelfRankLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root and containerSelfRank are two distinct ConstraintLayouts; the root is reached only
   * through getRoot.
   */
  @NonNull
  public final ConstraintLayout containerSelfRank;

  @NonNull
  public final ImageView ivHeaderCert;

  @NonNull
  public final ImageView ivHeaderPortrait;

  @NonNull
  public final LinearLayout llColumnName;

  @NonNull
  public final ImageView moduleMeHeaderOfficialCert;

  /**
   * The Space is bound like the other views, so removing it from the layout makes bind throw even
   * though it only takes up room.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvHeaderColumnScore;

  @NonNull
  public final TextView tvHeaderNickName;

  @NonNull
  public final TextView tvHeaderRank;

  @NonNull
  public final TextView tvHeaderScore;

  /**
   * The parameters follow the order in which bind looks the views up. bind passes only views it
   * actually found.
   */
  private ModuleMeScoreRankHeaderSelfRankLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerSelfRank, @NonNull ImageView ivHeaderCert,
      @NonNull ImageView ivHeaderPortrait, @NonNull LinearLayout llColumnName,
      @NonNull ImageView moduleMeHeaderOfficialCert, @NonNull Space space,
      @NonNull TextView tvHeaderColumnScore, @NonNull TextView tvHeaderNickName,
      @NonNull TextView tvHeaderRank, @NonNull TextView tvHeaderScore) {
    this.rootView = rootView;
    this.containerSelfRank = containerSelfRank;
    this.ivHeaderCert = ivHeaderCert;
    this.ivHeaderPortrait = ivHeaderPortrait;
    this.llColumnName = llColumnName;
    this.moduleMeHeaderOfficialCert = moduleMeHeaderOfficialCert;
    this.space = space;
    this.tvHeaderColumnScore = tvHeaderColumnScore;
    this.tvHeaderNickName = tvHeaderNickName;
    this.tvHeaderRank = tvHeaderRank;
    this.tvHeaderScore = tvHeaderScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root as received by bind.
    return rootView;
  }

  @NonNull
  public static ModuleMeScoreRankHeaderSelfRankLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeScoreRankHeaderSelfRankLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so its return value stays the inflated root. A true
    // attachToParent requires a non-null parent for addView below.
    View root = inflater.inflate(R.layout.module_me_score_rank_header_self_rank_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeScoreRankHeaderSelfRankLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The ten lookups run top to bottom, and the first null breaks the block with id naming that
    // view. Views after it are never searched.
    missingId: {
      id = R.id.container_self_rank;
      ConstraintLayout containerSelfRank = ViewBindings.findChildViewById(rootView, id);
      if (containerSelfRank == null) {
        break missingId;
      }

      id = R.id.iv_header_cert;
      ImageView ivHeaderCert = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderCert == null) {
        break missingId;
      }

      id = R.id.iv_header_portrait;
      ImageView ivHeaderPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderPortrait == null) {
        break missingId;
      }

      id = R.id.ll_column_name;
      LinearLayout llColumnName = ViewBindings.findChildViewById(rootView, id);
      if (llColumnName == null) {
        break missingId;
      }

      id = R.id.module_me_header_official_cert;
      ImageView moduleMeHeaderOfficialCert = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeHeaderOfficialCert == null) {
        break missingId;
      }

      // R.id.space is the same id that ModuleMeScoreRankItemLayoutBinding looks up. Each binding
      // searches only under its own root, so the shared id does not clash.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_header_column_score;
      TextView tvHeaderColumnScore = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderColumnScore == null) {
        break missingId;
      }

      id = R.id.tv_header_nick_name;
      TextView tvHeaderNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderNickName == null) {
        break missingId;
      }

      id = R.id.tv_header_rank;
      TextView tvHeaderRank = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderRank == null) {
        break missingId;
      }

      id = R.id.tv_header_score;
      TextView tvHeaderScore = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderScore == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ModuleMeScoreRankHeaderSelfRankLayoutBinding((ConstraintLayout) rootView,
          containerSelfRank, ivHeaderCert, ivHeaderPortrait, llColumnName,
          moduleMeHeaderOfficialCert, space, tvHeaderColumnScore, tvHeaderNickName, tvHeaderRank,
          tvHeaderScore);
    }
    // For example, if only tv_header_rank is missing, the eight lookups before it succeed, id ends
    // as R.id.tv_header_rank, and the message ends in ":id/tv_header_rank".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
