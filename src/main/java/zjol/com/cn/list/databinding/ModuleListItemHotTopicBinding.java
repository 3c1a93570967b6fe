/*
 * Binds the hot topic list item layout. inflate creates the view tree, and bind looks up three
 * ImageView tags and one TextView by id. The resulting object holds those references, so callers
 * don't repeat the lookups. bind must find every id or it throws, so a binding never exists with a
 * missing child.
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

public final class ModuleListItemHotTopicBinding implements ViewBinding {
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
  public static ModuleListItemHotTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListItemHotTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params for the root without
    // adding it. The root is added below only when asked, so a caller passing true must also pass
    // a non-null parent.
    View root = inflater.inflate(R.layout.module_list_item_hot_topic, parent, false);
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

  private ModuleListItemHotTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTagHot, @NonNull ImageView ivTagNew, @NonNull ImageView ivTagRank,
      @NonNull TextView searchHotTopicName) {
    this.rootView = rootView;
    this.ivTagHot = ivTagHot;
    this.ivTagNew = ivTagNew;
    this.ivTagRank = ivTagRank;
    this.searchHotTopicName = searchHotTopicName;
  }

  @NonNull
  public static ModuleListItemHotTopicBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup. When a lookup returns null and the block is
    // left, the exception names that first missing view. For example, if iv_tag_hot is found and
    // iv_tag_new is not, the message ends with the resource name of iv_tag_new.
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

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ModuleListItemHotTopicBinding((ConstraintLayout) rootView, ivTagHot, ivTagNew,
          ivTagRank, searchHotTopicName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
