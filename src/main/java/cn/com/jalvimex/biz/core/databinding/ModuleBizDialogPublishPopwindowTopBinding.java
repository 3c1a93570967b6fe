/*
 * Binds the top publish popup layout to typed fields: a LinearLayout root and two text views found
 * by the IDs tvShorNews and tvShorVideo, the same IDs the bottom popup binding resolves in its own
 * layout. inflate loads module_biz_dialog_publish_popwindow_top and delegates to bind, which
 * returns a holder only when both views exist.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizDialogPublishPopwindowTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvShorNews;

  @NonNull
  public final TextView tvShorVideo;

  private ModuleBizDialogPublishPopwindowTopBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvShorNews, @NonNull TextView tvShorVideo) {
    this.rootView = rootView;
    this.tvShorNews = tvShorNews;
    this.tvShorVideo = tvShorVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizDialogPublishPopwindowTopBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogPublishPopwindowTopBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment happens through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.module_biz_dialog_publish_popwindow_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizDialogPublishPopwindowTopBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so that a break leaves it pointing at the absent view.
    missingId: {
      id = R.id.tvShorNews;
      TextView tvShorNews = (TextView) rootView.findViewById(id);
      if (tvShorNews == null) {
        break missingId;
      }

      id = R.id.tvShorVideo;
      TextView tvShorVideo = (TextView) rootView.findViewById(id);
      if (tvShorVideo == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both children were
      // found.
      return new ModuleBizDialogPublishPopwindowTopBinding((LinearLayout) rootView, tvShorNews,
          tvShorVideo);
    }
    // The resource name of the missing ID becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
