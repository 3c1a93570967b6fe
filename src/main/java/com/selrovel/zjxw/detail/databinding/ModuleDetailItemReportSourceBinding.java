/*
 * Binds eleven child views of a ConstraintLayout-rooted layout, including a ReportAttentionView
 * and a nested ConstraintLayout, to final non-null fields. inflate builds the tree and passes it
 * to bind. bind looks up each id in a fixed order, exits at the first missing one and throws
 * naming it, and otherwise hands all eleven views to the private constructor in the same order. No
 * view is fetched again after bind, so the fields hold whatever instances were found at that
 * moment.
 */
package com.selrovel.zjxw.detail.databinding;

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

import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.widget.ReportAttentionView;

public final class ModuleDetailItemReportSourceBinding implements ViewBinding {
  /**
   * The layout's own root, kept private and exposed through getRoot; it is a different view from
   * moduleDetailSourceContainer, which is a nested ConstraintLayout found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleDetailAvatarBorder;

  @NonNull
  public final ImageView moduleDetailMedal;

  @NonNull
  public final ImageView moduleDetailOfficialCert;

  @NonNull
  public final ImageView moduleDetailReportStatus;

  @NonNull
  public final ReportAttentionView moduleDetailSourceAttentionContainer;

  @NonNull
  public final ImageView moduleDetailSourceCert;

  @NonNull
  public final ConstraintLayout moduleDetailSourceContainer;

  @NonNull
  public final ImageView moduleDetailSourceIcon;

  @NonNull
  public final TextView moduleDetailSourceIpAddress;

  @NonNull
  public final TextView moduleDetailSourceName;

  @NonNull
  public final TextView moduleDetailSourceTime;

  /**
   * Private, so instances come only from bind, which passes every view already checked for null;
   * the parameter order must match the call in bind, because several neighbours share the
   * ImageView type and a swap would not be caught at compile time.
   */
  private ModuleDetailItemReportSourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleDetailAvatarBorder, @NonNull ImageView moduleDetailMedal,
      @NonNull ImageView moduleDetailOfficialCert, @NonNull ImageView moduleDetailReportStatus,
      @NonNull ReportAttentionView moduleDetailSourceAttentionContainer,
      @NonNull ImageView moduleDetailSourceCert,
      @NonNull ConstraintLayout moduleDetailSourceContainer,
      @NonNull ImageView moduleDetailSourceIcon, @NonNull TextView moduleDetailSourceIpAddress,
      @NonNull TextView moduleDetailSourceName, @NonNull TextView moduleDetailSourceTime) {
    this.rootView = rootView;
    this.moduleDetailAvatarBorder = moduleDetailAvatarBorder;
    this.moduleDetailMedal = moduleDetailMedal;
    this.moduleDetailOfficialCert = moduleDetailOfficialCert;
    this.moduleDetailReportStatus = moduleDetailReportStatus;
    this.moduleDetailSourceAttentionContainer = moduleDetailSourceAttentionContainer;
    this.moduleDetailSourceCert = moduleDetailSourceCert;
    this.moduleDetailSourceContainer = moduleDetailSourceContainer;
    this.moduleDetailSourceIcon = moduleDetailSourceIcon;
    this.moduleDetailSourceIpAddress = moduleDetailSourceIpAddress;
    this.moduleDetailSourceName = moduleDetailSourceName;
    this.moduleDetailSourceTime = moduleDetailSourceTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemReportSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemReportSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters here; the root is added to it
    // afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.module_detail_item_report_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemReportSourceBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be reported by name.
    int id;
    // Lookups run in alphabetical order of the id names; if both the medal and the time views are
    // missing, the block is left at the medal and only its id is reported.
    missingId: {
      id = R.id.module_detail_avatar_border;
      ImageView moduleDetailAvatarBorder = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailAvatarBorder == null) {
        break missingId;
      }

      id = R.id.module_detail_medal;
      ImageView moduleDetailMedal = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailMedal == null) {
        break missingId;
      }

      id = R.id.module_detail_official_cert;
      ImageView moduleDetailOfficialCert = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailOfficialCert == null) {
        break missingId;
      }

      id = R.id.module_detail_report_status;
      ImageView moduleDetailReportStatus = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailReportStatus == null) {
        break missingId;
      }

      id = R.id.module_detail_source_attention_container;
      // findChildViewById is generic, so if the view with this id has another class, this
      // assignment fails with ClassCastException rather than yielding null.
      ReportAttentionView moduleDetailSourceAttentionContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailSourceAttentionContainer == null) {
        break missingId;
      }

      id = R.id.module_detail_source_cert;
      ImageView moduleDetailSourceCert = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailSourceCert == null) {
        break missingId;
      }

      id = R.id.module_detail_source_container;
      // This container is searched from the outer root like the others, so views inside it are
      // still found by their own ids without going through this reference.
      ConstraintLayout moduleDetailSourceContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailSourceContainer == null) {
        break missingId;
      }

      id = R.id.module_detail_source_icon;
      ImageView moduleDetailSourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailSourceIcon == null) {
        break missingId;
      }

      id = R.id.module_detail_source_ip_address;
      TextView moduleDetailSourceIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailSourceIpAddress == null) {
        break missingId;
      }

      id = R.id.module_detail_source_name;
      TextView moduleDetailSourceName = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailSourceName == null) {
        break missingId;
      }

      id = R.id.module_detail_source_time;
      TextView moduleDetailSourceTime = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailSourceTime == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is given a view that is not a
      // ConstraintLayout, even though every child lookup succeeded.
      return new ModuleDetailItemReportSourceBinding((ConstraintLayout) rootView,
          moduleDetailAvatarBorder, moduleDetailMedal, moduleDetailOfficialCert,
          moduleDetailReportStatus, moduleDetailSourceAttentionContainer,
          moduleDetailSourceCert, moduleDetailSourceContainer, moduleDetailSourceIcon,
          moduleDetailSourceIpAddress, moduleDetailSourceName, moduleDetailSourceTime);
    }
    // Reached only through a break, so id holds the lookup that failed, and the
    // NullPointerException message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
