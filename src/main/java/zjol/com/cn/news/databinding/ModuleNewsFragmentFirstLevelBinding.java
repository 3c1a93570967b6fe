package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CompatViewPager;

import zjol.com.cn.news.R;

/**
 * Typed handles to the views of module_news_fragment_first_level. Instances come only from bind,
 * so every public field is non-null.
 */
public final class ModuleNewsFragmentFirstLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout moduleNewsClTab;

  /**
   * This holds the stub itself. After the stub is inflated it is removed from the hierarchy, so
   * this field no longer points at anything shown.
   */
  @NonNull
  public final ViewStub moduleNewsFirstChannelFloatStub;

  @NonNull
  public final ImageView moduleNewsIvHeader;

  @NonNull
  public final RecyclerView moduleNewsRvTab;

  @NonNull
  public final View moduleNewsViewHeader;

  @NonNull
  public final CompatViewPager moduleNewsViewPager;

  /**
   * Private, so the only way to build an instance is through bind, after every lookup has
   * succeeded.
   */
  private ModuleNewsFragmentFirstLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout moduleNewsClTab,
      @NonNull ViewStub moduleNewsFirstChannelFloatStub, @NonNull ImageView moduleNewsIvHeader,
      @NonNull RecyclerView moduleNewsRvTab, @NonNull View moduleNewsViewHeader,
      @NonNull CompatViewPager moduleNewsViewPager) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.moduleNewsClTab = moduleNewsClTab;
    this.moduleNewsFirstChannelFloatStub = moduleNewsFirstChannelFloatStub;
    this.moduleNewsIvHeader = moduleNewsIvHeader;
    this.moduleNewsRvTab = moduleNewsRvTab;
    this.moduleNewsViewHeader = moduleNewsViewHeader;
    this.moduleNewsViewPager = moduleNewsViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsFragmentFirstLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so bind receives the new root rather than parent;
   * parent only supplies layout params. If attachToParent is true, parent must be non-null because
   * addView is called on it.
   */
  @NonNull
  public static ModuleNewsFragmentFirstLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_news_fragment_first_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsFragmentFirstLevelBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // clContainer is the root itself, not a looked-up child, so it can never be reported
      // missing. A root that isn't a ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.module_news_cl_tab;
      // A view with this ID but of another class throws ClassCastException at this assignment; it
      // does not reach the missing-ID path.
      ConstraintLayout moduleNewsClTab = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsClTab == null) {
        break missingId;
      }

      id = R.id.module_news_first_channel_float_stub;
      ViewStub moduleNewsFirstChannelFloatStub = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsFirstChannelFloatStub == null) {
        break missingId;
      }

      id = R.id.module_news_iv_header;
      ImageView moduleNewsIvHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsIvHeader == null) {
        break missingId;
      }

      id = R.id.module_news_rv_tab;
      RecyclerView moduleNewsRvTab = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsRvTab == null) {
        break missingId;
      }

      id = R.id.module_news_view_header;
      View moduleNewsViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsViewHeader == null) {
        break missingId;
      }

      id = R.id.module_news_view_pager;
      CompatViewPager moduleNewsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsViewPager == null) {
        break missingId;
      }

      return new ModuleNewsFragmentFirstLevelBinding((ConstraintLayout) rootView, clContainer,
          moduleNewsClTab, moduleNewsFirstChannelFloatStub, moduleNewsIvHeader, moduleNewsRvTab,
          moduleNewsViewHeader, moduleNewsViewPager);
    }
    // Each break leaves id set to the ID just tried, so the message names that view and no later
    // lookups run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
