/*
 * Builds typed references to the 24 child views of the module_news_activity_ai_report layout and
 * keeps them together with the layout's ConstraintLayout root. The two inflate overloads create
 * the view tree and pass it to bind. bind looks up each id below the root in a fixed order, fails
 * on the first one it cannot find, and otherwise passes every view to the private constructor.
 * After construction, all fields are final and non-null, so callers read views directly and never
 * look them up by id again.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.news.R;

/**
 * Each instance is an immutable holder. It is only created by bind, which checks every field
 * first, so no field needs a null check at the point of use.
 */
@SuppressWarnings("all")
public final class ModuleNewsActivityAiReportBinding implements ViewBinding {
  /**
   * The field is private and only reachable through getRoot. It is typed as ConstraintLayout
   * because bind casts the incoming root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout moduleNewsClContent;

  @NonNull
  public final CardView moduleNewsCvContent;

  /**
   * A ConstraintLayout Group is a helper that only references other views by id. Its own id still
   * has to be present for bind to succeed.
   */
  @NonNull
  public final Group moduleNewsGroupRecord;

  @NonNull
  public final ImageView moduleNewsIvBack;

  @NonNull
  public final ImageView moduleNewsIvClearContent;

  @NonNull
  public final ImageView moduleNewsIvLargeLogo;

  /**
   * This is the only field typed as plain View, so bind accepts any widget class at this id.
   */
  @NonNull
  public final View moduleNewsIvLargeLogoMask;

  @NonNull
  public final ImageView moduleNewsIvRecord;

  @NonNull
  public final ImageView moduleNewsIvRecordAnim;

  @NonNull
  public final ImageView moduleNewsIvRecordNext;

  @NonNull
  public final ImageView moduleNewsIvRecordStatus;

  @NonNull
  public final ImageView moduleNewsIvSmallLogo;

  @NonNull
  public final ImageView moduleNewsIvSmallTitle;

  @NonNull
  public final ImageView moduleNewsIvStartRecord;

  @NonNull
  public final ImageView moduleNewsIvTitle;

  @NonNull
  public final ScrollView moduleNewsSvContent;

  @NonNull
  public final TextView moduleNewsTvClearContent;

  @NonNull
  public final TextView moduleNewsTvContent;

  @NonNull
  public final TextView moduleNewsTvDuration;

  @NonNull
  public final TextView moduleNewsTvRecordNext;

  @NonNull
  public final TextView moduleNewsTvRecordStatus;

  @NonNull
  public final TextView moduleNewsTvSmallSubtitle;

  @NonNull
  public final TextView moduleNewsTvStartRecord;

  @NonNull
  public final TextView moduleNewsTvSubtitle;

