/*
 * Binds the views of the module_news_activity_reporter_help_publish layout to typed final fields,
 * so callers can reach each view without looking it up again. Either inflate overload builds the
 * view tree from that layout and hands its root to bind. bind looks up each required child id in a
 * fixed order and passes the results to the private constructor. If any required id is absent,
 * bind throws instead of returning a partial binding, so every public field of a returned instance
 * is non-null. The instance holds no other state and does nothing after construction; callers only
 * read its fields and getRoot.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.NoFocusNestedScrollView;

import zjol.com.cn.news.R;

public final class ModuleNewsActivityReporterHelpPublishBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and reached only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is the view whose layout id has the same name in snake_case, e.g.
   * moduleNewsEtContent comes from module_news_et_content. bind assigns each field once and it
   * never changes after that.
   */
  @NonNull
  public final ConstraintLayout moduleNewsClContainer;

  /**
   * The four EditText fields are the only editable views bound here. The binding just holds them
   * and adds no listeners, filters or length limits of its own.
   */
  @NonNull
  public final EditText moduleNewsEtContent;

  @NonNull
  public final EditText moduleNewsEtName;

  @NonNull
  public final EditText moduleNewsEtPhone;

  @NonNull
  public final EditText moduleNewsEtTitle;

  @NonNull
  public final ImageView moduleNewsIvBack;

  /**
   * Four RecyclerView fields are bound: this one, the two report-type lists and
   * moduleNewsViewRvPicture. The binding sets no adapter or layout manager on any of them, so the
   * caller must set those.
   */
  @NonNull
  public final RecyclerView moduleNewsRvField;

  @NonNull
  public final RecyclerView moduleNewsRvReportBusinessType;

  @NonNull
  public final RecyclerView moduleNewsRvReportType;

  /**
   * Typed as the library's NoFocusNestedScrollView, so the layout must declare that class, or a
   * subclass, for this id. Any other class fails with a ClassCastException when bind assigns it.
   */
  @NonNull
  public final NoFocusNestedScrollView moduleNewsSvContainer;

  /**
   * The field name drops the Tv part only because its layout id is module_news_tip; it is still a
   * TextView like the fields that follow.
   */
  @NonNull
  public final TextView moduleNewsTip;

  @NonNull
  public final TextView moduleNewsTvContact;

  @NonNull
  public final TextView moduleNewsTvContentCount;

  @NonNull
  public final TextView moduleNewsTvField;

  @NonNull
  public final TextView moduleNewsTvName;

  @NonNull
  public final TextView moduleNewsTvNameTip;

  @NonNull
  public final TextView moduleNewsTvPhone;

  @NonNull
  public final TextView moduleNewsTvPhoneTip;

  @NonNull
  public final TextView moduleNewsTvReport;

  @NonNull
  public final TextView moduleNewsTvReportBusinessType;

  @NonNull
  public final TextView moduleNewsTvReportInfo;

  @NonNull
  public final TextView moduleNewsTvReportType;

  @NonNull
  public final TextView moduleNewsTvSubmit;

  @NonNull
  public final TextView moduleNewsTvTitleCount;

  @NonNull
  public final TextView moduleNewsTvToward;

  @NonNull
  public final TextView moduleNewsTvType;

  /**
   * The four divider fields are typed as plain View, so any view class in the layout fits them and
   * their lookups cannot fail on a cast.
   */
  @NonNull
  public final View moduleNewsViewContentDivider;

  @NonNull
  public final View moduleNewsViewNameDivider;

  @NonNull
  public final View moduleNewsViewPhoneDivider;

  /**
   * Despite the view prefix in its name, this field is a RecyclerView, matching the id
   * module_news_view_rv_picture.
   */
  @NonNull
  public final RecyclerView moduleNewsViewRvPicture;

  @NonNull
  public final View moduleNewsViewTitleDivider;

  /**
   * Inflates with no parent, so the layout root gets no layout params from a parent and is
   * attached to nothing.
   */
  @NonNull
  public static ModuleNewsActivityReporterHelpPublishBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsActivityReporterHelpPublishBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false here, so inflate returns the layout's own root rather than
    // parent. parent, when given, only supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.module_news_activity_reporter_help_publish, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a required id is missing the exception is thrown
    // with the root already added to parent.
    return bind(root);
  }

  /**
   * Returns the same ConstraintLayout that bind received, narrowed from View by the cast in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found. The constructor itself does no checks and only stores the references.
   */
  private ModuleNewsActivityReporterHelpPublishBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moduleNewsClContainer, @NonNull EditText moduleNewsEtContent,
      @NonNull EditText moduleNewsEtName, @NonNull EditText moduleNewsEtPhone,
      @NonNull EditText moduleNewsEtTitle, @NonNull ImageView moduleNewsIvBack,
      @NonNull RecyclerView moduleNewsRvField, @NonNull RecyclerView moduleNewsRvReportBusinessType,
      @NonNull RecyclerView moduleNewsRvReportType,
      @NonNull NoFocusNestedScrollView moduleNewsSvContainer, @NonNull TextView moduleNewsTip,
      @NonNull TextView moduleNewsTvContact, @NonNull TextView moduleNewsTvContentCount,
      @NonNull TextView moduleNewsTvField, @NonNull TextView moduleNewsTvName,
      @NonNull TextView moduleNewsTvNameTip, @NonNull TextView moduleNewsTvPhone,
      @NonNull TextView moduleNewsTvPhoneTip, @NonNull TextView moduleNewsTvReport,
      @NonNull TextView moduleNewsTvReportBusinessType, @NonNull TextView moduleNewsTvReportInfo,
      @NonNull TextView moduleNewsTvReportType, @NonNull TextView moduleNewsTvSubmit,
      @NonNull TextView moduleNewsTvTitleCount, @NonNull TextView moduleNewsTvToward,
      @NonNull TextView moduleNewsTvType, @NonNull View moduleNewsViewContentDivider,
      @NonNull View moduleNewsViewNameDivider, @NonNull View moduleNewsViewPhoneDivider,
      @NonNull RecyclerView moduleNewsViewRvPicture, @NonNull View moduleNewsViewTitleDivider) {
    this.rootView = rootView;
    this.moduleNewsClContainer = moduleNewsClContainer;
    this.moduleNewsEtContent = moduleNewsEtContent;
    this.moduleNewsEtName = moduleNewsEtName;
    this.moduleNewsEtPhone = moduleNewsEtPhone;
    this.moduleNewsEtTitle = moduleNewsEtTitle;
    this.moduleNewsIvBack = moduleNewsIvBack;
    this.moduleNewsRvField = moduleNewsRvField;
    this.moduleNewsRvReportBusinessType = moduleNewsRvReportBusinessType;
    this.moduleNewsRvReportType = moduleNewsRvReportType;
    this.moduleNewsSvContainer = moduleNewsSvContainer;
    this.moduleNewsTip = moduleNewsTip;
    this.moduleNewsTvContact = moduleNewsTvContact;
    this.moduleNewsTvContentCount = moduleNewsTvContentCount;
    this.moduleNewsTvField = moduleNewsTvField;
    this.moduleNewsTvName = moduleNewsTvName;
    this.moduleNewsTvNameTip = moduleNewsTvNameTip;
    this.moduleNewsTvPhone = moduleNewsTvPhone;
    this.moduleNewsTvPhoneTip = moduleNewsTvPhoneTip;
    this.moduleNewsTvReport = moduleNewsTvReport;
    this.moduleNewsTvReportBusinessType = moduleNewsTvReportBusinessType;
    this.moduleNewsTvReportInfo = moduleNewsTvReportInfo;
    this.moduleNewsTvReportType = moduleNewsTvReportType;
    this.moduleNewsTvSubmit = moduleNewsTvSubmit;
    this.moduleNewsTvTitleCount = moduleNewsTvTitleCount;
    this.moduleNewsTvToward = moduleNewsTvToward;
    this.moduleNewsTvType = moduleNewsTvType;
    this.moduleNewsViewContentDivider = moduleNewsViewContentDivider;
    this.moduleNewsViewNameDivider = moduleNewsViewNameDivider;
    this.moduleNewsViewPhoneDivider = moduleNewsViewPhoneDivider;
    this.moduleNewsViewRvPicture = moduleNewsViewRvPicture;
    this.moduleNewsViewTitleDivider = moduleNewsViewTitleDivider;
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout and which contains all 31 required ids
   * below that root, not only trees built by inflate.
   */
  @NonNull
  public static ModuleNewsActivityReporterHelpPublishBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set just before each lookup, so after a break it still holds the id that failed, and
    // the code after this block turns that id into the message.
    missingId: {
      id = R.id.module_news_cl_container;
      // findChildViewById searches the children of rootView and their descendants but not rootView
      // itself. It returns null rather than throwing when nothing matches, which is what each null
      // check relies on.
      ConstraintLayout moduleNewsClContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsClContainer == null) {
        break missingId;
      }

      id = R.id.module_news_et_content;
      EditText moduleNewsEtContent = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsEtContent == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of the id names, so when several ids are missing only
      // the first in this order is reported. For example, if both module_news_et_name and
      // module_news_tv_submit are absent, the message names module_news_et_name.
      id = R.id.module_news_et_name;
      EditText moduleNewsEtName = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsEtName == null) {
        break missingId;
      }

      id = R.id.module_news_et_phone;
      EditText moduleNewsEtPhone = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsEtPhone == null) {
        break missingId;
      }

      id = R.id.module_news_et_title;
      EditText moduleNewsEtTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsEtTitle == null) {
        break missingId;
      }

      id = R.id.module_news_iv_back;
      ImageView moduleNewsIvBack = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsIvBack == null) {
        break missingId;
      }

      id = R.id.module_news_rv_field;
      RecyclerView moduleNewsRvField = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsRvField == null) {
        break missingId;
      }

      id = R.id.module_news_rv_report_business_type;
      RecyclerView moduleNewsRvReportBusinessType = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsRvReportBusinessType == null) {
        break missingId;
      }

      id = R.id.module_news_rv_report_type;
      RecyclerView moduleNewsRvReportType = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsRvReportType == null) {
        break missingId;
      }

      id = R.id.module_news_sv_container;
      // The cast to NoFocusNestedScrollView happens on this assignment, so a view of another class
      // under this id throws here instead of reaching the null check.
      NoFocusNestedScrollView moduleNewsSvContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsSvContainer == null) {
        break missingId;
      }

      id = R.id.module_news_tip;
      TextView moduleNewsTip = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTip == null) {
        break missingId;
      }

      id = R.id.module_news_tv_contact;
      TextView moduleNewsTvContact = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvContact == null) {
        break missingId;
      }

      id = R.id.module_news_tv_content_count;
      TextView moduleNewsTvContentCount = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvContentCount == null) {
        break missingId;
      }

      id = R.id.module_news_tv_field;
      TextView moduleNewsTvField = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvField == null) {
        break missingId;
      }

      id = R.id.module_news_tv_name;
      TextView moduleNewsTvName = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvName == null) {
        break missingId;
      }

      id = R.id.module_news_tv_name_tip;
      TextView moduleNewsTvNameTip = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvNameTip == null) {
        break missingId;
      }

      id = R.id.module_news_tv_phone;
      TextView moduleNewsTvPhone = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvPhone == null) {
        break missingId;
      }

      id = R.id.module_news_tv_phone_tip;
      TextView moduleNewsTvPhoneTip = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvPhoneTip == null) {
        break missingId;
      }

      id = R.id.module_news_tv_report;
      TextView moduleNewsTvReport = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvReport == null) {
        break missingId;
      }

      id = R.id.module_news_tv_report_business_type;
      TextView moduleNewsTvReportBusinessType = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvReportBusinessType == null) {
        break missingId;
      }

      id = R.id.module_news_tv_report_info;
      TextView moduleNewsTvReportInfo = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvReportInfo == null) {
        break missingId;
      }

      id = R.id.module_news_tv_report_type;
      TextView moduleNewsTvReportType = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvReportType == null) {
        break missingId;
      }

      id = R.id.module_news_tv_submit;
      TextView moduleNewsTvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvSubmit == null) {
        break missingId;
      }

      id = R.id.module_news_tv_title_count;
      TextView moduleNewsTvTitleCount = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvTitleCount == null) {
        break missingId;
      }

      id = R.id.module_news_tv_toward;
      TextView moduleNewsTvToward = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvToward == null) {
        break missingId;
      }

      id = R.id.module_news_tv_type;
      TextView moduleNewsTvType = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvType == null) {
        break missingId;
      }

      id = R.id.module_news_view_content_divider;
      View moduleNewsViewContentDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsViewContentDivider == null) {
        break missingId;
      }

      id = R.id.module_news_view_name_divider;
      View moduleNewsViewNameDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsViewNameDivider == null) {
        break missingId;
      }

      id = R.id.module_news_view_phone_divider;
      View moduleNewsViewPhoneDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsViewPhoneDivider == null) {
        break missingId;
      }

      id = R.id.module_news_view_rv_picture;
      RecyclerView moduleNewsViewRvPicture = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsViewRvPicture == null) {
        break missingId;
      }

      id = R.id.module_news_view_title_divider;
      View moduleNewsViewTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsViewTitleDivider == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The root is cast to ConstraintLayout only here,
      // so a root of another type fails with ClassCastException only after all 31 children were
      // found.
      return new ModuleNewsActivityReporterHelpPublishBinding((ConstraintLayout) rootView,
          moduleNewsClContainer, moduleNewsEtContent, moduleNewsEtName, moduleNewsEtPhone,
          moduleNewsEtTitle, moduleNewsIvBack, moduleNewsRvField, moduleNewsRvReportBusinessType,
          moduleNewsRvReportType, moduleNewsSvContainer, moduleNewsTip, moduleNewsTvContact,
          moduleNewsTvContentCount, moduleNewsTvField, moduleNewsTvName, moduleNewsTvNameTip,
          moduleNewsTvPhone, moduleNewsTvPhoneTip, moduleNewsTvReport,
          moduleNewsTvReportBusinessType, moduleNewsTvReportInfo, moduleNewsTvReportType,
          moduleNewsTvSubmit, moduleNewsTvTitleCount, moduleNewsTvToward, moduleNewsTvType,
          moduleNewsViewContentDivider, moduleNewsViewNameDivider, moduleNewsViewPhoneDivider,
          moduleNewsViewRvPicture, moduleNewsViewTitleDivider);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:id/entry name, e.g. one ending in id/module_news_tv_submit, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The whole binding fails with an unchecked NullPointerException carrying that name; no
    // partially filled instance is ever created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
