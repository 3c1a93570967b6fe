/*
 * Binds the privacy dialog layout, capturing its root, four text views (agree, disagree, content,
 * title) and a mask view. Each inflate overload inflates that layout and passes the root to bind.
 * bind finds each child by id in order and constructs the binding only when all five are present.
 * Otherwise it throws with the first missing id's name.
 */
package zjol.com.cn.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.launcher.R;

public final class ModuleLauncherDialogPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView moduleLauncherTvAgreePrivacy;

  @NonNull
  public final TextView moduleLauncherTvDisagreePrivacy;

  @NonNull
  public final TextView moduleLauncherTvPrivacyContent;

  @NonNull
  public final TextView moduleLauncherTvPrivacyTitle;

  /**
   * Typed as a plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View moduleLauncherViewPrivacyMask;

  private ModuleLauncherDialogPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moduleLauncherTvAgreePrivacy,
      @NonNull TextView moduleLauncherTvDisagreePrivacy,
      @NonNull TextView moduleLauncherTvPrivacyContent,
      @NonNull TextView moduleLauncherTvPrivacyTitle,
      @NonNull View moduleLauncherViewPrivacyMask) {
    this.rootView = rootView;
    this.moduleLauncherTvAgreePrivacy = moduleLauncherTvAgreePrivacy;
    this.moduleLauncherTvDisagreePrivacy = moduleLauncherTvDisagreePrivacy;
    this.moduleLauncherTvPrivacyContent = moduleLauncherTvPrivacyContent;
    this.moduleLauncherTvPrivacyTitle = moduleLauncherTvPrivacyTitle;
    this.moduleLauncherViewPrivacyMask = moduleLauncherViewPrivacyMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleLauncherDialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null here, so no parent layout params apply to the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleLauncherDialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation rather than by the inflater. Asking to attach with a null
    // parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.module_launcher_dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleLauncherDialogPrivacyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before every lookup, so after a break it names the lookup that failed. The block
    // either returns a binding or falls through to the throw.
    missingId: {
      // Stopping at the first null means that if both the agree and mask views are absent, only
      // the agree view's id is reported.
      id = R.id.module_launcher_tv_agree_privacy;
      TextView moduleLauncherTvAgreePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (moduleLauncherTvAgreePrivacy == null) {
        break missingId;
      }

      id = R.id.module_launcher_tv_disagree_privacy;
      TextView moduleLauncherTvDisagreePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (moduleLauncherTvDisagreePrivacy == null) {
        break missingId;
      }

      id = R.id.module_launcher_tv_privacy_content;
      TextView moduleLauncherTvPrivacyContent = ViewBindings.findChildViewById(rootView, id);
      if (moduleLauncherTvPrivacyContent == null) {
        break missingId;
      }

      id = R.id.module_launcher_tv_privacy_title;
      TextView moduleLauncherTvPrivacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleLauncherTvPrivacyTitle == null) {
        break missingId;
      }

      id = R.id.module_launcher_view_privacy_mask;
      View moduleLauncherViewPrivacyMask = ViewBindings.findChildViewById(rootView, id);
      if (moduleLauncherViewPrivacyMask == null) {
        break missingId;
      }

      // The root is cast only at this point, after all five lookups succeed. A wrong root type
      // therefore shows up as ClassCastException rather than a missing-view error.
      return new ModuleLauncherDialogPrivacyBinding((ConstraintLayout) rootView,
          moduleLauncherTvAgreePrivacy, moduleLauncherTvDisagreePrivacy,
          moduleLauncherTvPrivacyContent, moduleLauncherTvPrivacyTitle,
          moduleLauncherViewPrivacyMask);
    }
    // getResourceName expands the int id into its resource name. The failure is raised as a
    // NullPointerException whose message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
