/*
 * Inflates or wraps the fixed-zone row layout and exposes its five ConstraintLayout areas, plus
 * the custom area's ImageView and TextView, as non-null fields. Both inflate overloads end in
 * bind. bind finds each view by id under the given root, in field order, and builds the binding
 * only when all seven are present. The first missing view ends the search with a
 * NullPointerException naming that id's resource, so callers can read the fields without calling
 * findViewById again.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.news.R;

/**
 * Binding of module_news_item_reporter_help_home_fixed_zone.xml: the views its holder looks up, by id.
 */
public final class ModuleNewsItemReporterHelpHomeFixedZoneBinding implements ViewBinding {
  /**
   * Holds the inflated or passed-in root, cast to ConstraintLayout in bind, and getRoot returns
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout moduleNewsClAffairs;

  @NonNull
  public final ConstraintLayout moduleNewsClHelp;

  @NonNull
  public final ConstraintLayout moduleNewsClGroup;

  @NonNull
  public final ConstraintLayout moduleNewsClShop;

  @NonNull
  public final ConstraintLayout moduleNewsClCustom;

  @NonNull
  public final ImageView moduleNewsIvCustom;

  @NonNull
  public final TextView moduleNewsTvCustom;

  /**
   * Private, so instances come only from bind, after each view has been checked to be non-null.
   */
  private ModuleNewsItemReporterHelpHomeFixedZoneBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout moduleNewsClAffairs, @NonNull ConstraintLayout moduleNewsClHelp, @NonNull ConstraintLayout moduleNewsClGroup, @NonNull ConstraintLayout moduleNewsClShop, @NonNull ConstraintLayout moduleNewsClCustom, @NonNull ImageView moduleNewsIvCustom, @NonNull TextView moduleNewsTvCustom) {
    this.rootView = rootView;
    this.moduleNewsClAffairs = moduleNewsClAffairs;
    this.moduleNewsClHelp = moduleNewsClHelp;
    this.moduleNewsClGroup = moduleNewsClGroup;
    this.moduleNewsClShop = moduleNewsClShop;
    this.moduleNewsClCustom = moduleNewsClCustom;
    this.moduleNewsIvCustom = moduleNewsIvCustom;
    this.moduleNewsTvCustom = moduleNewsTvCustom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsItemReporterHelpHomeFixedZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a parent. The
    // caller must add it, for example as a list item.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsItemReporterHelpHomeFixedZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while the attach flag is false lets the root's layout params be built for
    // that parent without adding the root. Adding happens below only when attachToParent asks for
    // it.
    View root = inflater.inflate(R.layout.module_news_item_reporter_help_home_fixed_zone, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsItemReporterHelpHomeFixedZoneBinding bind(@NonNull View rootView) {
    // Holds the id last tried, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.module_news_cl_affairs;
      ConstraintLayout moduleNewsClAffairs = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsClAffairs == null) {
        break missingId;
      }

      id = R.id.module_news_cl_help;
      ConstraintLayout moduleNewsClHelp = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsClHelp == null) {
        // Example: if module_news_cl_affairs is present but module_news_cl_help is not, this break
        // leaves id on the help id, and the message names it.
        break missingId;
      }

      id = R.id.module_news_cl_group;
      ConstraintLayout moduleNewsClGroup = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsClGroup == null) {
        break missingId;
      }

      id = R.id.module_news_cl_shop;
      ConstraintLayout moduleNewsClShop = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsClShop == null) {
        break missingId;
      }

      id = R.id.module_news_cl_custom;
      ConstraintLayout moduleNewsClCustom = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsClCustom == null) {
        break missingId;
      }

      id = R.id.module_news_iv_custom;
      ImageView moduleNewsIvCustom = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsIvCustom == null) {
        break missingId;
      }

      id = R.id.module_news_tv_custom;
      TextView moduleNewsTvCustom = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvCustom == null) {
        break missingId;
      }

      // The cast needs the root itself to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ModuleNewsItemReporterHelpHomeFixedZoneBinding((ConstraintLayout) rootView, moduleNewsClAffairs, moduleNewsClHelp, moduleNewsClGroup, moduleNewsClShop, moduleNewsClCustom, moduleNewsIvCustom, moduleNewsTvCustom);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
