/*
 * Binds the source header layout: a ConstraintLayout root with ten required children. These
 * include avatar border, certification, medal and background images, the source name text, an
 * AttentionView, and a Barrier and Guideline that only shape the constraints. inflate builds the
 * tree unattached, optionally adds it to the parent, then calls bind. bind fetches the children by
 * id in alphabetical order and stops at the first missing one, so one absent id aborts the whole
 * binding and the exception names only that id.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.widget.AttentionView;

public final class ModuleDetailItemSourceBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as ConstraintLayout rather than plain View, so callers can
   * use ConstraintLayout methods without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleDetailAvatarBorder;

  /**
   * The Barrier and Guideline are required like any other child. Removing either from the layout
   * makes bind throw, even though neither draws anything.
   */
  @NonNull
  public final Barrier moduleDetailBarrier;

  @NonNull
  public final Guideline moduleDetailGuideLine;

  @NonNull
  public final ImageView moduleDetailIvBg;

  @NonNull
  public final ImageView moduleDetailIvMedal;

  @NonNull
  public final ImageView moduleDetailOfficialCert;

  /**
   * findChildViewById returns a type inferred from the assignment. If the view with this id is
   * some other class, the assignment fails with ClassCastException instead of yielding null.
   */
  @NonNull
  public final AttentionView moduleDetailSourceAttentionContainer;

  @NonNull
  public final ImageView moduleDetailSourceCert;

  @NonNull
  public final ImageView moduleDetailSourceIcon;

  @NonNull
  public final TextView moduleDetailSourceName;

  private ModuleDetailItemSourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleDetailAvatarBorder, @NonNull Barrier moduleDetailBarrier,
      @NonNull Guideline moduleDetailGuideLine, @NonNull ImageView moduleDetailIvBg,
      @NonNull ImageView moduleDetailIvMedal, @NonNull ImageView moduleDetailOfficialCert,
      @NonNull AttentionView moduleDetailSourceAttentionContainer,
      @NonNull ImageView moduleDetailSourceCert, @NonNull ImageView moduleDetailSourceIcon,
      @NonNull TextView moduleDetailSourceName) {
    this.rootView = rootView;
    this.moduleDetailAvatarBorder = moduleDetailAvatarBorder;
    this.moduleDetailBarrier = moduleDetailBarrier;
    this.moduleDetailGuideLine = moduleDetailGuideLine;
    this.moduleDetailIvBg = moduleDetailIvBg;
    this.moduleDetailIvMedal = moduleDetailIvMedal;
    this.moduleDetailOfficialCert = moduleDetailOfficialCert;
    this.moduleDetailSourceAttentionContainer = moduleDetailSourceAttentionContainer;
    this.moduleDetailSourceCert = moduleDetailSourceCert;
    this.moduleDetailSourceIcon = moduleDetailSourceIcon;
    this.moduleDetailSourceName = moduleDetailSourceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_detail_item_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemSourceBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. For example, if
    // the avatar border and barrier are found but module_detail_guide_line is absent, control
    // leaves at the third check with id holding guide_line's resource.
    missingId: {
      id = R.id.module_detail_avatar_border;
      ImageView moduleDetailAvatarBorder = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailAvatarBorder == null) {
        break missingId;
      }

      id = R.id.module_detail_barrier;
      Barrier moduleDetailBarrier = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailBarrier == null) {
        break missingId;
      }

      id = R.id.module_detail_guide_line;
      Guideline moduleDetailGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailGuideLine == null) {
        break missingId;
      }

      id = R.id.module_detail_iv_bg;
      ImageView moduleDetailIvBg = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvBg == null) {
        break missingId;
      }

      id = R.id.module_detail_iv_medal;
      ImageView moduleDetailIvMedal = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvMedal == null) {
        break missingId;
      }

      id = R.id.module_detail_official_cert;
      ImageView moduleDetailOfficialCert = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailOfficialCert == null) {
        break missingId;
      }

      id = R.id.module_detail_source_attention_container;
      AttentionView moduleDetailSourceAttentionContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailSourceAttentionContainer == null) {
        break missingId;
      }

      id = R.id.module_detail_source_cert;
      ImageView moduleDetailSourceCert = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailSourceCert == null) {
        break missingId;
      }

      id = R.id.module_detail_source_icon;
      ImageView moduleDetailSourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailSourceIcon == null) {
        break missingId;
      }

      id = R.id.module_detail_source_name;
      TextView moduleDetailSourceName = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailSourceName == null) {
        break missingId;
      }

      // This return is reached only after all ten lookups succeed. The root cast happens here, so
      // a root of another type fails with ClassCastException after the children have been found.
      return new ModuleDetailItemSourceBinding((ConstraintLayout) rootView, moduleDetailAvatarBorder,
          moduleDetailBarrier, moduleDetailGuideLine, moduleDetailIvBg, moduleDetailIvMedal,
          moduleDetailOfficialCert, moduleDetailSourceAttentionContainer, moduleDetailSourceCert,
          moduleDetailSourceIcon, moduleDetailSourceName);
    }
    // The message joins the fixed prefix with the resource name, so the failing entry is
    // identified by name rather than by its raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
