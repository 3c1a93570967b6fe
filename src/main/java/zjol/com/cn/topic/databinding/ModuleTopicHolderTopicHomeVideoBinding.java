/*
 * Binds the layout of a single video entry, whose ConstraintLayout root holds two ImageViews and a
 * TextView. inflate builds the view tree and passes its root to bind. bind fetches the three
 * children by id in a fixed order and stops at the first one absent, throwing with that id's
 * resource name. The root also fills the item container field, so two public fields point at one
 * view.
 */
package zjol.com.cn.topic.databinding;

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

import zjol.com.cn.topic.R;

public final class ModuleTopicHolderTopicHomeVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleTopicIvPic;

  @NonNull
  public final ImageView moduleTopicIvTag;

  @NonNull
  public final TextView moduleTopicTvTop;

  /**
   * Same object as rootView; bind assigns the root itself instead of doing a lookup, so this field
   * and getRoot() return the same view.
   */
  @NonNull
  public final ConstraintLayout moduleTopicVideoItemContainer;

  private ModuleTopicHolderTopicHomeVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleTopicIvPic, @NonNull ImageView moduleTopicIvTag,
      @NonNull TextView moduleTopicTvTop,
      @NonNull ConstraintLayout moduleTopicVideoItemContainer) {
    this.rootView = rootView;
    this.moduleTopicIvPic = moduleTopicIvPic;
    this.moduleTopicIvTag = moduleTopicIvTag;
    this.moduleTopicTvTop = moduleTopicTvTop;
    this.moduleTopicVideoItemContainer = moduleTopicVideoItemContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTopicHolderTopicHomeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTopicHolderTopicHomeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a parent, when given, only supplies the layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.module_topic_holder_topic_home_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTopicHolderTopicHomeVideoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // If the tag image is missing, id still holds its value when the break lands, so the message
    // names that id even if the text view is also absent.
    missingId: {
      id = R.id.module_topic_iv_pic;
      ImageView moduleTopicIvPic = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicIvPic == null) {
        break missingId;
      }

      id = R.id.module_topic_iv_tag;
      ImageView moduleTopicIvTag = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicIvTag == null) {
        break missingId;
      }

      id = R.id.module_topic_tv_top;
      TextView moduleTopicTvTop = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicTvTop == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a ConstraintLayout; the same
      // cast is repeated for rootView in the constructor call.
      ConstraintLayout moduleTopicVideoItemContainer = (ConstraintLayout) rootView;

      return new ModuleTopicHolderTopicHomeVideoBinding((ConstraintLayout) rootView,
          moduleTopicIvPic, moduleTopicIvTag, moduleTopicTvTop, moduleTopicVideoItemContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
