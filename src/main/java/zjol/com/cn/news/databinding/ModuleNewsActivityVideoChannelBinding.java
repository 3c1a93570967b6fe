/*
 * Wraps the video-channel screen layout so callers reach its back icon, tab strip and pager
 * through typed fields instead of repeated lookups. Either inflate overload creates the view tree
 * and hands it to bind, which resolves every required child and builds the instance. bind can also
 * be called directly on a view already inflated from the same layout. getRoot returns the top
 * ConstraintLayout, which callers attach or set as content.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CompatViewPager;

import zjol.com.cn.news.R;
import zjol.com.cn.tab_layout.SlidingTabLayout;

public final class ModuleNewsActivityVideoChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final CompatViewPager viewPager;

  @NonNull
  public static ModuleNewsActivityVideoChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsActivityVideoChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attach is false so
    // the call returns the layout's own root rather than the parent. attachToParent then adds the
    // root explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.module_news_activity_video_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleNewsActivityVideoChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull SlidingTabLayout tabLayout,
      @NonNull CompatViewPager viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ModuleNewsActivityVideoChannelBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID looked up, and lookups run in field order and stop at the first miss.
    // If ivBack is found but the tab strip is absent, the break leaves id at R.id.tab_layout and
    // the exception names that view.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CompatViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the given root is not a ConstraintLayout.
      return new ModuleNewsActivityVideoChannelBinding((ConstraintLayout) rootView, ivBack,
          tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
