/*
 * Binds the views of the ugc_fragment_publish layout to typed final fields, including
 * ConstraintLayout helpers (a Barrier and two Groups) and three ViewStubs as well as ordinary
 * widgets. The inflate overloads inflate the layout without attaching, add the root to a parent
 * only when asked, and then hand the tree to bind. bind looks up all 32 required ids in a fixed
 * order, stops at the first one missing and throws with its resource name. Only bind creates
 * instances, so a binding that exists has every field set to a view that was found in the tree
 * under getRoot().
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;
import com.jalvimex.video.editor.widget.SelectCoverView;
import com.jalvimex.video.submit.widget.TopicEditText;

public final class UgcFragmentPublishBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed through getRoot(); bind casts the view it is given to this
   * type only after every lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under R.id.barrierCover, so the field name and the id differ; search by the id when
   * tracing this view in the layout.
   */
  @NonNull
  public final Barrier coverBarrier;

  @NonNull
  public final ConstraintLayout clCoverBottom;

  @NonNull
  public final ConstraintLayout clCoverTop;

  @NonNull
  public final ConstraintLayout clEdit;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView coverCancel;

  @NonNull
  public final ImageView coverConfirm;

  @NonNull
  public final TextView coverSetting;

  /**
   * Group and Barrier are ConstraintLayout helpers that sit in the tree as views, so they are
   * found by findViewById like any widget; a Group changes the visibility of the views it
   * references.
   */
  @NonNull
  public final Group coverTopGroup;

  @NonNull
  public final CardView coverView;

  @NonNull
  public final View dividerEdit;

  @NonNull
  public final NestedScrollView editScrollView;

  /**
   * Custom edit text type; the assignment in bind casts to it, so a different class under
   * R.id.etTitle throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final TopicEditText etTitle;

  @NonNull
  public final Group groupNormal;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageFilterView ivTopTitle;

  @NonNull
  public final LinearLayout llSelectCoverFinal;

  @NonNull
  public final LinearLayout llSelectCoverInit;

  /**
   * Holds the stub itself, not the layout it inflates; once ViewStub.inflate() replaces the stub
   * in the hierarchy, this field no longer refers to a view in the tree, and the inflated view
   * must be taken from inflate()'s return value.
   */
  @NonNull
  public final ViewStub moduleUgcEditorCommunityTopic;

  @NonNull
  public final RecyclerView recyclerLocation;

  @NonNull
  public final SelectCoverView selectCover;

  @NonNull
  public final TextView topTitle;

  @NonNull
  public final TextView tvArrowLocation;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvToAlbum;

  @NonNull
  public final TextView tvToDraft;

  @NonNull
  public final TextView tvTopic;

  /**
   * Same rule as the other stubs: bind must run while the stub is still in the tree, since after
   * inflation it has been removed from its parent and a lookup by this id no longer returns a
   * ViewStub.
   */
  @NonNull
  public final ViewStub vsSelectBoard;

  @NonNull
  public final ViewStub vsSelectCircles;

  private UgcFragmentPublishBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier coverBarrier, @NonNull ConstraintLayout clCoverBottom,
      @NonNull ConstraintLayout clCoverTop, @NonNull ConstraintLayout clEdit,
      @NonNull ConstraintLayout clHeader, @NonNull ImageView coverCancel,
      @NonNull ImageView coverConfirm, @NonNull TextView coverSetting, @NonNull Group coverTopGroup,
      @NonNull CardView coverView, @NonNull View dividerEdit,
      @NonNull NestedScrollView editScrollView, @NonNull TopicEditText etTitle,
      @NonNull Group groupNormal, @NonNull ImageView ivBack, @NonNull ImageView ivCover,
      @NonNull ImageFilterView ivTopTitle, @NonNull LinearLayout llSelectCoverFinal,
      @NonNull LinearLayout llSelectCoverInit,
      @NonNull ViewStub moduleUgcEditorCommunityTopic, @NonNull RecyclerView recyclerLocation,
      @NonNull SelectCoverView selectCover, @NonNull TextView topTitle,
      @NonNull TextView tvArrowLocation, @NonNull TextView tvHint, @NonNull TextView tvLocation,
      @NonNull TextView tvReport, @NonNull TextView tvToAlbum, @NonNull TextView tvToDraft,
      @NonNull TextView tvTopic, @NonNull ViewStub vsSelectBoard,
      @NonNull ViewStub vsSelectCircles) {
    this.rootView = rootView;
    this.coverBarrier = coverBarrier;
    this.clCoverBottom = clCoverBottom;
    this.clCoverTop = clCoverTop;
    this.clEdit = clEdit;
    this.clHeader = clHeader;
    this.coverCancel = coverCancel;
    this.coverConfirm = coverConfirm;
    this.coverSetting = coverSetting;
    this.coverTopGroup = coverTopGroup;
    this.coverView = coverView;
    this.dividerEdit = dividerEdit;
    this.editScrollView = editScrollView;
    this.etTitle = etTitle;
    this.groupNormal = groupNormal;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.ivTopTitle = ivTopTitle;
    this.llSelectCoverFinal = llSelectCoverFinal;
    this.llSelectCoverInit = llSelectCoverInit;
    this.moduleUgcEditorCommunityTopic = moduleUgcEditorCommunityTopic;
    this.recyclerLocation = recyclerLocation;
    this.selectCover = selectCover;
    this.topTitle = topTitle;
    this.tvArrowLocation = tvArrowLocation;
    this.tvHint = tvHint;
    this.tvLocation = tvLocation;
    this.tvReport = tvReport;
    this.tvToAlbum = tvToAlbum;
    this.tvToDraft = tvToDraft;
    this.tvTopic = tvTopic;
    this.vsSelectBoard = vsSelectBoard;
    this.vsSelectCircles = vsSelectCircles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UgcFragmentPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the caller gets a detached root to add
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UgcFragmentPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root, which bind
    // needs; a given parent only supplies layout params here.
    View root = inflater.inflate(R.layout.ugc_fragment_publish, parent, false);
    // attachToParent true requires a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and all its descendants, so every id must resolve somewhere
   * under rootView; the result is cast on assignment, so a view of the wrong class at a correct id
   * throws ClassCastException.
   */
  @NonNull
  public static UgcFragmentPublishBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before every lookup so that after a break it names the view that failed;
      // when several are missing only the first in this order is reported, e.g. with ivCover and
      // tvTopic both absent the message names ivCover.
      id = R.id.barrierCover;
      Barrier coverBarrier = rootView.findViewById(id);
      if (coverBarrier == null) {
        break missingId;
      }

      id = R.id.clCoverBottom;
      ConstraintLayout clCoverBottom = rootView.findViewById(id);
      if (clCoverBottom == null) {
        break missingId;
      }

      id = R.id.clCoverTop;
      ConstraintLayout clCoverTop = rootView.findViewById(id);
      if (clCoverTop == null) {
        break missingId;
      }

      id = R.id.clEdit;
      ConstraintLayout clEdit = rootView.findViewById(id);
      if (clEdit == null) {
        break missingId;
      }

      id = R.id.clHeader;
      ConstraintLayout clHeader = rootView.findViewById(id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.coverCancel;
      ImageView coverCancel = rootView.findViewById(id);
      if (coverCancel == null) {
        break missingId;
      }

      id = R.id.coverConfirm;
      ImageView coverConfirm = rootView.findViewById(id);
      if (coverConfirm == null) {
        break missingId;
      }

      id = R.id.coverSetting;
      TextView coverSetting = rootView.findViewById(id);
      if (coverSetting == null) {
        break missingId;
      }

      id = R.id.coverTopGroup;
      Group coverTopGroup = rootView.findViewById(id);
      if (coverTopGroup == null) {
        break missingId;
      }

      id = R.id.coverView;
      CardView coverView = rootView.findViewById(id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.dividerEdit;
      View dividerEdit = rootView.findViewById(id);
      if (dividerEdit == null) {
        break missingId;
      }

      id = R.id.editScrollView;
      NestedScrollView editScrollView = rootView.findViewById(id);
      if (editScrollView == null) {
        break missingId;
      }

      id = R.id.etTitle;
      TopicEditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.groupNormal;
      Group groupNormal = rootView.findViewById(id);
      if (groupNormal == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivTopTitle;
      ImageFilterView ivTopTitle = rootView.findViewById(id);
      if (ivTopTitle == null) {
        break missingId;
      }

      id = R.id.llSelectCoverFinal;
      LinearLayout llSelectCoverFinal = rootView.findViewById(id);
      if (llSelectCoverFinal == null) {
        break missingId;
      }

      id = R.id.llSelectCoverInit;
      LinearLayout llSelectCoverInit = rootView.findViewById(id);
      if (llSelectCoverInit == null) {
        break missingId;
      }

      id = R.id.module_ugc_editor_community_topic;
      ViewStub moduleUgcEditorCommunityTopic = rootView.findViewById(id);
      if (moduleUgcEditorCommunityTopic == null) {
        break missingId;
      }

      id = R.id.recyclerLocation;
      RecyclerView recyclerLocation = rootView.findViewById(id);
      if (recyclerLocation == null) {
        break missingId;
      }

      id = R.id.selectCover;
      SelectCoverView selectCover = rootView.findViewById(id);
      if (selectCover == null) {
        break missingId;
      }

      id = R.id.topTitle;
      TextView topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.tvArrowLocation;
      TextView tvArrowLocation = rootView.findViewById(id);
      if (tvArrowLocation == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tvToAlbum;
      TextView tvToAlbum = rootView.findViewById(id);
      if (tvToAlbum == null) {
        break missingId;
      }

      id = R.id.tvToDraft;
      TextView tvToDraft = rootView.findViewById(id);
      if (tvToDraft == null) {
        break missingId;
      }

      id = R.id.tvTopic;
      TextView tvTopic = rootView.findViewById(id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.vsSelectBoard;
      ViewStub vsSelectBoard = rootView.findViewById(id);
      if (vsSelectBoard == null) {
        break missingId;
      }

      id = R.id.vsSelectCircles;
      ViewStub vsSelectCircles = rootView.findViewById(id);
      if (vsSelectCircles == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a tree that has every id but a root
      // other than ConstraintLayout gets through every check and then throws ClassCastException.
      return new UgcFragmentPublishBinding((ConstraintLayout) rootView, coverBarrier, clCoverBottom,
          clCoverTop, clEdit, clHeader, coverCancel, coverConfirm, coverSetting, coverTopGroup,
          coverView, dividerEdit, editScrollView, etTitle, groupNormal, ivBack, ivCover, ivTopTitle,
          llSelectCoverFinal, llSelectCoverInit, moduleUgcEditorCommunityTopic, recyclerLocation,
          selectCover, topTitle, tvArrowLocation, tvHint, tvLocation, tvReport, tvToAlbum,
          tvToDraft, tvTopic, vsSelectBoard, vsSelectCircles);
    }
    // Converts the failing id to its full name of the form package:id/entry, so the message reads
    // like "Missing required view with ID: <package>:id/tvTopic".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
