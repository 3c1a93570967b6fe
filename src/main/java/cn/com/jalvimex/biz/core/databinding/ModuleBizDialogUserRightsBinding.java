/*
 * Wraps the module_biz_dialog_user_rights layout, rooted in a RelativeLayout, with one final field
 * per child view: a divider, an image and four text views. A layout is either inflated by an
 * inflate method or handed straight to bind. bind resolves all six ids in order and either returns
 * a fully filled instance or throws, naming the first id it could not find. The static methods
 * keep no state between calls, so each call to inflate or bind makes a new instance.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizDialogUserRightsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView moduleBizTvAgreePrivacy;

  @NonNull
  public final TextView moduleBizTvDisagreePrivacy;

  @NonNull
  public final ImageView moduleBizUserRightsBg;

  @NonNull
  public final TextView moduleBizUserRightsContent;

  @NonNull
  public final TextView moduleBizUserRightsNotice;

  /**
   * Only bind calls this, after checking each view for null, which is what keeps the NonNull
   * fields true.
   */
  private ModuleBizDialogUserRightsBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull TextView moduleBizTvAgreePrivacy, @NonNull TextView moduleBizTvDisagreePrivacy,
      @NonNull ImageView moduleBizUserRightsBg, @NonNull TextView moduleBizUserRightsContent,
      @NonNull TextView moduleBizUserRightsNotice) {
    this.rootView = rootView;
    this.divider = divider;
    this.moduleBizTvAgreePrivacy = moduleBizTvAgreePrivacy;
    this.moduleBizTvDisagreePrivacy = moduleBizTvDisagreePrivacy;
    this.moduleBizUserRightsBg = moduleBizUserRightsBg;
    this.moduleBizUserRightsContent = moduleBizUserRightsContent;
    this.moduleBizUserRightsNotice = moduleBizUserRightsNotice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the cast view given to bind, so it is the same object the caller inflated or passed
    // in.
    return rootView;
  }

  @NonNull
  public static ModuleBizDialogUserRightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogUserRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, so the returned view is this layout's
    // root. The parent, if given, only shapes the layout params until addView attaches it.
    View root = inflater.inflate(R.layout.module_biz_dialog_user_rights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizDialogUserRightsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing view breaks out with id still set to that lookup, skipping the constructor. For
    // example, a layout without module_biz_tv_disagree_privacy passes the first two checks and
    // ends with id set to that third one.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_agree_privacy;
      TextView moduleBizTvAgreePrivacy = rootView.findViewById(id);
      if (moduleBizTvAgreePrivacy == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_disagree_privacy;
      TextView moduleBizTvDisagreePrivacy = rootView.findViewById(id);
      if (moduleBizTvDisagreePrivacy == null) {
        break missingId;
      }

      id = R.id.module_biz_user_rights_bg;
      ImageView moduleBizUserRightsBg = rootView.findViewById(id);
      if (moduleBizUserRightsBg == null) {
        break missingId;
      }

      id = R.id.module_biz_user_rights_content;
      TextView moduleBizUserRightsContent = rootView.findViewById(id);
      if (moduleBizUserRightsContent == null) {
        break missingId;
      }

      id = R.id.module_biz_user_rights_notice;
      TextView moduleBizUserRightsNotice = rootView.findViewById(id);
      if (moduleBizUserRightsNotice == null) {
        break missingId;
      }

      return new ModuleBizDialogUserRightsBinding((RelativeLayout) rootView, divider,
          moduleBizTvAgreePrivacy, moduleBizTvDisagreePrivacy, moduleBizUserRightsBg,
          moduleBizUserRightsContent, moduleBizUserRightsNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