  /**
   * The constructor is private so that a binding can only exist after bind has checked that all 24
   * views are present.
   */
  private ModuleNewsActivityAiReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moduleNewsClContent, @NonNull CardView moduleNewsCvContent,
      @NonNull Group moduleNewsGroupRecord, @NonNull ImageView moduleNewsIvBack,
      @NonNull ImageView moduleNewsIvClearContent, @NonNull ImageView moduleNewsIvLargeLogo,
      @NonNull View moduleNewsIvLargeLogoMask, @NonNull ImageView moduleNewsIvRecord,
      @NonNull ImageView moduleNewsIvRecordAnim, @NonNull ImageView moduleNewsIvRecordNext,
      @NonNull ImageView moduleNewsIvRecordStatus, @NonNull ImageView moduleNewsIvSmallLogo,
      @NonNull ImageView moduleNewsIvSmallTitle, @NonNull ImageView moduleNewsIvStartRecord,
      @NonNull ImageView moduleNewsIvTitle, @NonNull ScrollView moduleNewsSvContent,
      @NonNull TextView moduleNewsTvClearContent, @NonNull TextView moduleNewsTvContent,
      @NonNull TextView moduleNewsTvDuration, @NonNull TextView moduleNewsTvRecordNext,
      @NonNull TextView moduleNewsTvRecordStatus, @NonNull TextView moduleNewsTvSmallSubtitle,
      @NonNull TextView moduleNewsTvStartRecord, @NonNull TextView moduleNewsTvSubtitle) {
    this.rootView = rootView;
    this.moduleNewsClContent = moduleNewsClContent;
    this.moduleNewsCvContent = moduleNewsCvContent;
    this.moduleNewsGroupRecord = moduleNewsGroupRecord;
    this.moduleNewsIvBack = moduleNewsIvBack;
    this.moduleNewsIvClearContent = moduleNewsIvClearContent;
    this.moduleNewsIvLargeLogo = moduleNewsIvLargeLogo;
    this.moduleNewsIvLargeLogoMask = moduleNewsIvLargeLogoMask;
    this.moduleNewsIvRecord = moduleNewsIvRecord;
    this.moduleNewsIvRecordAnim = moduleNewsIvRecordAnim;
    this.moduleNewsIvRecordNext = moduleNewsIvRecordNext;
    this.moduleNewsIvRecordStatus = moduleNewsIvRecordStatus;
    this.moduleNewsIvSmallLogo = moduleNewsIvSmallLogo;
    this.moduleNewsIvSmallTitle = moduleNewsIvSmallTitle;
    this.moduleNewsIvStartRecord = moduleNewsIvStartRecord;
    this.moduleNewsIvTitle = moduleNewsIvTitle;
    this.moduleNewsSvContent = moduleNewsSvContent;
    this.moduleNewsTvClearContent = moduleNewsTvClearContent;
    this.moduleNewsTvContent = moduleNewsTvContent;
    this.moduleNewsTvDuration = moduleNewsTvDuration;
    this.moduleNewsTvRecordNext = moduleNewsTvRecordNext;
    this.moduleNewsTvRecordStatus = moduleNewsTvRecordStatus;
    this.moduleNewsTvSmallSubtitle = moduleNewsTvSmallSubtitle;
    this.moduleNewsTvStartRecord = moduleNewsTvStartRecord;
    this.moduleNewsTvSubtitle = moduleNewsTvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind. For a binding made by inflate, that is the freshly
    // inflated layout root.
    return rootView;
  }

  @NonNull
  public static ModuleNewsActivityAiReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach. The root therefore gets no LayoutParams from a
    // container, and whoever adds it later has to supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsActivityAiReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater only uses parent to build LayoutParams for the root.
    // Attaching happens on the next line. This way the method keeps the layout root itself rather
    // than the parent, which is what inflate returns when it attaches.
    View root = inflater.inflate(R.layout.module_news_activity_ai_report, parent, false);
    // If attachToParent is true while parent is null, addView is called on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. A root that is not a ConstraintLayout passes every
   * lookup but then fails the cast in the return statement with a ClassCastException.
   */
  @NonNull
  public static ModuleNewsActivityAiReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block, past the return, to the error code below.
    // Because id is assigned just before each lookup, it still holds the id that was not found.
    missingId: {
      // Lookups run in this fixed order. If several ids are absent, only the first one in this
      // order is reported.
      id = R.id.module_news_cl_content;
      // findChildViewById returns null when no view below rootView carries the id. The result is
      // cast to the variable's type, so a view of a different class at this id throws a
      // ClassCastException instead.
      ConstraintLayout moduleNewsClContent = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsClContent == null) {
        break missingId;
      }

      id = R.id.module_news_cv_content;
      CardView moduleNewsCvContent = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsCvContent == null) {
        break missingId;
      }

      id = R.id.module_news_group_record;
      Group moduleNewsGroupRecord = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsGroupRecord == null) {
        break missingId;
      }

      id = R.id.module_news_iv_back;
      ImageView moduleNewsIvBack = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsIvBack == null) {
        break missingId;
      }

      id = R.id.module_news_iv_clear_content;
      ImageView moduleNewsIvClearContent = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsIvClearContent == null) {
        break missingId;
      }

      id = R.id.module_news_iv_large_logo;
      ImageView moduleNewsIvLargeLogo = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsIvLargeLogo == null) {
        break missingId;
      }

      id = R.id.module_news_iv_large_logo_mask;
      // Because the variable is a plain View, no class check applies to this id beyond it being
      // present.
      View moduleNewsIvLargeLogoMask = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsIvLargeLogoMask == null) {
        break missingId;
      }

      id = R.id.module_news_iv_record;
      ImageView moduleNewsIvRecord = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsIvRecord == null) {
        break missingId;
      }

      id = R.id.module_news_iv_record_anim;
      ImageView moduleNewsIvRecordAnim = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsIvRecordAnim == null) {
        break missingId;
      }

      id = R.id.module_news_iv_record_next;
      ImageView moduleNewsIvRecordNext = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsIvRecordNext == null) {
        break missingId;
      }

      id = R.id.module_news_iv_record_status;
      ImageView moduleNewsIvRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsIvRecordStatus == null) {
        break missingId;
      }

      id = R.id.module_news_iv_small_logo;
      ImageView moduleNewsIvSmallLogo = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsIvSmallLogo == null) {
        break missingId;
      }

      id = R.id.module_news_iv_small_title;
      ImageView moduleNewsIvSmallTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsIvSmallTitle == null) {
        break missingId;
      }

      id = R.id.module_news_iv_start_record;
      ImageView moduleNewsIvStartRecord = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsIvStartRecord == null) {
        break missingId;
      }

      id = R.id.module_news_iv_title;
      ImageView moduleNewsIvTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsIvTitle == null) {
        break missingId;
      }

      id = R.id.module_news_sv_content;
      ScrollView moduleNewsSvContent = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsSvContent == null) {
        break missingId;
      }

      id = R.id.module_news_tv_clear_content;
      TextView moduleNewsTvClearContent = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvClearContent == null) {
        break missingId;
      }

      id = R.id.module_news_tv_content;
      TextView moduleNewsTvContent = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvContent == null) {
        break missingId;
      }

      id = R.id.module_news_tv_duration;
      TextView moduleNewsTvDuration = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvDuration == null) {
        break missingId;
      }

      id = R.id.module_news_tv_record_next;
      TextView moduleNewsTvRecordNext = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvRecordNext == null) {
        break missingId;
      }

      id = R.id.module_news_tv_record_status;
      TextView moduleNewsTvRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvRecordStatus == null) {
        break missingId;
      }

      id = R.id.module_news_tv_small_subtitle;
      TextView moduleNewsTvSmallSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvSmallSubtitle == null) {
        break missingId;
      }

      id = R.id.module_news_tv_start_record;
      TextView moduleNewsTvStartRecord = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvStartRecord == null) {
        break missingId;
      }

      id = R.id.module_news_tv_subtitle;
      TextView moduleNewsTvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvSubtitle == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned non-null views. The argument order must match
      // the constructor's parameter order, since several parameters share the same type.
      return new ModuleNewsActivityAiReportBinding((ConstraintLayout) rootView, moduleNewsClContent,
          moduleNewsCvContent, moduleNewsGroupRecord, moduleNewsIvBack, moduleNewsIvClearContent,
          moduleNewsIvLargeLogo, moduleNewsIvLargeLogoMask, moduleNewsIvRecord,
          moduleNewsIvRecordAnim, moduleNewsIvRecordNext, moduleNewsIvRecordStatus,
          moduleNewsIvSmallLogo, moduleNewsIvSmallTitle, moduleNewsIvStartRecord,
          moduleNewsIvTitle, moduleNewsSvContent, moduleNewsTvClearContent, moduleNewsTvContent,
          moduleNewsTvDuration, moduleNewsTvRecordNext, moduleNewsTvRecordStatus,
          moduleNewsTvSmallSubtitle, moduleNewsTvStartRecord, moduleNewsTvSubtitle);
    }
    // Example: if the first three views are found but module_news_iv_back is absent, id still
    // holds R.id.module_news_iv_back. getResourceName then turns it into a name of the form
    // "<package>:id/module_news_iv_back" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers always receive either a complete binding or
    // an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
