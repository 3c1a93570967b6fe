/*
 * Binds the reporter help home expert layout, whose root is a ConstraintLayout. inflate creates
 * the tree and passes it to bind, which looks up five required children in order and hands them to
 * the private constructor. The first lookup that returns null stops binding with a
 * NullPointerException naming that id.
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

import zjol.com.cn.list.widget.AutoScrollRecyclerView;
import zjol.com.cn.news.R;

public final class ModuleNewsItemReporterHelpHomeExpertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class with this id binds.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout moduleNewsReporterHelpEnterZone;

  @NonNull
  public final ImageView moduleNewsReporterHelpIndicator;

  /**
   * A plain RecyclerView here, while the user list below must be the AutoScrollRecyclerView class
   * or a subclass for its lookup to succeed.
   */
  @NonNull
  public final RecyclerView moduleNewsReporterHelpList;

  @NonNull
  public final AutoScrollRecyclerView moduleNewsReporterHelpUserList;

  /**
   * Private; bind is the only caller and passes only views that passed their null checks.
   */
  private ModuleNewsItemReporterHelpHomeExpertBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull LinearLayout moduleNewsReporterHelpEnterZone,
      @NonNull ImageView moduleNewsReporterHelpIndicator,
      @NonNull RecyclerView moduleNewsReporterHelpList,
      @NonNull AutoScrollRecyclerView moduleNewsReporterHelpUserList) {
    this.rootView = rootView;
    this.divider = divider;
    this.moduleNewsReporterHelpEnterZone = moduleNewsReporterHelpEnterZone;
    this.moduleNewsReporterHelpIndicator = moduleNewsReporterHelpIndicator;
    this.moduleNewsReporterHelpList = moduleNewsReporterHelpList;
    this.moduleNewsReporterHelpUserList = moduleNewsReporterHelpUserList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsItemReporterHelpHomeExpertBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent no layout params are built from one, and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsItemReporterHelpHomeExpertBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the parent only supplies layout params; the add below happens on request and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.module_news_item_reporter_help_home_expert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsItemReporterHelpHomeExpertBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break exits here with id left at the failing lookup, skipping the return.
    missingId: {
      id = R.id.divider;
      // findChildViewById returns null when no view under the root has this id; the result is cast
      // to the variable's type on assignment.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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
      RecyclerView moduleNewsReporterHelpList = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterHelpList == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_help_user_list;
      AutoScrollRecyclerView moduleNewsReporterHelpUserList = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterHelpUserList == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout throws ClassCastException
      // only after all five children were found.
      return new ModuleNewsItemReporterHelpHomeExpertBinding((ConstraintLayout) rootView, divider,
          moduleNewsReporterHelpEnterZone, moduleNewsReporterHelpIndicator,
          moduleNewsReporterHelpList, moduleNewsReporterHelpUserList);
    }
    // Example: with the list missing, the first three lookups succeed, id holds
    // R.id.module_news_reporter_help_list, and the message names it as
    // package:id/module_news_reporter_help_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
