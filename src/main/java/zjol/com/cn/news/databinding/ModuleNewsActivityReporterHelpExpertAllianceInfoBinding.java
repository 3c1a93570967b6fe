/*
 * Binds a layout whose ConstraintLayout root is exposed twice, as the root and as clContainer,
 * along with twenty-two views found by ID. These include Material AppBarLayout and
 * CollapsingToolbarLayout, a NestedScrollView, an inner CoordinatorLayout and many ImageViews and
 * TextViews. inflate inflates R.layout.module_news_activity_reporter_help_expert_alliance_info and
 * passes the root to bind. bind casts the root first and then runs the lookups in a fixed order.
 * It reaches the private constructor only when all of them succeed, and otherwise throws a
 * NullPointerException naming the first missing ID.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

import zjol.com.cn.news.R;

/**
 * A view binding for the layout/module_news_activity_reporter_help_expert_alliance_info.xml
 */
public final class ModuleNewsActivityReporterHelpExpertAllianceInfoBinding implements ViewBinding {
  /**
   * The same object as clContainer, because bind passes the one root view, cast to
   * ConstraintLayout, for both constructor parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Reference for the root widget, 'cl_container'
   */
  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * Reference for the widget whose ID is 'load_placeholder'
   */
  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  /**
   * Reference for the widget whose ID is 'module_news_iv_reporter_help'
   */
  @NonNull
  public final ImageView moduleNewsIvReporterHelp;

  /**
   * Reference for the widget whose ID is 'module_news_reporter_info_app_bar'
   */
  @NonNull
  public final AppBarLayout moduleNewsReporterInfoAppBar;

  /**
   * Reference for the widget whose ID is 'module_news_reporter_info_avatar'
   */
  @NonNull
  public final ImageView moduleNewsReporterInfoAvatar;

  /**
   * Reference for the widget whose ID is 'module_news_reporter_info_avatar_bottom'
   */
  @NonNull
  public final ImageView moduleNewsReporterInfoAvatarBottom;

  /**
   * Reference for the widget whose ID is 'module_news_reporter_info_avatar_top'
   */
  @NonNull
  public final ImageView moduleNewsReporterInfoAvatarTop;

  /**
   * Reference for the widget whose ID is 'module_news_reporter_info_ctl'
   */
  @NonNull
  public final CollapsingToolbarLayout moduleNewsReporterInfoCtl;

  /**
   * Reference for the widget whose ID is 'module_news_reporter_info_desc_container'
   */
  @NonNull
  public final ConstraintLayout moduleNewsReporterInfoDescContainer;

  /**
   * Reference for the widget whose ID is 'module_news_reporter_info_desc_title'
   */
  @NonNull
  public final TextView moduleNewsReporterInfoDescTitle;

  /**
   * Reference for the widget whose ID is 'module_news_reporter_info_desc_title_en'
   */
  @NonNull
  public final TextView moduleNewsReporterInfoDescTitleEn;

  /**
   * Reference for the widget whose ID is 'module_news_reporter_info_detail_desc'
   */
  @NonNull
  public final TextView moduleNewsReporterInfoDetailDesc;

  /**
   * Reference for the widget whose ID is 'module_news_reporter_info_header'
   */
  @NonNull
  public final ImageView moduleNewsReporterInfoHeader;

  /**
   * Reference for the widget whose ID is 'module_news_reporter_info_name'
   */
  @NonNull
  public final TextView moduleNewsReporterInfoName;

  /**
   * Reference for the widget whose ID is 'module_news_reporter_info_profile_container'
   */
  @NonNull
  public final NestedScrollView moduleNewsReporterInfoProfileContainer;

  /**
   * Reference for the widget whose ID is 'module_news_reporter_info_root'
   */
  @NonNull
  public final CoordinatorLayout moduleNewsReporterInfoRoot;

  /**
   * Reference for the widget whose ID is 'module_news_reporter_info_short_desc'
   */
  @NonNull
  public final TextView moduleNewsReporterInfoShortDesc;

  /**
   * Reference for the widget whose ID is 'module_news_reporter_info_title'
   */
  @NonNull
  public final ImageView moduleNewsReporterInfoTitle;

  /**
   * Reference for the widget whose ID is 'module_news_reporter_info_top_back'
   */
  @NonNull
  public final ImageView moduleNewsReporterInfoTopBack;

  /**
   * Reference for the widget whose ID is 'module_news_reporter_info_top_share'
   */
  @NonNull
  public final ImageView moduleNewsReporterInfoTopShare;

  /**
   * Reference for the widget whose ID is 'module_news_reporter_info_top_title'
   */
  @NonNull
  public final TextView moduleNewsReporterInfoTopTitle;

  /**
   * Reference for the widget whose ID is 'module_news_tv_report'
   */
  @NonNull
  public final TextView moduleNewsTvReport;

  /**
   * Reference for the widget whose ID is 'module_news_tv_tag'
   */
  @NonNull
  public final TextView moduleNewsTvTag;

