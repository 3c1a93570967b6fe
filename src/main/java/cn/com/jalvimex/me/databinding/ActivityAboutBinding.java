/*
 * Holds typed references to the views of the activity_about layout. inflate builds the layout and
 * passes its root to bind. bind looks up the logo image, QR code image, version text and website
 * text by id, in that order, and wraps them with the root. If any one is absent, bind throws a
 * NullPointerException naming that id's resource, so a returned instance has every field non-null.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final ImageView qrcodeView;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView websiteText;

  /**
   * Private, so instances come only from bind, after all four lookups have succeeded.
   */
  private ActivityAboutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView logoView,
      @NonNull ImageView qrcodeView, @NonNull TextView versionText,
      @NonNull TextView websiteText) {
    this.rootView = rootView;
    this.logoView = logoView;
    this.qrcodeView = qrcodeView;
    this.versionText = versionText;
    this.websiteText = websiteText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, any root layout attributes that need a parent's LayoutParams are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent is passed only so the root gets matching
    // LayoutParams. Attaching is done by hand below, so bind receives the layout's own root and
    // not the parent.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each failed null check breaks out of this labeled block. The return inside it is reached
    // only when all four views exist.
    missingId: {
      id = R.id.iv_logo;
      ImageView logoView = rootView.findViewById(id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView qrcodeView = rootView.findViewById(id);
      if (qrcodeView == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView versionText = rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.tv_website;
      TextView websiteText = rootView.findViewById(id);
      if (websiteText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws a
      // ClassCastException here.
      return new ActivityAboutBinding((RelativeLayout) rootView, logoView, qrcodeView, versionText,
          websiteText);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, if
    // iv_logo is absent, the message names that resource instead of printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
