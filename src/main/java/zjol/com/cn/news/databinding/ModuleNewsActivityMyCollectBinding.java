/*
 * Binds a layout with a LinearLayout root and four views found by ID: a RelativeLayout, a
 * SlidingTabLayout, a CommonToolbar and a CompatViewPager. The flow runs from inflate to bind to
 * the private constructor. bind throws a NullPointerException naming the first ID it cannot find.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CommonToolbar;
import com.selrovel.core.ui.widget.CompatViewPager;

import zjol.com.cn.news.R;
import zjol.com.cn.tab_layout.SlidingTabLayout;

/**
 * A view binding for the layout/module_news_activity_my_collect.xml
 */
public final class ModuleNewsActivityMyCollectBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Reference for the widget whose ID is 'rl_tab'
   */
  @NonNull
  public final RelativeLayout rlTab;

  /**
   * Reference for the widget whose ID is 'tab_layout'
   */
  @NonNull
  public final SlidingTabLayout tabLayout;

  /**
   * Reference for the widget whose ID is 'tool_bar'
   */
  @NonNull
  public final CommonToolbar toolBar;

  /**
   * Reference for the widget whose ID is 'view_pager'
   */
  @NonNull
  public final CompatViewPager viewPager;

  private ModuleNewsActivityMyCollectBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlTab, @NonNull SlidingTabLayout tabLayout,
      @NonNull CommonToolbar toolBar, @NonNull CompatViewPager viewPager) {
    this.rootView = rootView;
    this.rlTab = rlTab;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsActivityMyCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsActivityMyCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is always the layout root that bind casts;
    // a non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.module_news_activity_my_collect, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsActivityMyCollectBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its ID.
    int id;
    // The order rl_tab, tab_layout, tool_bar, view_pager decides which ID is reported when several
    // are absent: only the first one.
    missingId: {
      id = R.id.rl_tab;
      RelativeLayout rlTab = ViewBindings.findChildViewById(rootView, id);
      if (rlTab == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The assignment casts to CompatViewPager, so a view with this ID of another class throws
      // ClassCastException instead.
      CompatViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed.
      return new ModuleNewsActivityMyCollectBinding((LinearLayout) rootView, rlTab, tabLayout,
          toolBar, viewPager);
    }
    // Example: if only view_pager is absent, the first three lookups pass, id is R.id.view_pager,
    // and the message ends with id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
