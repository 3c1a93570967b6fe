/*
 * Binds module_me_score_rank_item_layout, a ConstraintLayout root with nine named descendants: a
 * FrameLayout, four ImageViews, a Space and three TextViews. inflate builds the tree, attaches it
 * if asked, and passes the root to bind. bind resolves the nine ids in a fixed order and builds
 * the binding only if all are found. The first absent id ends the lookups and is named in a
 * NullPointerException. The public fields are final, so callers read the views directly but cannot
 * replace them.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

public final class ModuleMeScoreRankItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flRankContainer;

  @NonNull
  public final ImageView ivCert;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final ImageView moduleMeOfficialCert;

  /**
   * The Space is required as well, so bind throws if the layout drops it.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvScore;

  /**
   * The argument order matches bind's lookup order, and bind passes only views it found.
   */
  private ModuleMeScoreRankItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flRankContainer, @NonNull ImageView ivCert, @NonNull ImageView ivMedal,
      @NonNull ImageView ivPortrait, @NonNull ImageView moduleMeOfficialCert,
      @NonNull Space space, @NonNull TextView tvNickname, @NonNull TextView tvRank,
      @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.flRankContainer = flRankContainer;
    this.ivCert = ivCert;
    this.ivMedal = ivMedal;
    this.ivPortrait = ivPortrait;
    this.moduleMeOfficialCert = moduleMeOfficialCert;
    this.space = space;
    this.tvNickname = tvNickname;
    this.tvRank = tvRank;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root object that bind received.
    return rootView;
  }

  @NonNull
  public static ModuleMeScoreRankItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeScoreRankItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root. addView below attaches it and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_me_score_rank_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeScoreRankItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The nine lookups run in order, and id is set before each one. A break therefore leaves id
    // naming the failed view, and views after it are not searched.
    missingId: {
      id = R.id.fl_rank_container;
      FrameLayout flRankContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRankContainer == null) {
        break missingId;
      }

      id = R.id.iv_cert;
      ImageView ivCert = ViewBindings.findChildViewById(rootView, id);
      if (ivCert == null) {
        break missingId;
      }

      id = R.id.iv_medal;
      ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.module_me_official_cert;
      ImageView moduleMeOfficialCert = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeOfficialCert == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      // R.id.tv_score is also looked up by ModuleMeScoreDetailItemLayoutBinding. Each binding
      // searches only under its own root, so the shared id does not clash.
      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ModuleMeScoreRankItemLayoutBinding((ConstraintLayout) rootView, flRankContainer,
          ivCert, ivMedal, ivPortrait, moduleMeOfficialCert, space, tvNickname, tvRank, tvScore);
    }
    // For example, if iv_medal is missing, the third lookup fails after fl_rank_container and
    // iv_cert succeed, and the message ends in ":id/iv_medal".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
