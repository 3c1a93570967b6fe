/*
 * Wraps one inflated topic-search row, keeping its root ConstraintLayout and five child views as
 * fields. The inflate forms create the row either detached or attached to a parent, and pass the
 * row's own root to bind. bind resolves the five ids in turn and either builds the binding or
 * throws, naming the first id that is missing. Text and tag visibility can then be set through the
 * fields without further lookups.
 */
package cn.com.jalvimex.biz.core.databinding;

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

import cn.com.jalvimex.biz.core.R;

/**
 * Holds the five views of module_biz_search_topic_item, the row of the topic search dialog: the
 * topic name, the "last used" / "create new topic" label and the hot, new and rank tags.
 */
public final class ModuleBizSearchTopicItemBinding implements ViewBinding {
  /**
   * The row's own root view, unlike the merge-layout bindings, where the root is the caller's
   * parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleBizIvTagHot;

  @NonNull
  public final ImageView moduleBizIvTagNew;

  @NonNull
  public final ImageView moduleBizIvTagRank;

  @NonNull
  public final TextView moduleBizTvCreateTopic;

  @NonNull
  public final TextView moduleBizTvTopicName;

  private ModuleBizSearchTopicItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleBizIvTagHot, @NonNull ImageView moduleBizIvTagNew,
      @NonNull ImageView moduleBizIvTagRank, @NonNull TextView moduleBizTvCreateTopic,
      @NonNull TextView moduleBizTvTopicName) {
    this.rootView = rootView;
    this.moduleBizIvTagHot = moduleBizIvTagHot;
    this.moduleBizIvTagNew = moduleBizIvTagNew;
    this.moduleBizIvTagRank = moduleBizIvTagRank;
    this.moduleBizTvCreateTopic = moduleBizTvCreateTopic;
    this.moduleBizTvTopicName = moduleBizTvTopicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizSearchTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the row gets no layout params from a parent until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizSearchTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as literal false, so the parent, if any, is only used to create
    // layout params; attaching is done by addView below.
    View root = inflater.inflate(R.layout.module_biz_search_topic_item, parent, false);
    // Attaching requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind always gets the row root, not the parent, whether or not the row was attached.
    return bind(root);
  }

  @NonNull
  public static ModuleBizSearchTopicItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error path below can report it.
    int id;
    missingId: {
      id = R.id.module_biz_iv_tag_hot;
      // Only the root's children and their subtrees are searched; the root itself is never
      // matched.
      ImageView moduleBizIvTagHot = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvTagHot == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_tag_new;
      ImageView moduleBizIvTagNew = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvTagNew == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_tag_rank;
      ImageView moduleBizIvTagRank = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvTagRank == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_create_topic;
      TextView moduleBizTvCreateTopic = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvCreateTopic == null) {
        break missingId;
      }

      // This is the last lookup. If the hot, new and rank tags and the create-topic label exist
      // but the name view is missing, the message names module_biz_tv_topic_name.
      id = R.id.module_biz_tv_topic_name;
      TextView moduleBizTvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvTopicName == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ModuleBizSearchTopicItemBinding((ConstraintLayout) rootView, moduleBizIvTagHot,
          moduleBizIvTagNew, moduleBizIvTagRank, moduleBizTvCreateTopic, moduleBizTvTopicName);
    }
    // Resolves the failing id to its resource name, so the exception shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
