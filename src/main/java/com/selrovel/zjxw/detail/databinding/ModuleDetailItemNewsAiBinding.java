/*
 * Binds the views of the module_detail_item_news_ai layout to typed final fields so callers reach
 * them without repeated id lookups. Either inflate overload inflates the layout and hands the new
 * root to bind. bind looks up fifteen child views by id, in field order, and builds the binding
 * only when every one is present; otherwise it throws NullPointerException naming the first
 * missing id. The root must be a ConstraintLayout, because bind casts it to that type for getRoot.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.selrovel.zjxw.detail.R;

public final class ModuleDetailItemNewsAiBinding implements ViewBinding {
  /**
   * The inflated layout's top view, kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAiPodcast;

  @NonNull
  public final ConstraintLayout clHeader;

  /**
   * A ConstraintLayout helper whose visibility setting is applied to every view it references in
   * the layout.
   */
  @NonNull
  public final Group groupPodcast;

  @NonNull
  public final ImageView ivAiFlashChat;

  @NonNull
  public final ImageView ivAiFlashRead;

  @NonNull
  public final ImageView ivAiPodcast;

  @NonNull
  public final ImageView ivAiSummary;

  @NonNull
  public final ImageView ivAiTideCircle;

  @NonNull
  public final ShapeableImageView ivPodcastLogo;

  @NonNull
  public final ImageView ivPodcastPlayStatus;

  @NonNull
  public final Space spaceEnd;

  /**
   * Typed as ImageView while the other two bottom-line fields are plain Views; bind assigns the
   * lookup result to the declared type, so a layout tag that is not an ImageView fails with
   * ClassCastException.
   */
  @NonNull
  public final ImageView viewBottomLine;

  @NonNull
  public final View viewBottomLineFirst;

  @NonNull
  public final View viewBottomLineSecond;

  @NonNull
  public final View viewPodcastLogoBg;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ModuleDetailItemNewsAiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAiPodcast, @NonNull ConstraintLayout clHeader,
      @NonNull Group groupPodcast, @NonNull ImageView ivAiFlashChat, @NonNull ImageView ivAiFlashRead,
      @NonNull ImageView ivAiPodcast, @NonNull ImageView ivAiSummary,
      @NonNull ImageView ivAiTideCircle, @NonNull ShapeableImageView ivPodcastLogo,
      @NonNull ImageView ivPodcastPlayStatus, @NonNull Space spaceEnd,
      @NonNull ImageView viewBottomLine, @NonNull View viewBottomLineFirst,
      @NonNull View viewBottomLineSecond, @NonNull View viewPodcastLogoBg) {
    this.rootView = rootView;
    this.clAiPodcast = clAiPodcast;
    this.clHeader = clHeader;
    this.groupPodcast = groupPodcast;
    this.ivAiFlashChat = ivAiFlashChat;
    this.ivAiFlashRead = ivAiFlashRead;
    this.ivAiPodcast = ivAiPodcast;
    this.ivAiSummary = ivAiSummary;
    this.ivAiTideCircle = ivAiTideCircle;
    this.ivPodcastLogo = ivPodcastLogo;
    this.ivPodcastPlayStatus = ivPodcastPlayStatus;
    this.spaceEnd = spaceEnd;
    this.viewBottomLine = viewBottomLine;
    this.viewBottomLineFirst = viewBottomLineFirst;
    this.viewBottomLineSecond = viewBottomLineSecond;
    this.viewPodcastLogoBg = viewPodcastLogoBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemNewsAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemNewsAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root rather than the parent, while parent
    // still supplies LayoutParams; attaching is done separately below, and parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.module_detail_item_news_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemNewsAiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // For example, if cl_ai_podcast and cl_header are found but group_podcast is not, id holds
    // R.id.group_podcast when the block is left, the later lookups are skipped, and the exception
    // names that resource.
    missingId: {
      id = R.id.cl_ai_podcast;
      // The lookup is generic, so a view whose real class does not match the declared type fails
      // with ClassCastException at this assignment rather than yielding null.
      ConstraintLayout clAiPodcast = ViewBindings.findChildViewById(rootView, id);
      if (clAiPodcast == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.group_podcast;
      Group groupPodcast = ViewBindings.findChildViewById(rootView, id);
      if (groupPodcast == null) {
        break missingId;
      }

      id = R.id.iv_ai_flash_chat;
      ImageView ivAiFlashChat = ViewBindings.findChildViewById(rootView, id);
      if (ivAiFlashChat == null) {
        break missingId;
      }

      id = R.id.iv_ai_flash_read;
      ImageView ivAiFlashRead = ViewBindings.findChildViewById(rootView, id);
      if (ivAiFlashRead == null) {
        break missingId;
      }

      id = R.id.iv_ai_podcast;
      ImageView ivAiPodcast = ViewBindings.findChildViewById(rootView, id);
      if (ivAiPodcast == null) {
        break missingId;
      }

      id = R.id.iv_ai_summary;
      ImageView ivAiSummary = ViewBindings.findChildViewById(rootView, id);
      if (ivAiSummary == null) {
        break missingId;
      }

      id = R.id.iv_ai_tide_circle;
      ImageView ivAiTideCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivAiTideCircle == null) {
        break missingId;
      }

      id = R.id.iv_podcast_logo;
      ShapeableImageView ivPodcastLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPodcastLogo == null) {
        break missingId;
      }

      id = R.id.iv_podcast_play_status;
      ImageView ivPodcastPlayStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivPodcastPlayStatus == null) {
        break missingId;
      }

      id = R.id.space_end;
      Space spaceEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaceEnd == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      ImageView viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      id = R.id.view_bottom_line_first;
      View viewBottomLineFirst = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLineFirst == null) {
        break missingId;
      }

      id = R.id.view_bottom_line_second;
      View viewBottomLineSecond = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLineSecond == null) {
        break missingId;
      }

      id = R.id.view_podcast_logo_bg;
      View viewPodcastLogoBg = ViewBindings.findChildViewById(rootView, id);
      if (viewPodcastLogoBg == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ModuleDetailItemNewsAiBinding((ConstraintLayout) rootView, clAiPodcast, clHeader,
          groupPodcast, ivAiFlashChat, ivAiFlashRead, ivAiPodcast, ivAiSummary, ivAiTideCircle,
          ivPodcastLogo, ivPodcastPlayStatus, spaceEnd, viewBottomLine, viewBottomLineFirst,
          viewBottomLineSecond, viewPodcastLogoBg);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
