/*
 * Binds the views of module_news_activity_reporter_help_zone to typed fields: inflate builds that
 * layout and passes its root to bind, which checks six child ids in order and creates the binding
 * only when all are present. Unlike the other two bindings, clContainer is not looked up; it is
 * the root itself cast to ConstraintLayout, so clContainer and getRoot return the same object. A
 * missing id ends in a NullPointerException that names it, so every field of a returned instance
 * is non-null.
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

public final class ModuleNewsActivityReporterHelpZoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so any change made through one reference acts on the
   * one view both point to.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView moduleNewsReporterHelpZoneBack;

  @NonNull
  public final ImageView moduleNewsReporterHelpZoneFloatPublish;

  @NonNull
  public final ImageView moduleNewsReporterHelpZoneHeader;

  /**
   * The tab layout and the pager are found independently. The binding does not connect them, so
   * the caller must do that.
   */
  @NonNull
  public final SlidingTabLayout moduleNewsReporterHelpZoneTabLayout;

  @NonNull
  public final CompatViewPager moduleNewsReporterHelpZoneViewpager;

  @NonNull
  public static ModuleNewsActivityReporterHelpZoneBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsActivityReporterHelpZoneBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root, and parent, when given, only
    // supplies its layout params.
    View root = inflater.inflate(R.layout.module_news_activity_reporter_help_zone, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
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

  private ModuleNewsActivityReporterHelpZoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivShare,
      @NonNull ImageView moduleNewsReporterHelpZoneBack,
      @NonNull ImageView moduleNewsReporterHelpZoneFloatPublish,
      @NonNull ImageView moduleNewsReporterHelpZoneHeader,
      @NonNull SlidingTabLayout moduleNewsReporterHelpZoneTabLayout,
      @NonNull CompatViewPager moduleNewsReporterHelpZoneViewpager) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivShare = ivShare;
    this.moduleNewsReporterHelpZoneBack = moduleNewsReporterHelpZoneBack;
    this.moduleNewsReporterHelpZoneFloatPublish = moduleNewsReporterHelpZoneFloatPublish;
    this.moduleNewsReporterHelpZoneHeader = moduleNewsReporterHelpZoneHeader;
    this.moduleNewsReporterHelpZoneTabLayout = moduleNewsReporterHelpZoneTabLayout;
    this.moduleNewsReporterHelpZoneViewpager = moduleNewsReporterHelpZoneViewpager;
  }

  /**
   * The root is cast to ConstraintLayout before any lookup, so a root of another type throws
   * ClassCastException even when all six ids are present.
   */
  @NonNull
  public static ModuleNewsActivityReporterHelpZoneBinding bind(@NonNull View rootView) {
    // The root view itself is the container.
    ConstraintLayout clContainer = (ConstraintLayout) rootView;

    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in a fixed order starting with iv_share. If several ids are missing, only the
      // first one reached is reported.
      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_help_zone_back;
      ImageView moduleNewsReporterHelpZoneBack = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterHelpZoneBack == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_help_zone_float_publish;
      ImageView moduleNewsReporterHelpZoneFloatPublish = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterHelpZoneFloatPublish == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_help_zone_header;
      ImageView moduleNewsReporterHelpZoneHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterHelpZoneHeader == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_help_zone_tabLayout;
      SlidingTabLayout moduleNewsReporterHelpZoneTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterHelpZoneTabLayout == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_help_zone_viewpager;
      CompatViewPager moduleNewsReporterHelpZoneViewpager = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterHelpZoneViewpager == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside clContainer, so the first two constructor
      // arguments are the same view.
      return new ModuleNewsActivityReporterHelpZoneBinding((ConstraintLayout) rootView, clContainer,
          ivShare, moduleNewsReporterHelpZoneBack, moduleNewsReporterHelpZoneFloatPublish,
          moduleNewsReporterHelpZoneHeader, moduleNewsReporterHelpZoneTabLayout,
          moduleNewsReporterHelpZoneViewpager);
    }
    // Reached only through a break. getResourceName gives the full package:id/entry name of the
    // missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
