/*
 * Binds the report container layout, whose children are a load placeholder, a CompatViewPager and
 * a SlidingTabLayout under a ConstraintLayout root. inflate creates the tree and passes its root
 * to bind. bind finds each child by id and constructs the holder only when all three lookups
 * succeed. Any absent view makes bind throw with the resource name of the first missing id.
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
import com.selrovel.core.ui.widget.CompatViewPager;

import zjol.com.cn.news.R;
import zjol.com.cn.tab_layout.SlidingTabLayout;

public final class ModuleNewsFragmentReportContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final CompatViewPager moduleNewsViewPager;

  /**
   * Only the reference is held here; wiring this tab layout to the pager is up to the caller.
   */
  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public static ModuleNewsFragmentReportContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No-parent overload: the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsFragmentReportContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching separately keeps the layout root, not the
    // parent, as the value handed to bind.
    View root = inflater.inflate(R.layout.module_news_fragment_report_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleNewsFragmentReportContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull CompatViewPager moduleNewsViewPager, @NonNull SlidingTabLayout tabLayout) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleNewsViewPager = moduleNewsViewPager;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static ModuleNewsFragmentReportContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is set before each search so that, after a break, it identifies the lookup that
      // failed.
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_news_view_pager;
      CompatViewPager moduleNewsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsViewPager == null) {
        break missingId;
      }

      // Checked last, so its name appears in the message only when the placeholder and pager were
      // both found.
      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, otherwise the cast throws ClassCastException.
      return new ModuleNewsFragmentReportContainerBinding((ConstraintLayout) rootView,
          loadPlaceholder, moduleNewsViewPager, tabLayout);
    }
    // Converts the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
