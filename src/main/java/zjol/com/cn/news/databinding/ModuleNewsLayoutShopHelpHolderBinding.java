/*
 * Binds the shop-help holder layout: a picture, an entry zone with an indicator icon, a
 * RecyclerView list and a divider, plus the root itself exposed as moduleNewsClContainer. inflate
 * creates the tree from module_news_layout_shop_help_holder and passes it to bind, or bind can be
 * given an existing tree. bind resolves each required child in a fixed order and throws
 * NullPointerException naming the first one absent. A returned binding therefore has every
 * reference set.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.news.R;

public final class ModuleNewsLayoutShopHelpHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: the container ID sits on the layout's root, so bind assigns it by
   * cast instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout moduleNewsClContainer;

  @NonNull
  public final ImageView moduleNewsIvPic;

  @NonNull
  public final LinearLayout moduleNewsReporterHelpEnterZone;

  @NonNull
  public final ImageView moduleNewsReporterHelpIndicator;

  @NonNull
  public final RecyclerView moduleNewsReporterHelpList;

  @NonNull
  public final View moduleNewsReporterViewDivider;

  private ModuleNewsLayoutShopHelpHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moduleNewsClContainer, @NonNull ImageView moduleNewsIvPic,
      @NonNull LinearLayout moduleNewsReporterHelpEnterZone,
      @NonNull ImageView moduleNewsReporterHelpIndicator,
      @NonNull RecyclerView moduleNewsReporterHelpList,
      @NonNull View moduleNewsReporterViewDivider) {
    this.rootView = rootView;
    this.moduleNewsClContainer = moduleNewsClContainer;
    this.moduleNewsIvPic = moduleNewsIvPic;
    this.moduleNewsReporterHelpEnterZone = moduleNewsReporterHelpEnterZone;
    this.moduleNewsReporterHelpIndicator = moduleNewsReporterHelpIndicator;
    this.moduleNewsReporterHelpList = moduleNewsReporterHelpList;
    this.moduleNewsReporterViewDivider = moduleNewsReporterViewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsLayoutShopHelpHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not turned into layout params until a
    // container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsLayoutShopHelpHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params; attaching is done by hand so the
    // method always returns the inflated root, and a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.module_news_layout_shop_help_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsLayoutShopHelpHolderBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it still holds the ID that could
    // not be found and the code below can report it by name.
    missingId: {
      // The container is the root, not a child, so it is taken by casting rather than by
      // findChildViewById, which searches only below rootView; a root of any other type fails here
      // with ClassCastException before any lookup runs.
      ConstraintLayout moduleNewsClContainer = (ConstraintLayout) rootView;

      id = R.id.module_news_iv_pic;
      ImageView moduleNewsIvPic = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsIvPic == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_help_enter_zone;
      LinearLayout moduleNewsReporterHelpEnterZone = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterHelpEnterZone == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_help_indicator;
      ImageView moduleNewsReporterHelpIndicator = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterHelpIndicator == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_help_list;
      // findChildViewById is generic, so a view with this ID that is not a RecyclerView fails with
      // ClassCastException on assignment rather than returning null.
      RecyclerView moduleNewsReporterHelpList = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterHelpList == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_view_divider;
      View moduleNewsReporterViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterViewDivider == null) {
        break missingId;
      }

      // rootView and moduleNewsClContainer receive the same reference, so getRoot() and
      // moduleNewsClContainer are interchangeable.
      return new ModuleNewsLayoutShopHelpHolderBinding((ConstraintLayout) rootView,
          moduleNewsClContainer, moduleNewsIvPic, moduleNewsReporterHelpEnterZone,
          moduleNewsReporterHelpIndicator, moduleNewsReporterHelpList,
          moduleNewsReporterViewDivider);
    }
    // Reached only through a break; for example, if module_news_reporter_help_list is missing, the
    // message ends with id/module_news_reporter_help_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