  /**
   * Private; bind calls it with all twenty-four arguments already non-null. Many parameters share
   * a type (three ConstraintLayouts, eight ImageViews, nine TextViews), so swapping two same-typed
   * arguments here or in bind's call still compiles but binds the wrong view to a field.
   */
  private ModuleNewsActivityReporterHelpExpertAllianceInfoBinding(
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContainer,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull ImageView moduleNewsIvReporterHelp,
      @NonNull AppBarLayout moduleNewsReporterInfoAppBar,
      @NonNull ImageView moduleNewsReporterInfoAvatar,
      @NonNull ImageView moduleNewsReporterInfoAvatarBottom,
      @NonNull ImageView moduleNewsReporterInfoAvatarTop,
      @NonNull CollapsingToolbarLayout moduleNewsReporterInfoCtl,
      @NonNull ConstraintLayout moduleNewsReporterInfoDescContainer,
      @NonNull TextView moduleNewsReporterInfoDescTitle,
      @NonNull TextView moduleNewsReporterInfoDescTitleEn,
      @NonNull TextView moduleNewsReporterInfoDetailDesc,
      @NonNull ImageView moduleNewsReporterInfoHeader, @NonNull TextView moduleNewsReporterInfoName,
      @NonNull NestedScrollView moduleNewsReporterInfoProfileContainer,
      @NonNull CoordinatorLayout moduleNewsReporterInfoRoot,
      @NonNull TextView moduleNewsReporterInfoShortDesc,
      @NonNull ImageView moduleNewsReporterInfoTitle,
      @NonNull ImageView moduleNewsReporterInfoTopBack,
      @NonNull ImageView moduleNewsReporterInfoTopShare,
      @NonNull TextView moduleNewsReporterInfoTopTitle, @NonNull TextView moduleNewsTvReport,
      @NonNull TextView moduleNewsTvTag) {
    // rootView and clContainer receive the same object, so changing this pair must keep both
    // pointing at the layout root.
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleNewsIvReporterHelp = moduleNewsIvReporterHelp;
    this.moduleNewsReporterInfoAppBar = moduleNewsReporterInfoAppBar;
    this.moduleNewsReporterInfoAvatar = moduleNewsReporterInfoAvatar;
    this.moduleNewsReporterInfoAvatarBottom = moduleNewsReporterInfoAvatarBottom;
    this.moduleNewsReporterInfoAvatarTop = moduleNewsReporterInfoAvatarTop;
    this.moduleNewsReporterInfoCtl = moduleNewsReporterInfoCtl;
    this.moduleNewsReporterInfoDescContainer = moduleNewsReporterInfoDescContainer;
    this.moduleNewsReporterInfoDescTitle = moduleNewsReporterInfoDescTitle;
    this.moduleNewsReporterInfoDescTitleEn = moduleNewsReporterInfoDescTitleEn;
    this.moduleNewsReporterInfoDetailDesc = moduleNewsReporterInfoDetailDesc;
    this.moduleNewsReporterInfoHeader = moduleNewsReporterInfoHeader;
    this.moduleNewsReporterInfoName = moduleNewsReporterInfoName;
    this.moduleNewsReporterInfoProfileContainer = moduleNewsReporterInfoProfileContainer;
    // This CoordinatorLayout is a separate view found by its own ID under the root, not the
    // ConstraintLayout that getRoot returns.
    this.moduleNewsReporterInfoRoot = moduleNewsReporterInfoRoot;
    this.moduleNewsReporterInfoShortDesc = moduleNewsReporterInfoShortDesc;
    this.moduleNewsReporterInfoTitle = moduleNewsReporterInfoTitle;
    this.moduleNewsReporterInfoTopBack = moduleNewsReporterInfoTopBack;
    this.moduleNewsReporterInfoTopShare = moduleNewsReporterInfoTopShare;
    this.moduleNewsReporterInfoTopTitle = moduleNewsReporterInfoTopTitle;
    this.moduleNewsTvReport = moduleNewsTvReport;
    this.moduleNewsTvTag = moduleNewsTvTag;
  }

