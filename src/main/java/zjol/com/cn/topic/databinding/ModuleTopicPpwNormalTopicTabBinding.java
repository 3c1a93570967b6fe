/*
 * A view binding for module_topic_ppw_normal_topic_tab, whose only required child is the
 * RecyclerView module_topic_rv_tab. inflate always inflates without attaching, optionally adds the
 * root to the parent, and then hands it to bind. bind returns the binding or throws a
 * NullPointerException naming the id that was not found.
 */
package zjol.com.cn.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.topic.R;

public final class ModuleTopicPpwNormalTopicTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView moduleTopicRvTab;

  private ModuleTopicPpwNormalTopicTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView moduleTopicRvTab) {
    this.rootView = rootView;
    // Never null, because bind constructs the binding only after finding this view.
    this.moduleTopicRvTab = moduleTopicRvTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTopicPpwNormalTopicTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTopicPpwNormalTopicTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root; the parent is used only for layout
    // params and is attached below if requested.
    View root = inflater.inflate(R.layout.module_topic_ppw_normal_topic_tab, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent would throw here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTopicPpwNormalTopicTabBinding bind(@NonNull View rootView) {
    // The looked-up id is kept so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.module_topic_rv_tab;
      RecyclerView moduleTopicRvTab = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicRvTab == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ModuleTopicPpwNormalTopicTabBinding((ConstraintLayout) rootView,
          moduleTopicRvTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
