/*
 * Binds an attachment list item whose ConstraintLayout root holds two ImageViews. inflate creates
 * the view from its layout resource and routes it through bind. bind must find both children under
 * the root before it builds the holder. If more than one is absent, the first in lookup order is
 * the one named in the thrown NullPointerException.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizItemReporterHelpAttachBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView reporterHelpItemAttachPic;

  @NonNull
  public final ImageView reporterHelpItemAttachVideoFlag;

  private ModuleBizItemReporterHelpAttachBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView reporterHelpItemAttachPic,
      @NonNull ImageView reporterHelpItemAttachVideoFlag) {
    this.rootView = rootView;
    this.reporterHelpItemAttachPic = reporterHelpItemAttachPic;
    this.reporterHelpItemAttachVideoFlag = reporterHelpItemAttachVideoFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizItemReporterHelpAttachBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, so
    // whichever container adds the view later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizItemReporterHelpAttachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_biz_item_reporter_help_attach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizItemReporterHelpAttachBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // findChildViewById searches below rootView only, so the root itself never counts as a match
      // for either id.
      id = R.id.reporter_help_item_attach_pic;
      ImageView reporterHelpItemAttachPic = ViewBindings.findChildViewById(rootView, id);
      if (reporterHelpItemAttachPic == null) {
        break missingId;
      }

      id = R.id.reporter_help_item_attach_video_flag;
      ImageView reporterHelpItemAttachVideoFlag = ViewBindings.findChildViewById(rootView, id);
      if (reporterHelpItemAttachVideoFlag == null) {
        break missingId;
      }

      // Reaching here means both lookups succeeded; the cast fails with ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ModuleBizItemReporterHelpAttachBinding((ConstraintLayout) rootView,
          reporterHelpItemAttachPic, reporterHelpItemAttachVideoFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
