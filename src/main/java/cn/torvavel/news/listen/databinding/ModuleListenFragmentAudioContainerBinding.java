/*
 * Binds the module_listen_fragment_audio_container layout, a ConstraintLayout root holding a
 * SlidingTabLayout and a MultiTouchViewPager, into typed fields. The inflate methods create the
 * tree and pass it to bind, which requires both children to be present before it builds the
 * binding.
 */
package cn.torvavel.news.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvavel.news.listen.R;

import com.selrovel.core.ui.widget.MultiTouchViewPager;

import zjol.com.cn.tab_layout.SlidingTabLayout;

public final class ModuleListenFragmentAudioContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final MultiTouchViewPager viewPager;

  private ModuleListenFragmentAudioContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlidingTabLayout tabLayout, @NonNull MultiTouchViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListenFragmentAudioContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListenFragmentAudioContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_listen_fragment_audio_container, parent, false);
    // Attaching after inflation, instead of through inflate, keeps root as the layout's own root;
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListenFragmentAudioContainerBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      // tab_layout is searched first, so when both views are absent the exception names
      // tab_layout.
      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      MultiTouchViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Built only when both lookups succeed, which keeps the @NonNull fields true.
      return new ModuleListenFragmentAudioContainerBinding((ConstraintLayout) rootView, tabLayout,
          viewPager);
    }
    // id still holds the value from the failed lookup, because the break skips any later
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
