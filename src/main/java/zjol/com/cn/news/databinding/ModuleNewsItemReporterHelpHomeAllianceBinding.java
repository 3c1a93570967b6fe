/*
 * Binds the reporter help home alliance layout, whose root is a LinearLayout. inflate creates the
 * tree and passes it to bind, which looks up seven required children in a fixed order and stops at
 * the first one that is absent, throwing a NullPointerException that names it. A successful bind
 * hands all seven to the private constructor, so each public field refers to a view found in the
 * tree.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.list.widget.AutoScrollRecyclerView;
import zjol.com.cn.news.R;

public final class ModuleNewsItemReporterHelpHomeAllianceBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; bind casts the root to this type only after all
   * children are found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moduleNewsReporterHelpAlliance;

  @NonNull
  public final LinearLayout moduleNewsReporterHelpAllianceListContainer;

  @NonNull
  public final TextView moduleNewsReporterHelpDesc;

  @NonNull
  public final LinearLayout moduleNewsReporterHelpEnterZone;

  @NonNull
  public final ImageView moduleNewsReporterHelpIndicator;

  @NonNull
  public final TextView moduleNewsReporterHelpTitle;

  /**
   * Declared as AutoScrollRecyclerView, so the view under this id must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AutoScrollRecyclerView moduleNewsReporterHelpUserList;

  /**
   * Private; only bind calls it, after every argument has passed its null check.
   */
  private ModuleNewsItemReporterHelpHomeAllianceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView moduleNewsReporterHelpAlliance,
      @NonNull LinearLayout moduleNewsReporterHelpAllianceListContainer,
      @NonNull TextView moduleNewsReporterHelpDesc,
      @NonNull LinearLayout moduleNewsReporterHelpEnterZone,
      @NonNull ImageView moduleNewsReporterHelpIndicator, @NonNull TextView moduleNewsReporterHelpTitle,
      @NonNull AutoScrollRecyclerView moduleNewsReporterHelpUserList) {
    this.rootView = rootView;
    this.moduleNewsReporterHelpAlliance = moduleNewsReporterHelpAlliance;
    this.moduleNewsReporterHelpAllianceListContainer = moduleNewsReporterHelpAllianceListContainer;
    this.moduleNewsReporterHelpDesc = moduleNewsReporterHelpDesc;
    this.moduleNewsReporterHelpEnterZone = moduleNewsReporterHelpEnterZone;
    this.moduleNewsReporterHelpIndicator = moduleNewsReporterHelpIndicator;
    this.moduleNewsReporterHelpTitle = moduleNewsReporterHelpTitle;
    this.moduleNewsReporterHelpUserList = moduleNewsReporterHelpUserList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsItemReporterHelpHomeAllianceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means no layout params are built from a parent, and the view comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsItemReporterHelpHomeAllianceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent is used only to build layout params; parent must be non-null when
    // attachToParent is true, since the add below calls it directly.
    View root = inflater.inflate(R.layout.module_news_item_reporter_help_home_alliance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsItemReporterHelpHomeAllianceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break jumps past the return to the error code, keeping id at the failing lookup.
    missingId: {
      id = R.id.module_news_reporter_help_alliance;
      // Null from this lookup means no view under the root has the id; a view of a different class
      // instead throws ClassCastException here.
      TextView moduleNewsReporterHelpAlliance = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterHelpAlliance == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_help_alliance_list_container;
      LinearLayout moduleNewsReporterHelpAllianceListContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterHelpAllianceListContainer == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_help_desc;
      TextView moduleNewsReporterHelpDesc = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterHelpDesc == null) {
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

      id = R.id.module_news_reporter_help_title;
      TextView moduleNewsReporterHelpTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterHelpTitle == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_help_user_list;
      // Last lookup; if it passes, all seven children exist and the constructor call below runs.
      AutoScrollRecyclerView moduleNewsReporterHelpUserList = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterHelpUserList == null) {
        break missingId;
      }

      // Casting the root after the lookups means a root that is not a LinearLayout fails only once
      // every child has been found.
      return new ModuleNewsItemReporterHelpHomeAllianceBinding((LinearLayout) rootView,
          moduleNewsReporterHelpAlliance, moduleNewsReporterHelpAllianceListContainer,
          moduleNewsReporterHelpDesc, moduleNewsReporterHelpEnterZone,
          moduleNewsReporterHelpIndicator, moduleNewsReporterHelpTitle,
          moduleNewsReporterHelpUserList);
    }
    // Example: if the description view is missing, the two lookups before it succeed, id equals
    // R.id.module_news_reporter_help_desc, and the message names it as
    // package:id/module_news_reporter_help_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
