/*
 * Binds the ar_share_screenshot_dialog_layout layout, a LinearLayout root with three ImageViews,
 * four TextViews and a nested LinearLayout. Callers either use inflate, which creates the tree and
 * may add it to a parent before binding, or call bind on an existing root. bind resolves the eight
 * children in a fixed order and returns a binding only if every one is found. The first absent ID
 * ends the search and is reported by name in a NullPointerException.
 */
package cn.torvavel.ar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.torvavel.ar.R;

public final class ArShareScreenshotDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArBitmap;

  @NonNull
  public final ImageView ivArIcon;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView moduleArTvOpenApp;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTips;

  private ArShareScreenshotDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArBitmap, @NonNull ImageView ivArIcon, @NonNull ImageView ivQrCode,
      @NonNull TextView moduleArTvOpenApp, @NonNull LinearLayout shareLayout,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArShareScreenshotDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that uses no parent and does not attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArShareScreenshotDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ar_share_screenshot_dialog_layout, parent, false);
    // The view is added only after inflation, so the inflater never attaches it itself and the
    // returned root stays identical to the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArShareScreenshotDialogLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on failure, it holds the ID whose lookup returned null.
    int id;
    missingId: {
      // The order below decides which ID is reported when several are missing: iv_ar_bitmap is
      // checked first and tv_tips last.
      id = R.id.iv_ar_bitmap;
      ImageView ivArBitmap = rootView.findViewById(id);
      if (ivArBitmap == null) {
        break missingId;
      }

      id = R.id.iv_ar_icon;
      ImageView ivArIcon = rootView.findViewById(id);
      if (ivArIcon == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = rootView.findViewById(id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.module_ar_tv_open_app;
      TextView moduleArTvOpenApp = rootView.findViewById(id);
      if (moduleArTvOpenApp == null) {
        break missingId;
      }

      // A view with this ID must be a LinearLayout. Any other view type there makes this
      // assignment throw ClassCastException before the null check.
      id = R.id.share_layout;
      LinearLayout shareLayout = rootView.findViewById(id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new ArShareScreenshotDialogLayoutBinding((LinearLayout) rootView, ivArBitmap, ivArIcon,
          ivQrCode, moduleArTvOpenApp, shareLayout, tvSave, tvShare, tvTips);
    }
    // For a missing tv_save, the earlier lookups succeeded and id equals R.id.tv_save here, so the
    // message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
