/*
 * Binds the recommend-topic holder layout to typed view fields. The inflate overloads build the
 * tree from R.layout.module_list_community_recommend_topic_holder and pass its root to bind. bind
 * looks up five required children by id and hands them, with the root, to the private constructor.
 * Callers reach the children through the public final fields and the root through getRoot. A child
 * that cannot be found fails the whole bind with a NullPointerException, so no partly filled
 * binding is ever returned.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.list.R;

public final class ModuleListCommunityRecommendTopicHolderBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot. bind casts the root to
   * ConstraintLayout, so the layout's root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView communityTopicList;

  @NonNull
  public final TextView communityTopicName;

  @NonNull
  public final View moduleListViewBgRecommendTopic;

  @NonNull
  public final View moduleListViewBgRecommendTopicTitle;

  @NonNull
  public final ImageView recommendTopicNameTag;

  /**
   * Private, so instances come only from bind, once every child has been found non-null.
   */
  private ModuleListCommunityRecommendTopicHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView communityTopicList, @NonNull TextView communityTopicName,
      @NonNull View moduleListViewBgRecommendTopic,
      @NonNull View moduleListViewBgRecommendTopicTitle, @NonNull ImageView recommendTopicNameTag) {
    this.rootView = rootView;
    this.communityTopicList = communityTopicList;
    this.communityTopicName = communityTopicName;
    this.moduleListViewBgRecommendTopic = moduleListViewBgRecommendTopic;
    this.moduleListViewBgRecommendTopicTitle = moduleListViewBgRecommendTopicTitle;
    this.recommendTopicNameTag = recommendTopicNameTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListCommunityRecommendTopicHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListCommunityRecommendTopicHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // from the parent without adding the view. The add happens below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.module_list_community_recommend_topic_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListCommunityRecommendTopicHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the id it could not
    // find. Only a full run of all five lookups reaches the return.
    missingId: {
      id = R.id.communityTopicList;
      RecyclerView communityTopicList = ViewBindings.findChildViewById(rootView, id);
      if (communityTopicList == null) {
        break missingId;
      }

      id = R.id.communityTopicName;
      TextView communityTopicName = ViewBindings.findChildViewById(rootView, id);
      if (communityTopicName == null) {
        break missingId;
      }

      id = R.id.module_list_view_bg_recommend_topic;
      View moduleListViewBgRecommendTopic = ViewBindings.findChildViewById(rootView, id);
      if (moduleListViewBgRecommendTopic == null) {
        break missingId;
      }

      id = R.id.module_list_view_bg_recommend_topic_title;
      View moduleListViewBgRecommendTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleListViewBgRecommendTopicTitle == null) {
        break missingId;
      }

      id = R.id.recommendTopicNameTag;
      ImageView recommendTopicNameTag = ViewBindings.findChildViewById(rootView, id);
      if (recommendTopicNameTag == null) {
        break missingId;
      }

      return new ModuleListCommunityRecommendTopicHolderBinding((ConstraintLayout) rootView,
          communityTopicList, communityTopicName, moduleListViewBgRecommendTopic,
          moduleListViewBgRecommendTopicTitle, recommendTopicNameTag);
    }
    // For example, if only recommendTopicNameTag is absent, the four earlier lookups succeed and
    // id is left at R.id.recommendTopicNameTag. The message then ends with that id's resource
    // name, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
