/*
 * Binds the module_ar_dialog_share_screenshot layout, holding its ConstraintLayout root and eight
 * required child views, among them the shareLayout card that the share dialog captures and the
 * save and share text views it wires up. inflate inflates detached and attaches on request, then
 * bind looks each child up by ID and fails fast with the resource name of the first one it cannot
 * find.
 */
package cn.torvavel.ar.databinding;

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

import cn.torvavel.ar.R;

public final class ModuleArDialogShareScreenshotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArBitmap;

  @NonNull
  public final ImageView ivArIcon;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView moduleArTvOpenApp;

  /**
   * The card region captured into a bitmap for saving and sharing.
   */
  @NonNull
  public final ConstraintLayout shareLayout;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTips;

  private ModuleArDialogShareScreenshotBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArBitmap, @NonNull ImageView ivArIcon, @NonNull ImageView ivQrCode,
      @NonNull TextView moduleArTvOpenApp, @NonNull ConstraintLayout shareLayout,
      @NonNull TextView tvSave, @NonNull TextView tvShare, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivArBitmap = ivArBitmap;
    this.ivArIcon = ivArIcon;
    this.ivQrCode = ivQrCode;
    this.moduleArTvOpenApp = moduleArTvOpenApp;
    this.shareLayout = shareLayout;
    this.tvSave = tvSave;
    this.tvShare = tvShare;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleArDialogShareScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleArDialogShareScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.module_ar_dialog_share_screenshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleArDialogShareScreenshotBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so breaking out of this labeled block leaves id on the
    // view that was missing.
    missingId: {
      // Lookups run in this fixed order, so only the first missing view is reported; with tv_share
      // and tv_tips both absent, the error names tv_share.
      id = R.id.iv_ar_bitmap;
      ImageView ivArBitmap = ViewBindings.findChildViewById(rootView, id);
      if (ivArBitmap == null) {
        break missingId;
      }

      id = R.id.iv_ar_icon;
      ImageView ivArIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivArIcon == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.module_ar_tv_open_app;
      TextView moduleArTvOpenApp = ViewBindings.findChildViewById(rootView, id);
      if (moduleArTvOpenApp == null) {
        break missingId;
      }

      id = R.id.share_layout;
      ConstraintLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the root cast fails if the layout root is
      // not a ConstraintLayout.
      return new ModuleArDialogShareScreenshotBinding((ConstraintLayout) rootView, ivArBitmap,
          ivArIcon, ivQrCode, moduleArTvOpenApp, shareLayout, tvSave, tvShare, tvTips);
    }
    // Turns the numeric id into its full resource name in package:type/entry form for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
