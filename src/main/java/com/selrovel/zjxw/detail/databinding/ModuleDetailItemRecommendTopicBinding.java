/*
 * Binds the views of the module_detail_item_recommend_topic layout into one object, with a typed
 * final field for each required child, so callers reach every child without searching the view
 * tree again. Either inflate overload turns the layout into a View and hands it to bind. bind
 * looks up each required id in a fixed order and builds the instance through the private
 * constructor. bind can also be called directly on a view inflated elsewhere. Once built, the
 * object holds nothing but these references, and getRoot returns the same ConstraintLayout that
 * was passed to bind.
 */
package com.selrovel.zjxw.detail.databinding;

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

import com.selrovel.zjxw.detail.R;

/**
 * Instances come only from bind, so every public field is non-null on any object a caller
 * receives, and no reference changes after construction.
 */
public final class ModuleDetailItemRecommendTopicBinding implements ViewBinding {
  /**
   * Same view object that was given to bind, kept private and exposed through getRoot already
   * typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout moduleDetailClArticle;

  @NonNull
  public final ConstraintLayout moduleDetailClTopic;

  @NonNull
  public final ConstraintLayout moduleDetailClTopicEmpty;

  @NonNull
  public final ImageView moduleDetailIvAvatar;

  @NonNull
  public final ImageView moduleDetailIvCert;

  @NonNull
  public final ImageView moduleDetailIvComment;

  @NonNull
  public final ImageView moduleDetailIvEmptyUgc;

  @NonNull
  public final ImageView moduleDetailIvPic;

  @NonNull
  public final ImageView moduleDetailIvVideo;

  @NonNull
  public final ImageView moduleDetailOfficialCert;

  @NonNull
  public final TextView moduleDetailTvCommentCount;

  @NonNull
  public final TextView moduleDetailTvCreateTopic;

  @NonNull
  public final TextView moduleDetailTvJoinTopic;

  @NonNull
  public final TextView moduleDetailTvTime;

  @NonNull
  public final TextView moduleDetailTvTimeWithUser;

  @NonNull
  public final TextView moduleDetailTvTitle;

  @NonNull
  public final TextView moduleDetailTvTopicCount;

  @NonNull
  public final TextView moduleDetailTvTopicEmptyTitle;

  @NonNull
  public final TextView moduleDetailTvTopicName;

  @NonNull
  public final TextView moduleDetailTvUserName;

  /**
   * Declared as plain View, so the lookup accepts whatever view class the layout uses for this id.
   * The other fields fail with a ClassCastException in bind if the layout's view is not of the
   * declared type.
   */
  @NonNull
  public final View moduleDetailUserClick;

  private ModuleDetailItemRecommendTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moduleDetailClArticle, @NonNull ConstraintLayout moduleDetailClTopic,
      @NonNull ConstraintLayout moduleDetailClTopicEmpty, @NonNull ImageView moduleDetailIvAvatar,
      @NonNull ImageView moduleDetailIvCert, @NonNull ImageView moduleDetailIvComment,
      @NonNull ImageView moduleDetailIvEmptyUgc, @NonNull ImageView moduleDetailIvPic,
      @NonNull ImageView moduleDetailIvVideo, @NonNull ImageView moduleDetailOfficialCert,
      @NonNull TextView moduleDetailTvCommentCount, @NonNull TextView moduleDetailTvCreateTopic,
      @NonNull TextView moduleDetailTvJoinTopic, @NonNull TextView moduleDetailTvTime,
      @NonNull TextView moduleDetailTvTimeWithUser, @NonNull TextView moduleDetailTvTitle,
      @NonNull TextView moduleDetailTvTopicCount, @NonNull TextView moduleDetailTvTopicEmptyTitle,
      @NonNull TextView moduleDetailTvTopicName, @NonNull TextView moduleDetailTvUserName,
      @NonNull View moduleDetailUserClick) {
    this.rootView = rootView;
    this.moduleDetailClArticle = moduleDetailClArticle;
    this.moduleDetailClTopic = moduleDetailClTopic;
    this.moduleDetailClTopicEmpty = moduleDetailClTopicEmpty;
    this.moduleDetailIvAvatar = moduleDetailIvAvatar;
    this.moduleDetailIvCert = moduleDetailIvCert;
    this.moduleDetailIvComment = moduleDetailIvComment;
    this.moduleDetailIvEmptyUgc = moduleDetailIvEmptyUgc;
    this.moduleDetailIvPic = moduleDetailIvPic;
    this.moduleDetailIvVideo = moduleDetailIvVideo;
    this.moduleDetailOfficialCert = moduleDetailOfficialCert;
    this.moduleDetailTvCommentCount = moduleDetailTvCommentCount;
    this.moduleDetailTvCreateTopic = moduleDetailTvCreateTopic;
    this.moduleDetailTvJoinTopic = moduleDetailTvJoinTopic;
    this.moduleDetailTvTime = moduleDetailTvTime;
    this.moduleDetailTvTimeWithUser = moduleDetailTvTimeWithUser;
    this.moduleDetailTvTitle = moduleDetailTvTitle;
    this.moduleDetailTvTopicCount = moduleDetailTvTopicCount;
    this.moduleDetailTvTopicEmptyTitle = moduleDetailTvTopicEmptyTitle;
    this.moduleDetailTvTopicName = moduleDetailTvTopicName;
    this.moduleDetailTvUserName = moduleDetailTvUserName;
    this.moduleDetailUserClick = moduleDetailUserClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root layout attributes are not turned into
   * LayoutParams and the view is not attached anywhere.
   */
  @NonNull
  public static ModuleDetailItemRecommendTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemRecommendTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root rather than parent. A non-null
    // parent is still passed so the root's LayoutParams are built from it.
    View root = inflater.inflate(R.layout.module_detail_item_recommend_topic, parent, false);
    // When true, parent must be non-null because addView is called on it directly. The view is
    // added before bind runs, so a bind failure leaves it inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the 21 required children in declaration order, from module_detail_cl_article to
   * module_detail_user_click. The first id that is not found ends the search, so when several are
   * missing only the earliest one is named.
   */
  @NonNull
  public static ModuleDetailItemRecommendTopicBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.module_detail_cl_article;
      ConstraintLayout moduleDetailClArticle = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailClArticle == null) {
        break missingId;
      }

      // Example: if the layout has module_detail_cl_article but lacks this id, id still holds
      // R.id.module_detail_cl_topic when the break runs, and the message below names that entry.
      id = R.id.module_detail_cl_topic;
      ConstraintLayout moduleDetailClTopic = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailClTopic == null) {
        break missingId;
      }

      id = R.id.module_detail_cl_topic_empty;
      ConstraintLayout moduleDetailClTopicEmpty = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailClTopicEmpty == null) {
        break missingId;
      }

      id = R.id.module_detail_iv_avatar;
      ImageView moduleDetailIvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvAvatar == null) {
        break missingId;
      }

      id = R.id.module_detail_iv_cert;
      ImageView moduleDetailIvCert = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvCert == null) {
        break missingId;
      }

      id = R.id.module_detail_iv_comment;
      ImageView moduleDetailIvComment = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvComment == null) {
        break missingId;
      }

      id = R.id.module_detail_iv_empty_ugc;
      ImageView moduleDetailIvEmptyUgc = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvEmptyUgc == null) {
        break missingId;
      }

      id = R.id.module_detail_iv_pic;
      ImageView moduleDetailIvPic = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvPic == null) {
        break missingId;
      }

      id = R.id.module_detail_iv_video;
      ImageView moduleDetailIvVideo = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvVideo == null) {
        break missingId;
      }

      id = R.id.module_detail_official_cert;
      ImageView moduleDetailOfficialCert = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailOfficialCert == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_comment_count;
      TextView moduleDetailTvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvCommentCount == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_create_topic;
      TextView moduleDetailTvCreateTopic = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvCreateTopic == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_join_topic;
      TextView moduleDetailTvJoinTopic = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvJoinTopic == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_time;
      TextView moduleDetailTvTime = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvTime == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_time_with_user;
      TextView moduleDetailTvTimeWithUser = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvTimeWithUser == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_title;
      TextView moduleDetailTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvTitle == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_topic_count;
      TextView moduleDetailTvTopicCount = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvTopicCount == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_topic_empty_title;
      TextView moduleDetailTvTopicEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvTopicEmptyTitle == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_topic_name;
      TextView moduleDetailTvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvTopicName == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_user_name;
      TextView moduleDetailTvUserName = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvUserName == null) {
        break missingId;
      }

      id = R.id.module_detail_user_click;
      View moduleDetailUserClick = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailUserClick == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every child is found, so a root of another
      // type passes all the lookups and then fails here with a ClassCastException.
      return new ModuleDetailItemRecommendTopicBinding((ConstraintLayout) rootView,
          moduleDetailClArticle, moduleDetailClTopic, moduleDetailClTopicEmpty,
          moduleDetailIvAvatar, moduleDetailIvCert, moduleDetailIvComment, moduleDetailIvEmptyUgc,
          moduleDetailIvPic, moduleDetailIvVideo, moduleDetailOfficialCert,
          moduleDetailTvCommentCount, moduleDetailTvCreateTopic, moduleDetailTvJoinTopic,
          moduleDetailTvTime, moduleDetailTvTimeWithUser, moduleDetailTvTitle,
          moduleDetailTvTopicCount, moduleDetailTvTopicEmptyTitle, moduleDetailTvTopicName,
          moduleDetailTvUserName, moduleDetailUserClick);
    }
    // Reached only through a break, because the block otherwise returns. getResourceName turns the
    // int id into its package:type/entry form, so the message shows a readable resource name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
