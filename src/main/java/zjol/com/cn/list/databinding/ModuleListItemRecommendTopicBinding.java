/*
 * Binds the recommend topic item, which uses the same child ids as the hot topic binding:
 * iv_tag_hot, iv_tag_new, iv_tag_rank and search_hot_topic_name. inflate builds the layout from
 * module_list_item_recommend_topic and hands it to bind. bind resolves the four children in that
 * order and either returns a binding with every field set or throws.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.list.R;

public final class ModuleListItemRecommendTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTagHot;

  @NonNull
  public final ImageView ivTagNew;

  @NonNull
  public final ImageView ivTagRank;

  @NonNull
  public final TextView searchHotTopicName;

  @NonNull
  public static ModuleListItemRecommendTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListItemRecommendTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, with parent only as the source of layout params. It is
    // added after inflation when attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.module_list_item_recommend_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleListItemRecommendTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTagHot, @NonNull ImageView ivTagNew, @NonNull ImageView ivTagRank,
      @NonNull TextView searchHotTopicName) {
    this.rootView = rootView;
    this.ivTagHot = ivTagHot;
    this.ivTagNew = ivTagNew;
    this.ivTagRank = ivTagRank;
    this.searchHotTopicName = searchHotTopicName;
  }

  @NonNull
  public static ModuleListItemRecommendTopicBinding bind(@NonNull View rootView) {
    // id holds the id being searched. When a lookup misses, the break leaves it set, and
    // getResourceName turns it into a name of the form package:id/iv_tag_rank for the message.
    int id;
    missingId: {
      id = R.id.iv_tag_hot;
      ImageView ivTagHot = ViewBindings.findChildViewById(rootView, id);
      if (ivTagHot == null) {
        break missingId;
      }

      id = R.id.iv_tag_new;
      ImageView ivTagNew = ViewBindings.findChildViewById(rootView, id);
      if (ivTagNew == null) {
        break missingId;
      }

      id = R.id.iv_tag_rank;
      ImageView ivTagRank = ViewBindings.findChildViewById(rootView, id);
      if (ivTagRank == null) {
        break missingId;
      }

      id = R.id.search_hot_topic_name;
      TextView searchHotTopicName = ViewBindings.findChildViewById(rootView, id);
      if (searchHotTopicName == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
      return new ModuleListItemRecommendTopicBinding((ConstraintLayout) rootView, ivTagHot,
          ivTagNew, ivTagRank, searchHotTopicName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
