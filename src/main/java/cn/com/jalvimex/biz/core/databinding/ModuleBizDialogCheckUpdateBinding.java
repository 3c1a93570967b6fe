/*
 * Holds typed references for the check-update dialog layout: a barrier, a second ConstraintLayout,
 * a loading image, a cancel image, update texts and a divider. inflate builds the tree and passes
 * its root to bind. bind looks up twelve children by id, takes the root itself as a further
 * reference, and hands all of them to the private constructor. The root is thus held twice, once
 * privately for getRoot and once in the public rootView field.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizDialogCheckUpdateBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as the public rootView field, since bind passes the
   * cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout clDownloadFail;

  @NonNull
  public final ImageView ivDownloadFail;

  @NonNull
  public final ImageView loadingAnim;

  /**
   * Public alias of the root, not a child; getRoot returns this identical instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDownloadFail;

  @NonNull
  public final TextView tvHasDownloaded;

  @NonNull
  public final ImageView updateCancel;

  @NonNull
  public final TextView updateContent;

  @NonNull
  public final TextView updateOk;

  @NonNull
  public final TextView updateTitle;

  @NonNull
  public final TextView updateVersion;

  @NonNull
  public final View viewDivider;

  @NonNull
  public static ModuleBizDialogCheckUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogCheckUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root, which bind needs, while parent
    // still sets the root's layout params. The addView below runs only on request and throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.module_biz_dialog_check_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  private ModuleBizDialogCheckUpdateBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Barrier barrier, @NonNull ConstraintLayout clDownloadFail,
      @NonNull ImageView ivDownloadFail, @NonNull ImageView loadingAnim,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvDownloadFail,
      @NonNull TextView tvHasDownloaded, @NonNull ImageView updateCancel,
      @NonNull TextView updateContent, @NonNull TextView updateOk, @NonNull TextView updateTitle,
      @NonNull TextView updateVersion, @NonNull View viewDivider) {
    this.rootLayout = rootLayout;
    this.barrier = barrier;
    this.clDownloadFail = clDownloadFail;
    this.ivDownloadFail = ivDownloadFail;
    this.loadingAnim = loadingAnim;
    this.rootView = rootView;
    this.tvDownloadFail = tvDownloadFail;
    this.tvHasDownloaded = tvHasDownloaded;
    this.updateCancel = updateCancel;
    this.updateContent = updateContent;
    this.updateOk = updateOk;
    this.updateTitle = updateTitle;
    this.updateVersion = updateVersion;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static ModuleBizDialogCheckUpdateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Twelve lookups run in declaration order; the first null result leaves id set and breaks out,
    // skipping the constructor.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cl_download_fail;
      ConstraintLayout clDownloadFail = ViewBindings.findChildViewById(rootView, id);
      if (clDownloadFail == null) {
        break missingId;
      }

      id = R.id.iv_download_fail;
      ImageView ivDownloadFail = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadFail == null) {
        break missingId;
      }

      id = R.id.loading_anim;
      ImageView loadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnim == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, so this step cannot break out. It throws
      // ClassCastException at once if the root is not a ConstraintLayout, before the remaining
      // children are checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tv_download_fail;
      TextView tvDownloadFail = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadFail == null) {
        break missingId;
      }

      id = R.id.tv_has_downloaded;
      TextView tvHasDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (tvHasDownloaded == null) {
        break missingId;
      }

      id = R.id.update_cancel;
      ImageView updateCancel = ViewBindings.findChildViewById(rootView, id);
      if (updateCancel == null) {
        break missingId;
      }

      id = R.id.update_content;
      TextView updateContent = ViewBindings.findChildViewById(rootView, id);
      if (updateContent == null) {
        break missingId;
      }

      id = R.id.update_ok;
      TextView updateOk = ViewBindings.findChildViewById(rootView, id);
      if (updateOk == null) {
        break missingId;
      }

      id = R.id.update_title;
      TextView updateTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateTitle == null) {
        break missingId;
      }

      id = R.id.update_version;
      TextView updateVersion = ViewBindings.findChildViewById(rootView, id);
      if (updateVersion == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The first argument casts the root again; it and rootView_ are the same view, which becomes
      // both rootLayout and rootView.
      return new ModuleBizDialogCheckUpdateBinding((ConstraintLayout) rootView, barrier,
          clDownloadFail, ivDownloadFail, loadingAnim, rootView_, tvDownloadFail, tvHasDownloaded,
          updateCancel, updateContent, updateOk, updateTitle, updateVersion, viewDivider);
    }
    // Example: if update_ok is missing, the eight lookups before it succeed, id is R.id.update_ok
    // here, and its package:id/update_ok name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
