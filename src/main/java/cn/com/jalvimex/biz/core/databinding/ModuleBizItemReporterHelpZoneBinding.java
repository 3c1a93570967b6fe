/*
 * Holds the root ConstraintLayout and nineteen child views of one list item layout: text views,
 * image views, two nested ConstraintLayouts, a rounded-corner container, a RecyclerView and one
 * plain View. Both inflate overloads create the view from its layout resource and pass it to bind,
 * which looks up the children one by one in a fixed order. The first lookup that finds nothing
 * ends the search, and a NullPointerException names that id. Only a complete set reaches the
 * private constructor, so each public field of a returned instance is set.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

import com.selrovel.core.ui.widget.RoundCornerConstraintLayout;

public final class ModuleBizItemReporterHelpZoneBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the given root to it; getRoot hands back this
   * same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUserInfo;

  /**
   * Held only as View, so callers get no widget-specific methods on it without a cast of their
   * own.
   */
  @NonNull
  public final View point;

  @NonNull
  public final ImageView reporterHelpRelatedArticleFlag;

  @NonNull
  public final TextView reporterHelpRelatedArticleTitle;

  /**
   * A RecyclerView shows no items until the caller gives it a layout manager and an adapter;
   * nothing in this class sets either.
   */
  @NonNull
  public final RecyclerView reporterHelpZoneAttach;

  @NonNull
  public final ImageView reporterHelpZoneAvatar;

  @NonNull
  public final ImageView reporterHelpZoneCert;

  @NonNull
  public final TextView reporterHelpZoneDesc;

  @NonNull
  public final ImageView reporterHelpZoneOfficialCert;

  @NonNull
  public final ImageView reporterHelpZonePicture;

  @NonNull
  public final ImageView reporterHelpZonePictureBlur;

  /**
   * Declared as the custom rounded-corner layout class, so the view carrying this id must be that
   * class or a subclass for bind to succeed.
   */
  @NonNull
  public final RoundCornerConstraintLayout reporterHelpZonePictureContainer;

  @NonNull
  public final TextView reporterHelpZoneProcessTip;

  @NonNull
  public final ConstraintLayout reporterHelpZoneRelatedArticle;

  @NonNull
  public final ImageView reporterHelpZoneStatus;

  @NonNull
  public final TextView reporterHelpZoneTime;

  @NonNull
  public final TextView reporterHelpZoneTitle;

  @NonNull
  public final TextView reporterHelpZoneUserName;

  @NonNull
  public final TextView tvPublishTime;

  /**
   * Private; bind calls it only after every lookup has returned a view, so no argument is null.
   * Keep the parameter order in step with the call in bind: many arguments share a type, and a
   * swap would still compile.
   */
  private ModuleBizItemReporterHelpZoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUserInfo, @NonNull View point,
      @NonNull ImageView reporterHelpRelatedArticleFlag,
      @NonNull TextView reporterHelpRelatedArticleTitle, @NonNull RecyclerView reporterHelpZoneAttach,
      @NonNull ImageView reporterHelpZoneAvatar, @NonNull ImageView reporterHelpZoneCert,
      @NonNull TextView reporterHelpZoneDesc, @NonNull ImageView reporterHelpZoneOfficialCert,
      @NonNull ImageView reporterHelpZonePicture, @NonNull ImageView reporterHelpZonePictureBlur,
      @NonNull RoundCornerConstraintLayout reporterHelpZonePictureContainer,
      @NonNull TextView reporterHelpZoneProcessTip,
      @NonNull ConstraintLayout reporterHelpZoneRelatedArticle,
      @NonNull ImageView reporterHelpZoneStatus, @NonNull TextView reporterHelpZoneTime,
      @NonNull TextView reporterHelpZoneTitle, @NonNull TextView reporterHelpZoneUserName,
      @NonNull TextView tvPublishTime) {
    this.rootView = rootView;
    this.clUserInfo = clUserInfo;
    this.point = point;
    this.reporterHelpRelatedArticleFlag = reporterHelpRelatedArticleFlag;
    this.reporterHelpRelatedArticleTitle = reporterHelpRelatedArticleTitle;
    this.reporterHelpZoneAttach = reporterHelpZoneAttach;
    this.reporterHelpZoneAvatar = reporterHelpZoneAvatar;
    this.reporterHelpZoneCert = reporterHelpZoneCert;
    this.reporterHelpZoneDesc = reporterHelpZoneDesc;
    this.reporterHelpZoneOfficialCert = reporterHelpZoneOfficialCert;
    this.reporterHelpZonePicture = reporterHelpZonePicture;
    this.reporterHelpZonePictureBlur = reporterHelpZonePictureBlur;
    this.reporterHelpZonePictureContainer = reporterHelpZonePictureContainer;
    this.reporterHelpZoneProcessTip = reporterHelpZoneProcessTip;
    this.reporterHelpZoneRelatedArticle = reporterHelpZoneRelatedArticle;
    this.reporterHelpZoneStatus = reporterHelpZoneStatus;
    this.reporterHelpZoneTime = reporterHelpZoneTime;
    this.reporterHelpZoneTitle = reporterHelpZoneTitle;
    this.reporterHelpZoneUserName = reporterHelpZoneUserName;
    this.tvPublishTime = tvPublishTime;
  }

  /**
   * Returns the view passed to bind; for instances from inflate that is the freshly inflated
   * layout, already a child of parent when attachToParent was true.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizItemReporterHelpZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not turned into layout params, so
    // whichever container later adds the view supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizItemReporterHelpZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent's type without adding the view; adding is done below only on request.
    View root = inflater.inflate(R.layout.module_biz_item_reporter_help_zone, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizItemReporterHelpZoneBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run in this order, so when several children are absent the error names the
      // earliest. For example, with both point and tv_publish_time missing, id still holds
      // R.id.point when the break fires, and point is the name reported.
      id = R.id.cl_user_info;
      // findChildViewById searches below rootView only and returns a generically typed view; if
      // the view at this id is not a ConstraintLayout, the assignment throws ClassCastException
      // here instead of taking the missing-view path.
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.point;
      View point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.reporter_help_related_article_flag;
      ImageView reporterHelpRelatedArticleFlag = ViewBindings.findChildViewById(rootView, id);
      if (reporterHelpRelatedArticleFlag == null) {
        break missingId;
      }

      id = R.id.reporter_help_related_article_title;
      TextView reporterHelpRelatedArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (reporterHelpRelatedArticleTitle == null) {
        break missingId;
      }

      id = R.id.reporter_help_zone_attach;
      RecyclerView reporterHelpZoneAttach = ViewBindings.findChildViewById(rootView, id);
      if (reporterHelpZoneAttach == null) {
        break missingId;
      }

      id = R.id.reporter_help_zone_avatar;
      ImageView reporterHelpZoneAvatar = ViewBindings.findChildViewById(rootView, id);
      if (reporterHelpZoneAvatar == null) {
        break missingId;
      }

      id = R.id.reporter_help_zone_cert;
      ImageView reporterHelpZoneCert = ViewBindings.findChildViewById(rootView, id);
      if (reporterHelpZoneCert == null) {
        break missingId;
      }

      id = R.id.reporter_help_zone_desc;
      TextView reporterHelpZoneDesc = ViewBindings.findChildViewById(rootView, id);
      if (reporterHelpZoneDesc == null) {
        break missingId;
      }

      id = R.id.reporter_help_zone_official_cert;
      ImageView reporterHelpZoneOfficialCert = ViewBindings.findChildViewById(rootView, id);
      if (reporterHelpZoneOfficialCert == null) {
        break missingId;
      }

      id = R.id.reporter_help_zone_picture;
      ImageView reporterHelpZonePicture = ViewBindings.findChildViewById(rootView, id);
      if (reporterHelpZonePicture == null) {
        break missingId;
      }

      id = R.id.reporter_help_zone_picture_blur;
      ImageView reporterHelpZonePictureBlur = ViewBindings.findChildViewById(rootView, id);
      if (reporterHelpZonePictureBlur == null) {
        break missingId;
      }

      id = R.id.reporter_help_zone_picture_container;
      // Same typed check for the rounded container: a view at this id of any other class fails
      // here with ClassCastException.
      RoundCornerConstraintLayout reporterHelpZonePictureContainer = ViewBindings.findChildViewById(rootView, id);
      if (reporterHelpZonePictureContainer == null) {
        break missingId;
      }

      id = R.id.reporter_help_zone_process_tip;
      TextView reporterHelpZoneProcessTip = ViewBindings.findChildViewById(rootView, id);
      if (reporterHelpZoneProcessTip == null) {
        break missingId;
      }

      id = R.id.reporter_help_zone_related_article;
      ConstraintLayout reporterHelpZoneRelatedArticle = ViewBindings.findChildViewById(rootView, id);
      if (reporterHelpZoneRelatedArticle == null) {
        break missingId;
      }

      id = R.id.reporter_help_zone_status;
      ImageView reporterHelpZoneStatus = ViewBindings.findChildViewById(rootView, id);
      if (reporterHelpZoneStatus == null) {
        break missingId;
      }

      id = R.id.reporter_help_zone_time;
      TextView reporterHelpZoneTime = ViewBindings.findChildViewById(rootView, id);
      if (reporterHelpZoneTime == null) {
        break missingId;
      }

      id = R.id.reporter_help_zone_title;
      TextView reporterHelpZoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (reporterHelpZoneTitle == null) {
        break missingId;
      }

      id = R.id.reporter_help_zone_user_name;
      TextView reporterHelpZoneUserName = ViewBindings.findChildViewById(rootView, id);
      if (reporterHelpZoneUserName == null) {
        break missingId;
      }

      id = R.id.tv_publish_time;
      TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }

      // All nineteen children were found; the cast of rootView to ConstraintLayout is the last
      // step that can still fail.
      return new ModuleBizItemReporterHelpZoneBinding((ConstraintLayout) rootView, clUserInfo,
          point, reporterHelpRelatedArticleFlag, reporterHelpRelatedArticleTitle,
          reporterHelpZoneAttach, reporterHelpZoneAvatar, reporterHelpZoneCert, reporterHelpZoneDesc,
          reporterHelpZoneOfficialCert, reporterHelpZonePicture, reporterHelpZonePictureBlur,
          reporterHelpZonePictureContainer, reporterHelpZoneProcessTip, reporterHelpZoneRelatedArticle,
          reporterHelpZoneStatus, reporterHelpZoneTime, reporterHelpZoneTitle,
          reporterHelpZoneUserName, tvPublishTime);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows which
    // view is absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
