/*
 * Inflates the manage-circles content layout and holds typed references to its root
 * ConstraintLayout and five required children: a load placeholder, an inner ConstraintLayout
 * container, a SlidingTabLayout, a CompatViewPager and a toolbar. Every inflate call leads to
 * bind, which checks the children in that order and throws on the first one missing. Callers
 * therefore get either a complete binding or an exception that names one absent id.
 */
package zjol.com.cn.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.CommonToolbar;
import com.selrovel.core.ui.widget.CompatViewPager;

import zjol.com.cn.tab_layout.SlidingTabLayout;
import zjol.com.cn.topic.R;

public final class ModuleTopicActivityManageCirclesContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final ConstraintLayout moduleTopicClContainer;

  @NonNull
  public final SlidingTabLayout moduleTopicTabLayoutCircles;

  @NonNull
  public final CompatViewPager moduleTopicViewPager;

  @NonNull
  public final CommonToolbar toolBar;

  private ModuleTopicActivityManageCirclesContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull ConstraintLayout moduleTopicClContainer,
      @NonNull SlidingTabLayout moduleTopicTabLayoutCircles,
      @NonNull CompatViewPager moduleTopicViewPager, @NonNull CommonToolbar toolBar) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleTopicClContainer = moduleTopicClContainer;
    this.moduleTopicTabLayoutCircles = moduleTopicTabLayoutCircles;
    this.moduleTopicViewPager = moduleTopicViewPager;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTopicActivityManageCirclesContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Single-argument form: no parent and no attach, so the root has no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTopicActivityManageCirclesContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given, so the parent only supplies layout params.
    // attachToParent then adds the root with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.module_topic_activity_manage_circles_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTopicActivityManageCirclesContentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, with id still
    // holding the id it searched for.
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_topic_cl_container;
      ConstraintLayout moduleTopicClContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicClContainer == null) {
        break missingId;
      }

      // Example: if the placeholder and container are present but this view is absent, the break
      // leaves id at module_topic_tab_layout_circles, and the message names it; the views after it
      // are never looked up.
      id = R.id.module_topic_tab_layout_circles;
      SlidingTabLayout moduleTopicTabLayoutCircles = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicTabLayoutCircles == null) {
        break missingId;
      }

      id = R.id.module_topic_view_pager;
      CompatViewPager moduleTopicViewPager = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicViewPager == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast requires the root view to be a
      // ConstraintLayout.
      return new ModuleTopicActivityManageCirclesContentBinding((ConstraintLayout) rootView,
          loadPlaceholder, moduleTopicClContainer, moduleTopicTabLayoutCircles, moduleTopicViewPager,
          toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a layout missing any required id fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
