/*
 * Inflates the module_news_activity_channel_list layout and binds four child views below its
 * ConstraintLayout root: a load placeholder, a sliding tab layout, a view pager and a toolbar.
 * inflate creates the tree and hands it to bind, which checks every id before building the
 * immutable holder.
 */
package zjol.com.cn.news.databinding;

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

import zjol.com.cn.news.R;
import zjol.com.cn.tab_layout.SlidingTabLayout;

@SuppressWarnings("all")
public final class ModuleNewsActivityChannelListBinding implements ViewBinding {
  /**
   * The root is private and only reachable through getRoot. bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final SlidingTabLayout moduleNewsTabLayout;

  @NonNull
  public final CompatViewPager moduleNewsViewPager;

  @NonNull
  public final CommonToolbar toolBar;

  private ModuleNewsActivityChannelListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull SlidingTabLayout moduleNewsTabLayout,
      @NonNull CompatViewPager moduleNewsViewPager, @NonNull CommonToolbar toolBar) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleNewsTabLayout = moduleNewsTabLayout;
    this.moduleNewsViewPager = moduleNewsViewPager;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsActivityChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsActivityChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here and attaches manually below, so the binding always wraps the layout root
    // rather than the parent. A true flag with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.module_news_activity_channel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsActivityChannelListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first missing id leaves this block with id still set to that id. Later lookups are
    // skipped.
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_news_tab_layout;
      SlidingTabLayout moduleNewsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTabLayout == null) {
        break missingId;
      }

      id = R.id.module_news_view_pager;
      CompatViewPager moduleNewsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsViewPager == null) {
        break missingId;
      }

      // The toolbar is looked up last, so it is reported only when the other three views are
      // present.
      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException, even though
      // all four lookups succeeded.
      return new ModuleNewsActivityChannelListBinding((ConstraintLayout) rootView, loadPlaceholder,
          moduleNewsTabLayout, moduleNewsViewPager, toolBar);
    }
    // For example, a missing tool_bar produces the message "Missing required view with ID:
    // <package>:id/tool_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
