/*
 * Inflates a layout holding a load placeholder, a close image, a RecyclerView and a title text
 * under a ConstraintLayout root, and keeps them in final fields. Both inflate overloads end in
 * bind. bind checks the four ids in order and builds the binding only when all exist; otherwise it
 * throws with the first missing id's name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

import zjol.com.cn.topic.R;

public final class ModuleTopicDialogCirclesManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final ImageView moduleTopicIvClose;

  /**
   * Only found and stored here; the binding sets no adapter or layout manager, so the caller
   * configures both before any rows appear.
   */
  @NonNull
  public final RecyclerView moduleTopicRvCirclesManager;

  @NonNull
  public final TextView moduleTopicTvTitle;

  /**
   * Private so that instances come only from bind; the parameter order must match the call in
   * bind.
   */
  private ModuleTopicDialogCirclesManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull ImageView moduleTopicIvClose,
      @NonNull RecyclerView moduleTopicRvCirclesManager, @NonNull TextView moduleTopicTvTitle) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleTopicIvClose = moduleTopicIvClose;
    this.moduleTopicRvCirclesManager = moduleTopicRvCirclesManager;
    this.moduleTopicTvTitle = moduleTopicTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTopicDialogCirclesManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTopicDialogCirclesManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is passed as false so the root, not the parent, comes back; it is attached by
    // hand below when asked.
    View root = inflater.inflate(R.layout.module_topic_dialog_circles_manager, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, before any view is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTopicDialogCirclesManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that cannot be found.
    int id;
    // Checked in order load_placeholder, module_topic_iv_close, module_topic_rv_circles_manager,
    // module_topic_tv_title; if the second and fourth are both absent, only the second is
    // reported.
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_topic_iv_close;
      ImageView moduleTopicIvClose = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicIvClose == null) {
        break missingId;
      }

      id = R.id.module_topic_rv_circles_manager;
      RecyclerView moduleTopicRvCirclesManager = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicRvCirclesManager == null) {
        break missingId;
      }

      id = R.id.module_topic_tv_title;
      TextView moduleTopicTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicTvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups succeed; another root
      // type throws ClassCastException here.
      return new ModuleTopicDialogCirclesManagerBinding((ConstraintLayout) rootView, loadPlaceholder,
          moduleTopicIvClose, moduleTopicRvCirclesManager, moduleTopicTvTitle);
    }
    // The failed id becomes a full resource name, e.g. one ending in id/module_topic_tv_title, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
