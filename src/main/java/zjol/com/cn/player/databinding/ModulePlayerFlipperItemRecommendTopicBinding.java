/*
 * Binds the module_player_flipper_item_recommend_topic layout to typed fields. inflate builds the
 * view tree from the layout resource, can attach it to a parent, and then passes the root to bind.
 * bind looks up two image views and two text views below the root, and either returns an instance
 * holding all four or throws. No field of a constructed binding is null, because the private
 * constructor is only reached after every lookup has succeeded.
 */
package zjol.com.cn.player.databinding;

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

import zjol.com.cn.player.R;

public final class ModulePlayerFlipperItemRecommendTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTopicName;

  private ModulePlayerFlipperItemRecommendTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMore, @NonNull ImageView ivTag, @NonNull TextView tvMore,
      @NonNull TextView tvTopicName) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.ivTag = ivTag;
    this.tvMore = tvMore;
    this.tvTopicName = tvTopicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerFlipperItemRecommendTopicBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params are not resolved against any container, so the
    // caller must supply them when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerFlipperItemRecommendTopicBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params. Attaching is done
    // separately by addView, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.module_player_flipper_item_recommend_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerFlipperItemRecommendTopicBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its resource name.
    int id;
    // id is reassigned before each check, so after a break it names the view that failed. For
    // example, a missing iv_tag leaves id equal to R.id.iv_tag, and the message carries that
    // resource name.
    missingId: {
      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      return new ModulePlayerFlipperItemRecommendTopicBinding((ConstraintLayout) rootView, ivMore,
          ivTag, tvMore, tvTopicName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
