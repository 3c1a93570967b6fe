/*
 * Binds the bottom publish popup layout, a LinearLayout root with two text views, tvShorNews and
 * tvShorVideo. inflate loads the layout and calls bind, which finds both by ID and stores them
 * with the root in final fields; a missing one stops binding with a NullPointerException naming
 * it.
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

public final class ModuleBizDialogPublishPopwindowBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvShorNews;

  @NonNull
  public final TextView tvShorVideo;

  private ModuleBizDialogPublishPopwindowBottomBinding(@NonNull LinearLayout rootView,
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
  public static ModuleBizDialogPublishPopwindowBottomBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogPublishPopwindowBottomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so the inflater only uses parent for layout params; a null
    // parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.module_biz_dialog_publish_popwindow_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizDialogPublishPopwindowBottomBinding bind(@NonNull View rootView) {
    int id;
    // tvShorNews is checked before tvShorVideo, so if both are absent the error names tvShorNews.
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
      return new ModuleBizDialogPublishPopwindowBottomBinding((LinearLayout) rootView, tvShorNews,
          tvShorVideo);
    }
    // Only reached after a break, with id holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
