/*
 * Binds the reporter help event item layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which casts the root, looks up sixteen required children by id in a
 * fixed order and hands them all to the private constructor. The root is a
 * RoundCornerConstraintLayout, and clContainer refers to that same object rather than to a
 * separate child. The first lookup that returns null ends binding with a NullPointerException
 * naming that id, so a binding instance exists only when every child was found.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.news.R;

public final class ModuleNewsItemReporterHelpEventBinding implements ViewBinding {
  @NonNull
  private final com.selrovel.core.ui.widget.RoundCornerConstraintLayout rootView;

  @NonNull
  public final com.selrovel.core.ui.widget.RoundCornerConstraintLayout clContainer;

  @NonNull
  public final ImageView divider;

  /**
   * A ConstraintLayout Group; visibility set on it is applied to the views it references in the
   * layout.
   */
  @NonNull
  public final Group moduleNewsGroupReporterHelp;

  @NonNull
  public final ImageView moduleNewsIvReporterHelpCurrent;

  @NonNull
  public final ImageView moduleNewsIvReporterHelpProgress;

  @NonNull
  public final ImageView moduleNewsIvReporterHelpTime;

  /**
   * Declared as plain View, so whatever view class the layout puts under this id binds without a
   * cast failure.
   */
  @NonNull
  public final View moduleNewsReporterHelpEnterDetail;

  @NonNull
  public final ImageView moduleNewsReporterHelpPicture;

  @NonNull
  public final ImageView moduleNewsReporterHelpPictureBlur;

  @NonNull
  public final com.selrovel.core.ui.widget.RoundCornerConstraintLayout moduleNewsReporterHelpPictureContainer;

  @NonNull
  public final TextView moduleNewsReporterHelpProcessTip;

  @NonNull
  public final ConstraintLayout moduleNewsReporterHelpRelatedArticle;

  @NonNull
  public final ImageView moduleNewsReporterHelpRelatedArticleFlag;

  @NonNull
  public final TextView moduleNewsReporterHelpRelatedArticleTitle;

  @NonNull
  public final TextView moduleNewsReporterHelpStatus;

  @NonNull
  public final TextView moduleNewsReporterHelpTitle;

  @NonNull
  public final TextView moduleNewsTvReporterHelpColon;

  private ModuleNewsItemReporterHelpEventBinding(
      @NonNull com.selrovel.core.ui.widget.RoundCornerConstraintLayout rootView,
      @NonNull com.selrovel.core.ui.widget.RoundCornerConstraintLayout clContainer,
      @NonNull ImageView divider, @NonNull Group moduleNewsGroupReporterHelp,
      @NonNull ImageView moduleNewsIvReporterHelpCurrent,
      @NonNull ImageView moduleNewsIvReporterHelpProgress,
      @NonNull ImageView moduleNewsIvReporterHelpTime, @NonNull View moduleNewsReporterHelpEnterDetail,
      @NonNull ImageView moduleNewsReporterHelpPicture,
      @NonNull ImageView moduleNewsReporterHelpPictureBlur,
      @NonNull com.selrovel.core.ui.widget.RoundCornerConstraintLayout moduleNewsReporterHelpPictureContainer,
      @NonNull TextView moduleNewsReporterHelpProcessTip,
      @NonNull ConstraintLayout moduleNewsReporterHelpRelatedArticle,
      @NonNull ImageView moduleNewsReporterHelpRelatedArticleFlag,
      @NonNull TextView moduleNewsReporterHelpRelatedArticleTitle,
      @NonNull TextView moduleNewsReporterHelpStatus, @NonNull TextView moduleNewsReporterHelpTitle,
      @NonNull TextView moduleNewsTvReporterHelpColon) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.divider = divider;
    this.moduleNewsGroupReporterHelp = moduleNewsGroupReporterHelp;
    this.moduleNewsIvReporterHelpCurrent = moduleNewsIvReporterHelpCurrent;
    this.moduleNewsIvReporterHelpProgress = moduleNewsIvReporterHelpProgress;
    this.moduleNewsIvReporterHelpTime = moduleNewsIvReporterHelpTime;
    this.moduleNewsReporterHelpEnterDetail = moduleNewsReporterHelpEnterDetail;
    this.moduleNewsReporterHelpPicture = moduleNewsReporterHelpPicture;
    this.moduleNewsReporterHelpPictureBlur = moduleNewsReporterHelpPictureBlur;
    this.moduleNewsReporterHelpPictureContainer = moduleNewsReporterHelpPictureContainer;
    this.moduleNewsReporterHelpProcessTip = moduleNewsReporterHelpProcessTip;
    this.moduleNewsReporterHelpRelatedArticle = moduleNewsReporterHelpRelatedArticle;
    this.moduleNewsReporterHelpRelatedArticleFlag = moduleNewsReporterHelpRelatedArticleFlag;
    this.moduleNewsReporterHelpRelatedArticleTitle = moduleNewsReporterHelpRelatedArticleTitle;
    this.moduleNewsReporterHelpStatus = moduleNewsReporterHelpStatus;
    this.moduleNewsReporterHelpTitle = moduleNewsReporterHelpTitle;
    this.moduleNewsTvReporterHelpColon = moduleNewsTvReporterHelpColon;
  }

  @Override
  @NonNull
  public com.selrovel.core.ui.widget.RoundCornerConstraintLayout getRoot() {
    // Narrows the interface's return type, so callers get the rounded-corner root without a cast.
    return rootView;
  }

  @NonNull
  public static ModuleNewsItemReporterHelpEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root from a parent, and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsItemReporterHelpEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from it without adding the
    // view; the add on the next line runs only on request, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.module_news_item_reporter_help_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional add, so if a required child is missing the exception is thrown
    // with the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ModuleNewsItemReporterHelpEventBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: any break skips the return at its end and falls through to the error code
    // below, with id still holding the lookup that failed.
    missingId: {
      // Plain cast of the root with no lookup; a root that is not a RoundCornerConstraintLayout
      // raises ClassCastException here before any child is checked.
      com.selrovel.core.ui.widget.RoundCornerConstraintLayout clContainer = (com.selrovel.core.ui.widget.RoundCornerConstraintLayout) rootView;

      id = R.id.divider;
      // findChildViewById returns null when no view under the root has this id; its generic result
      // is cast to the variable's type, so a view of another class throws ClassCastException
      // instead of reaching the null check.
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.module_news_group_reporter_help;
      Group moduleNewsGroupReporterHelp = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsGroupReporterHelp == null) {
        break missingId;
      }

      id = R.id.module_news_iv_reporter_help_current;
      ImageView moduleNewsIvReporterHelpCurrent = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsIvReporterHelpCurrent == null) {
        break missingId;
      }

      id = R.id.module_news_iv_reporter_help_progress;
      ImageView moduleNewsIvReporterHelpProgress = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsIvReporterHelpProgress == null) {
        break missingId;
      }

      id = R.id.module_news_iv_reporter_help_time;
      ImageView moduleNewsIvReporterHelpTime = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsIvReporterHelpTime == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_help_enter_detail;
      View moduleNewsReporterHelpEnterDetail = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterHelpEnterDetail == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_help_picture;
      ImageView moduleNewsReporterHelpPicture = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterHelpPicture == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_help_picture_blur;
      ImageView moduleNewsReporterHelpPictureBlur = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterHelpPictureBlur == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_help_picture_container;
      com.selrovel.core.ui.widget.RoundCornerConstraintLayout moduleNewsReporterHelpPictureContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterHelpPictureContainer == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_help_process_tip;
      TextView moduleNewsReporterHelpProcessTip = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterHelpProcessTip == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_help_related_article;
      ConstraintLayout moduleNewsReporterHelpRelatedArticle = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterHelpRelatedArticle == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_help_related_article_flag;
      ImageView moduleNewsReporterHelpRelatedArticleFlag = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterHelpRelatedArticleFlag == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_help_related_article_title;
      TextView moduleNewsReporterHelpRelatedArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterHelpRelatedArticleTitle == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_help_status;
      TextView moduleNewsReporterHelpStatus = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterHelpStatus == null) {
        break missingId;
      }

      id = R.id.module_news_reporter_help_title;
      TextView moduleNewsReporterHelpTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsReporterHelpTitle == null) {
        break missingId;
      }

      id = R.id.module_news_tv_reporter_help_colon;
      TextView moduleNewsTvReporterHelpColon = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvReporterHelpColon == null) {
        // The colon text view is the last of the sixteen checks; getting past it means every
        // lookup succeeded.
        break missingId;
      }

      // The root is cast again for the first argument, so rootView and clContainer receive the
      // same object.
      return new ModuleNewsItemReporterHelpEventBinding((com.selrovel.core.ui.widget.RoundCornerConstraintLayout) rootView,
          clContainer, divider, moduleNewsGroupReporterHelp, moduleNewsIvReporterHelpCurrent,
          moduleNewsIvReporterHelpProgress, moduleNewsIvReporterHelpTime,
          moduleNewsReporterHelpEnterDetail, moduleNewsReporterHelpPicture,
          moduleNewsReporterHelpPictureBlur, moduleNewsReporterHelpPictureContainer,
          moduleNewsReporterHelpProcessTip, moduleNewsReporterHelpRelatedArticle,
          moduleNewsReporterHelpRelatedArticleFlag, moduleNewsReporterHelpRelatedArticleTitle,
          moduleNewsReporterHelpStatus, moduleNewsReporterHelpTitle, moduleNewsTvReporterHelpColon);
    }
    // Example: if the status view is absent, the thirteen lookups before it succeed, id holds
    // R.id.module_news_reporter_help_status at the break, and getResourceName turns it into a name
    // of the form package:id/module_news_reporter_help_status.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; lookups after it never run, so fixing one missing
    // view can reveal the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
