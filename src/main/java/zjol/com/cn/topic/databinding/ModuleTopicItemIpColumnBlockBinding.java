/*
 * Binds an item layout with a ConstraintLayout root to typed fields for a cover image, an article
 * RecyclerView, an enter TextView and a mask view. inflate turns the layout resource into a
 * detached root and hands it to bind, and bind can also be called on a view inflated elsewhere.
 * The four children are looked up by id in order. The first one that is absent stops the search
 * and raises NullPointerException with its resource name.
 */
package zjol.com.cn.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import zjol.com.cn.topic.R;

public final class ModuleTopicItemIpColumnBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView moduleTopicIvCover;

  @NonNull
  public final RecyclerView moduleTopicRvArticle;

  @NonNull
  public final TextView moduleTopicTvEnter;

  @NonNull
  public final View moduleTopicViewMask;

  private ModuleTopicItemIpColumnBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView moduleTopicIvCover,
      @NonNull RecyclerView moduleTopicRvArticle, @NonNull TextView moduleTopicTvEnter,
      @NonNull View moduleTopicViewMask) {
    this.rootView = rootView;
    this.moduleTopicIvCover = moduleTopicIvCover;
    this.moduleTopicRvArticle = moduleTopicRvArticle;
    this.moduleTopicTvEnter = moduleTopicTvEnter;
    this.moduleTopicViewMask = moduleTopicViewMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTopicItemIpColumnBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTopicItemIpColumnBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the item root instead of the parent, while the parent
    // still shapes its layout params. addView below then attaches the root when asked.
    View root = inflater.inflate(R.layout.module_topic_item_ip_column_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTopicItemIpColumnBlockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Lookups run in the order cover, article list, enter text, mask. With both the article list
      // and the mask missing, the message names the article list.
      id = R.id.module_topic_iv_cover;
      ShapeableImageView moduleTopicIvCover = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicIvCover == null) {
        break missingId;
      }

      id = R.id.module_topic_rv_article;
      RecyclerView moduleTopicRvArticle = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicRvArticle == null) {
        break missingId;
      }

      id = R.id.module_topic_tv_enter;
      TextView moduleTopicTvEnter = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicTvEnter == null) {
        break missingId;
      }

      id = R.id.module_topic_view_mask;
      View moduleTopicViewMask = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicViewMask == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout, matching the type of the rootView
      // field.
      return new ModuleTopicItemIpColumnBlockBinding((ConstraintLayout) rootView,
          moduleTopicIvCover, moduleTopicRvArticle, moduleTopicTvEnter, moduleTopicViewMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
