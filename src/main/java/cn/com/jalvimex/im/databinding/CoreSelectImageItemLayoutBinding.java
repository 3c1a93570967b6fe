/*
 * Binds the core_select_image_item_layout layout, exposing a RoundCornerImageView, the root
 * RelativeLayout as itemLayout, and a RelativeLayout named selectedBorderView. bind looks up the
 * image, takes itemLayout straight from the root without a lookup, then looks up the border view.
 * If the image or the border view is missing, bind throws an exception naming it.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.tencent.tuicore.component.RoundCornerImageView;

public final class CoreSelectImageItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundCornerImageView contentImage;

  /**
   * The same object that rootView and getRoot return, not a separate child.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final RelativeLayout selectedBorderView;

  private CoreSelectImageItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerImageView contentImage, @NonNull RelativeLayout itemLayout,
      @NonNull RelativeLayout selectedBorderView) {
    this.rootView = rootView;
    this.contentImage = contentImage;
    this.itemLayout = itemLayout;
    this.selectedBorderView = selectedBorderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreSelectImageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreSelectImageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.core_select_image_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreSelectImageItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_image;
      RoundCornerImageView contentImage = rootView.findViewById(id);
      if (contentImage == null) {
        break missingId;
      }

      // Taken from the root instead of being looked up, so it needs no null check. id is not
      // changed here and still names content_image until the next lookup sets it.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      id = R.id.selected_border_view;
      RelativeLayout selectedBorderView = rootView.findViewById(id);
      if (selectedBorderView == null) {
        break missingId;
      }

      return new CoreSelectImageItemLayoutBinding((RelativeLayout) rootView, contentImage,
          itemLayout, selectedBorderView);
    }
    // By this point id is content_image or selected_border_view, whichever lookup returned null
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
