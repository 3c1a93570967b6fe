/*
 * Gives typed access to a layout with a ConstraintLayout root holding a CardView, two TextViews
 * and a divider view. inflate creates the tree from the layout resource and forwards the root to
 * bind. bind resolves the four children in declaration order and returns a binding only when all
 * of them exist. A missing child becomes a NullPointerException carrying that child's resource
 * name, so a mismatch between layout and class fails at bind time instead of at first use.
 */
package zjol.com.cn.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.topic.R;

public final class ModuleTopicHotPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView moduleTopicCardView;

  @NonNull
  public final TextView moduleTopicHotHistory;

  @NonNull
  public final TextView moduleTopicHotLatest;

  /**
   * Typed as plain View, so any widget carrying this id in the layout satisfies the lookup.
   */
  @NonNull
  public final View moduleTopicViewDivider;

  private ModuleTopicHotPopBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView moduleTopicCardView, @NonNull TextView moduleTopicHotHistory,
      @NonNull TextView moduleTopicHotLatest, @NonNull View moduleTopicViewDivider) {
    this.rootView = rootView;
    this.moduleTopicCardView = moduleTopicCardView;
    this.moduleTopicHotHistory = moduleTopicHotHistory;
    this.moduleTopicHotLatest = moduleTopicHotLatest;
    this.moduleTopicViewDivider = moduleTopicViewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTopicHotPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Both inflate overloads end here; the one-argument form passes a null parent and false.
   */
  @NonNull
  public static ModuleTopicHotPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_topic_hot_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTopicHotPopBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Lookups run card, history, latest, divider; if the card and the divider are both absent, the
    // exception names the card id, because the block exits on the first null.
    missingId: {
      id = R.id.module_topic_card_view;
      CardView moduleTopicCardView = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicCardView == null) {
        break missingId;
      }

      id = R.id.module_topic_hot_history;
      TextView moduleTopicHotHistory = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicHotHistory == null) {
        break missingId;
      }

      id = R.id.module_topic_hot_latest;
      TextView moduleTopicHotLatest = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicHotLatest == null) {
        break missingId;
      }

      id = R.id.module_topic_view_divider;
      View moduleTopicViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicViewDivider == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a root of the wrong type surfaces as
      // ClassCastException rather than as the missing-view message.
      return new ModuleTopicHotPopBinding((ConstraintLayout) rootView, moduleTopicCardView,
          moduleTopicHotHistory, moduleTopicHotLatest, moduleTopicViewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