  /**
   * Returns the root that bind cast; it is identical to clContainer.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout_ attributes are not resolved against a parent and
   * nothing is attached; the caller adds getRoot() to a hierarchy.
   */
  @NonNull
  public static ModuleNewsActivityReporterHelpExpertAllianceInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsActivityReporterHelpExpertAllianceInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; with true LayoutInflater
    // returns the parent, which bind would then cast to ConstraintLayout and search instead of the
    // new layout.
    View root = inflater.inflate(R.layout.module_news_activity_reporter_help_expert_alliance_info, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsActivityReporterHelpExpertAllianceInfoBinding bind(
      @NonNull View rootView) {
    // Any missing view breaks out to the error below with its ID.
    int id;
    // A break from anywhere in this block skips the constructor call and lands on the error path
    // below.
    missingId: {
      // Not a lookup: the container is the root itself, so it can never be missing. The cast runs
      // before any ID is checked, so a root of another class throws ClassCastException at once and
      // never reaches the missing-view message.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      // id is assigned before every lookup, so when a lookup returns null the error path reports
      // this exact ID.
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_news_iv_reporter_help;
      ImageView moduleNewsIvReporterHelp = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsIvReporterHelp == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_info_app_bar;
      // The generic result is cast on assignment, so the view with this ID must be an AppBarLayout
      // or a subclass, otherwise ClassCastException rather than the missing-view error.
      AppBarLayout moduleNewsReporterInfoAppBar = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterInfoAppBar == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_info_avatar;
      ImageView moduleNewsReporterInfoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterInfoAvatar == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_info_avatar_bottom;
      ImageView moduleNewsReporterInfoAvatarBottom = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterInfoAvatarBottom == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_info_avatar_top;
      ImageView moduleNewsReporterInfoAvatarTop = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterInfoAvatarTop == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_info_ctl;
      // As with the app bar, the view must be a CollapsingToolbarLayout or a subclass for the
      // implicit cast to pass.
      CollapsingToolbarLayout moduleNewsReporterInfoCtl = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterInfoCtl == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_info_desc_container;
      // A second ConstraintLayout with its own ID, distinct from the root and clContainer; a
      // failed lookup reports this ID, not the root's.
      ConstraintLayout moduleNewsReporterInfoDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterInfoDescContainer == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_info_desc_title;
      TextView moduleNewsReporterInfoDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterInfoDescTitle == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_info_desc_title_en;
      TextView moduleNewsReporterInfoDescTitleEn = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterInfoDescTitleEn == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_info_detail_desc;
      TextView moduleNewsReporterInfoDetailDesc = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterInfoDetailDesc == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_info_header;
      ImageView moduleNewsReporterInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterInfoHeader == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_info_name;
      TextView moduleNewsReporterInfoName = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterInfoName == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_info_profile_container;
      // Expected to be a NestedScrollView; a plain ScrollView with this ID would fail the cast.
      NestedScrollView moduleNewsReporterInfoProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterInfoProfileContainer == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_info_root;
      // Found under the ConstraintLayout root like the other views; it is a CoordinatorLayout
      // field and not the object getRoot returns.
      CoordinatorLayout moduleNewsReporterInfoRoot = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterInfoRoot == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_info_short_desc;
      TextView moduleNewsReporterInfoShortDesc = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterInfoShortDesc == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_info_title;
      // Typed as ImageView, unlike the TextView fields around it, so the view with this ID must be
      // an ImageView.
      ImageView moduleNewsReporterInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterInfoTitle == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_info_top_back;
      ImageView moduleNewsReporterInfoTopBack = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterInfoTopBack == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_info_top_share;
      ImageView moduleNewsReporterInfoTopShare = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterInfoTopShare == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_info_top_title;
      TextView moduleNewsReporterInfoTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterInfoTopTitle == null) {
        break missingId;
      }

      id = R.id.module_news_tv_report;
      TextView moduleNewsTvReport = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvReport == null) {
        break missingId;
      }

      id = R.id.module_news_tv_tag;
      // The last lookup; once it passes, all twenty-two views were found and only the constructor
      // call remains.
      TextView moduleNewsTvTag = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvTag == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list position by position. The
      // first two arguments are both the cast root, so rootView and clContainer end up the same
      // object.
      return new ModuleNewsActivityReporterHelpExpertAllianceInfoBinding((ConstraintLayout) rootView,
          clContainer, loadPlaceholder, moduleNewsIvReporterHelp, moduleNewsReporterInfoAppBar,
          moduleNewsReporterInfoAvatar, moduleNewsReporterInfoAvatarBottom,
          moduleNewsReporterInfoAvatarTop, moduleNewsReporterInfoCtl,
          moduleNewsReporterInfoDescContainer, moduleNewsReporterInfoDescTitle,
          moduleNewsReporterInfoDescTitleEn, moduleNewsReporterInfoDetailDesc,
          moduleNewsReporterInfoHeader, moduleNewsReporterInfoName,
          moduleNewsReporterInfoProfileContainer, moduleNewsReporterInfoRoot,
          moduleNewsReporterInfoShortDesc, moduleNewsReporterInfoTitle,
          moduleNewsReporterInfoTopBack, moduleNewsReporterInfoTopShare,
          moduleNewsReporterInfoTopTitle, moduleNewsTvReport, moduleNewsTvTag);
    }
    // Reached only through a break. Example: if every view through
    // module_news_reporter_info_top_title is found but module_news_tv_report is not, id equals
    // R.id.module_news_tv_report, module_news_tv_tag is never checked, and the message ends with
    // id/module_news_tv_report.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of inflate and bind are not forced to handle it; a
    // layout lacking any of these IDs fails on its first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
