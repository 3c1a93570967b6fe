/*
 * Inflates the module_news_activity_live_preview layout and binds its toolbar and a
 * FragmentContainerView below the ConstraintLayout root. bind checks both ids, container first,
 * and throws naming the first one that is missing.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CommonToolbar;

import zjol.com.cn.news.R;

@SuppressWarnings("all")
public final class ModuleNewsActivityLivePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A FragmentContainerView is a frame that fragments are placed into. The binding only holds the
   * reference and adds no fragment.
   */
  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final CommonToolbar toolBar;

  private ModuleNewsActivityLivePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView container, @NonNull CommonToolbar toolBar) {
    this.rootView = rootView;
    this.container = container;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsActivityLivePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsActivityLivePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view below only on request. addView on a null parent
    // throws a NullPointerException when attachToParent is true.
    View root = inflater.inflate(R.layout.module_news_activity_live_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsActivityLivePreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The container is checked before tool_bar, so if both are missing the error names
      // container.
      id = R.id.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the layout root is not a ConstraintLayout.
      return new ModuleNewsActivityLivePreviewBinding((ConstraintLayout) rootView, container,
          toolBar);
    }
    // id still holds the id that failed, and getResourceName turns it into its full
    // "<package>:id/<name>" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
