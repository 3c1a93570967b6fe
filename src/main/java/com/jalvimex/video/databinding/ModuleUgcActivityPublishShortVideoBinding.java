/*
 * Wraps the views of the short-video publish screen layout so callers reach them as typed fields
 * instead of repeated lookups. Either inflate overload builds the layout from its resource and
 * hands the root to bind. bind looks up each required child by ID in a fixed order and stops at
 * the first one that is absent, reporting it in a NullPointerException; if all are present it
 * builds the binding from the found views. Every field is final and set once in the private
 * constructor, so a binding reflects the hierarchy as it stood when bind ran.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.AIGenerateEntryView;
import cn.com.jalvimex.biz.core.ui.widget.NoFocusNestedScrollView;
import cn.com.jalvimex.biz.core.ui.widget.OriginalDeclareEntryView;
import cn.com.jalvimex.biz.core.ui.widget.RelatedFilmEntryView;
import cn.com.jalvimex.biz.core.ui.widget.RelatedGroupChatEntryView;
import cn.com.jalvimex.biz.core.ui.widget.ShortNewsVoteEntryView;
import cn.com.jalvimex.biz.core.ui.widget.richedittext.RichEditText;

import com.jalvimex.video.R;

/**
 * Instances exist only through inflate or bind, since the constructor is private. The root must be
 * a ConstraintLayout for bind to succeed.
 */
public final class ModuleUgcActivityPublishShortVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper that places its edge from the views it references; it draws nothing
   * itself.
   */
  @NonNull
  public final Barrier barrierVideo;

  @NonNull
  public final ConstraintLayout clLocation;

  @NonNull
  public final Space contentDivider;

  @NonNull
  public final RichEditText etContent;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
   * references, so setting visibility on this field toggles those views together.
   */
  @NonNull
  public final Group groupCover;

  @NonNull
  public final ImageFilterView ivCirclesLogo;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final ImageView ivLocationMore;

  @NonNull
  public final ImageView ivRemoveVideo;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final AIGenerateEntryView moduleUgcAiGenerate;

  @NonNull
  public final OriginalDeclareEntryView moduleUgcOriginalDeclare;

  @NonNull
  public final ShortNewsVoteEntryView moduleUgcVoteView;

  @NonNull
  public final RecyclerView rvLocation;

  @NonNull
  public final RelatedFilmEntryView selectFilm;

  @NonNull
  public final RelatedGroupChatEntryView selectGroupChat;

  @NonNull
  public final NoFocusNestedScrollView svContainer;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCirclesName;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvSelectCover;

  @NonNull
  public final TextView tvSelectTopic;

  @NonNull
  public final TextView tvSelectUser;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLocationDivider;

  @NonNull
  public final View viewRemoveVideo;

  /**
   * Holds the ViewStub, not what it inflates. Once ViewStub.inflate runs, the stub leaves the
   * hierarchy, so the returned view must be kept separately, and a second inflate call on this
   * field throws.
   */
  @NonNull
  public final ViewStub viewStubCommunityTopic;

  /**
   * The same stub rule as viewStubCommunityTopic applies here.
   */
  @NonNull
  public final ViewStub vsSelectCircles;

  /**
   * Takes the views already found by bind and performs no checks of its own. Argument order must
   * match the call in bind, because many neighbours share a type (ten TextView, three ImageView)
   * and a swap would still compile.
   */
  private ModuleUgcActivityPublishShortVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierVideo, @NonNull ConstraintLayout clLocation,
      @NonNull Space contentDivider, @NonNull RichEditText etContent,
      @NonNull FragmentContainerView fragmentContainer, @NonNull Group groupCover,
      @NonNull ImageFilterView ivCirclesLogo, @NonNull ImageFilterView ivCover,
      @NonNull ImageView ivLocationMore, @NonNull ImageView ivRemoveVideo,
      @NonNull ImageView ivVideo, @NonNull AIGenerateEntryView moduleUgcAiGenerate,
      @NonNull OriginalDeclareEntryView moduleUgcOriginalDeclare,
      @NonNull ShortNewsVoteEntryView moduleUgcVoteView, @NonNull RecyclerView rvLocation,
      @NonNull RelatedFilmEntryView selectFilm, @NonNull RelatedGroupChatEntryView selectGroupChat,
      @NonNull NoFocusNestedScrollView svContainer, @NonNull TextView tvCancel,
      @NonNull TextView tvCirclesName, @NonNull TextView tvConfirm, @NonNull TextView tvCount,
      @NonNull TextView tvLocation, @NonNull TextView tvSelectCover,
      @NonNull TextView tvSelectTopic, @NonNull TextView tvSelectUser, @NonNull TextView tvTitle,
      @NonNull View viewLocationDivider, @NonNull View viewRemoveVideo,
      @NonNull ViewStub viewStubCommunityTopic, @NonNull ViewStub vsSelectCircles) {
    this.rootView = rootView;
    this.barrierVideo = barrierVideo;
    this.clLocation = clLocation;
    this.contentDivider = contentDivider;
    this.etContent = etContent;
    this.fragmentContainer = fragmentContainer;
    this.groupCover = groupCover;
    this.ivCirclesLogo = ivCirclesLogo;
    this.ivCover = ivCover;
    this.ivLocationMore = ivLocationMore;
    this.ivRemoveVideo = ivRemoveVideo;
    this.ivVideo = ivVideo;
    this.moduleUgcAiGenerate = moduleUgcAiGenerate;
    this.moduleUgcOriginalDeclare = moduleUgcOriginalDeclare;
    this.moduleUgcVoteView = moduleUgcVoteView;
    this.rvLocation = rvLocation;
    this.selectFilm = selectFilm;
    this.selectGroupChat = selectGroupChat;
    this.svContainer = svContainer;
    this.tvCancel = tvCancel;
    this.tvCirclesName = tvCirclesName;
    this.tvConfirm = tvConfirm;
    this.tvCount = tvCount;
    this.tvLocation = tvLocation;
    this.tvSelectCover = tvSelectCover;
    this.tvSelectTopic = tvSelectTopic;
    this.tvSelectUser = tvSelectUser;
    this.tvTitle = tvTitle;
    this.viewLocationDivider = viewLocationDivider;
    this.viewRemoveVideo = viewRemoveVideo;
    this.viewStubCommunityTopic = viewStubCommunityTopic;
    this.vsSelectCircles = vsSelectCircles;
  }

  /**
   * Returns the root given to bind, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout parameters declared on the root element are not resolved
   * against any container and the result is left detached.
   */
  @NonNull
  public static ModuleUgcActivityPublishShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the code calls
   * parent.addView on it directly.
   */
  @NonNull
  public static ModuleUgcActivityPublishShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent generate layout params from the
    // XML. Inflate then returns the layout's own root rather than the parent, and bind needs that
    // root.
    View root = inflater.inflate(R.layout.module_ugc_activity_publish_short_video, parent, false);
    // Attaching here, after inflation, keeps root as the layout's top view for the bind call
    // below.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout. It fails with a NullPointerException for an
   * absent child, or with a ClassCastException when rootView is not a ConstraintLayout.
   */
  @NonNull
  public static ModuleUgcActivityPublishShortVideoBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so after a break it still names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor call and
    // falling through to the throw. Only the first missing view is reported because the search
    // stops there; for example, if both cl_location and tv_title were absent, the message would
    // name cl_location.
    missingId: {
      // Lookups run from barrier_video down to vs_select_circles in constructor order. Adding a
      // view means adding a field, a constructor parameter and a lookup block in step.
      id = R.id.barrier_video;
      // findChildViewById searches inside rootView's children rather than matching rootView
      // itself.
      Barrier barrierVideo = ViewBindings.findChildViewById(rootView, id);
      if (barrierVideo == null) {
        break missingId;
      }

      id = R.id.cl_location;
      ConstraintLayout clLocation = ViewBindings.findChildViewById(rootView, id);
      if (clLocation == null) {
        break missingId;
      }

      id = R.id.content_divider;
      Space contentDivider = ViewBindings.findChildViewById(rootView, id);
      if (contentDivider == null) {
        break missingId;
      }

      id = R.id.et_content;
      RichEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.group_cover;
      Group groupCover = ViewBindings.findChildViewById(rootView, id);
      if (groupCover == null) {
        break missingId;
      }

      id = R.id.iv_circles_logo;
      ImageFilterView ivCirclesLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCirclesLogo == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageFilterView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_location_more;
      ImageView ivLocationMore = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationMore == null) {
        break missingId;
      }

      id = R.id.iv_remove_video;
      ImageView ivRemoveVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveVideo == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.module_ugc_ai_generate;
      AIGenerateEntryView moduleUgcAiGenerate = ViewBindings.findChildViewById(rootView, id);
      if (moduleUgcAiGenerate == null) {
        break missingId;
      }

      id = R.id.module_ugc_original_declare;
      OriginalDeclareEntryView moduleUgcOriginalDeclare = ViewBindings.findChildViewById(rootView, id);
      if (moduleUgcOriginalDeclare == null) {
        break missingId;
      }

      id = R.id.module_ugc_vote_view;
      ShortNewsVoteEntryView moduleUgcVoteView = ViewBindings.findChildViewById(rootView, id);
      if (moduleUgcVoteView == null) {
        break missingId;
      }

      id = R.id.rv_location;
      RecyclerView rvLocation = ViewBindings.findChildViewById(rootView, id);
      if (rvLocation == null) {
        break missingId;
      }

      id = R.id.select_film;
      RelatedFilmEntryView selectFilm = ViewBindings.findChildViewById(rootView, id);
      if (selectFilm == null) {
        break missingId;
      }

      id = R.id.select_group_chat;
      RelatedGroupChatEntryView selectGroupChat = ViewBindings.findChildViewById(rootView, id);
      if (selectGroupChat == null) {
        break missingId;
      }

      id = R.id.sv_container;
      NoFocusNestedScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_circles_name;
      TextView tvCirclesName = ViewBindings.findChildViewById(rootView, id);
      if (tvCirclesName == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_select_cover;
      TextView tvSelectCover = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCover == null) {
        break missingId;
      }

      id = R.id.tv_select_topic;
      TextView tvSelectTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTopic == null) {
        break missingId;
      }

      id = R.id.tv_select_user;
      TextView tvSelectUser = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectUser == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_location_divider;
      View viewLocationDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewLocationDivider == null) {
        break missingId;
      }

      id = R.id.view_remove_video;
      View viewRemoveVideo = ViewBindings.findChildViewById(rootView, id);
      if (viewRemoveVideo == null) {
        break missingId;
      }

      id = R.id.view_stub_community_topic;
      ViewStub viewStubCommunityTopic = ViewBindings.findChildViewById(rootView, id);
      if (viewStubCommunityTopic == null) {
        break missingId;
      }

      id = R.id.vs_select_circles;
      ViewStub vsSelectCircles = ViewBindings.findChildViewById(rootView, id);
      if (vsSelectCircles == null) {
        break missingId;
      }

      // The cast is not checked until here, so a non-ConstraintLayout root with all children
      // present fails with ClassCastException rather than the missing-ID message.
      return new ModuleUgcActivityPublishShortVideoBinding((ConstraintLayout) rootView,
          barrierVideo, clLocation, contentDivider, etContent, fragmentContainer, groupCover,
          ivCirclesLogo, ivCover, ivLocationMore, ivRemoveVideo, ivVideo, moduleUgcAiGenerate,
          moduleUgcOriginalDeclare, moduleUgcVoteView, rvLocation, selectFilm, selectGroupChat,
          svContainer, tvCancel, tvCirclesName, tvConfirm, tvCount, tvLocation, tvSelectCover,
          tvSelectTopic, tvSelectUser, tvTitle, viewLocationDivider, viewRemoveVideo,
          viewStubCommunityTopic, vsSelectCircles);
    }
    // getResourceName yields "package:type/entry". For example, a missing tv_title makes the
    // message end in "com.jalvimex.video:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    // Reaching this line means the inflated layout lacks a view that this binding declares
    // @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
